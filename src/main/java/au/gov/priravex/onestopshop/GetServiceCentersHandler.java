/*
 * Response handler for the GetServiceCenters request, the third fetch in the splash start-up
 * chain; a successful JSON reply replaces the stored service centres.
 */
package au.gov.priravex.onestopshop;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class GetServiceCentersHandler extends JsonHttpResponseHandler {
        final SplashActivity activity;

        GetServiceCentersHandler(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFinish() {
            // onFinish runs after both success and failure, so message 3 reaches SplashHandler
            // either way, and SplashHandler then picks home or registration.
            SplashActivity.handler.sendEmptyMessage(3);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                                    String res, Throwable t) {
            Log.d("SplashActivity", "Error: " + res);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                                       JSONObject response) {
            activity.storeServiceCenters(response);
        }
    }
