/*
 * Receives the SaveAppUser web service reply for the registration screen. The loading dialog is
 * closed in onFinish, which the HTTP library calls after either success or failure. Success needs
 * both an HTTP success and a SaveAppUserResult of 200 in the JSON body; only then are the details
 * stored locally and the home screen opened. Any other outcome leaves the user on the form.
 */
package au.gov.priravex.onestopshop.registration;

import android.widget.Toast;

import au.gov.priravex.onestopshop.common.LoadingDialog;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SaveAppUserHandler extends JsonHttpResponseHandler {
    final RegistrationActivity activity;
    final LoadingDialog dialog;

    SaveAppUserHandler(RegistrationActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        Toast.makeText(this.activity, "Error saving app user.", Toast.LENGTH_SHORT).show();
    }

    /** A failure with a JSON body, or with none, as when the service is unreachable. */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        // Sends JSON failures to the text-failure handler so both kinds show the same message.
        onFailure(statusCode, headers, response == null ? null : response.toString(), error);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // getInt throws when the key is missing or not a number; that case only prints the
            // stack trace and shows no message.
            if(response.getInt("SaveAppUserResult") == 200) {
                Toast.makeText(this.activity, "App user saved.", Toast.LENGTH_SHORT).show();
                this.activity.saveUserLocally();
                this.activity.goToHome();
            }
            else {
                Toast.makeText(this.activity, "Error saving app user.", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
