/*
 * Response handler for the UpdateActiveTime request, which starts the splash chain.
 */
package au.gov.priravex.onestopshop;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class UpdateActiveTimeHandler extends JsonHttpResponseHandler {
        final SplashActivity activity;

        UpdateActiveTimeHandler(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String res,
                      Throwable t) {
            Log.d("SplashActivity", "Error: " + res);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                                    JSONObject response) {
            activity.storeTips(response);
        }

        @Override
        public void onFinish() {
            // Message 0 starts fetchServices after either success or failure, so the rest of
            // start-up does not depend on this call succeeding.
            SplashActivity.handler.sendEmptyMessage(0);
        }
    }
