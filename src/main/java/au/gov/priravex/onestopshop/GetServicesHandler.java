/*
 * Response handler for the GetServices request in the splash start-up chain; it writes the
 * returned services into the local database.
 */
package au.gov.priravex.onestopshop;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class GetServicesHandler extends JsonHttpResponseHandler {
        final SplashActivity activity;

        GetServicesHandler(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            // Sent after either outcome, so message 1 moves the chain on to fetchTips even when
            // this request fails.
            SplashActivity.handler.sendEmptyMessage(1);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
            Log.d("SplashActivity", "Error: " + res);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // Logs the whole response body, so a large payload produces a long debug line.
            Log.d("SplashActivity", "Response: " + response.toString());
            activity.storeServices(response);
        }
    }
