/*
 * Turns the SaveDeviceNotificationToken response into TokenSaveListener calls. A transport failure
 * calls onSaveFailed. A successful reply calls onSaved only when its result code is 200. A
 * listener may be null, in which case nothing is reported.
 */
package au.gov.priravex.onestopshop.alerts;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the web service response after the push token is saved.
 *
 */
final class SaveTokenCallback extends JsonHttpResponseHandler {
    final TokenSaveListener listener;

    SaveTokenCallback(TokenSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (listener != null) {
            listener.onSaveFailed();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
        try {
            // If this key is missing or not an int, the exception is printed and neither listener
            // method runs.
            int code = json.getInt("SaveDeviceNotificationTokenResult");
            Log.d("OssPushNotification", "SaveDeviceNotificationTokenResult: " + code);

            // A parsed code other than 200 calls neither onSaved nor onSaveFailed.
            if (code == 200) {
                if (listener != null) {
                    listener.onSaved();
                }
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}
