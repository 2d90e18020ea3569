/*
 * Response handler for the GetTips request, the second step of the splash start-up chain; on a
 * JSON reply the tips table is cleared and refilled through SplashActivity.storeTips.
 */
package au.gov.priravex.onestopshop;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class GetTipsHandler extends JsonHttpResponseHandler {
                final SplashActivity activity;

                GetTipsHandler(SplashActivity activity) {
                    this.activity = activity;
                }

                @Override
                public void onFinish() {
                    // Message 2 is sent whether the request succeeded or failed, so a tips failure
                    // leaves the stored tips as they were and does not stall start-up.
                    SplashActivity.handler.sendEmptyMessage(2);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res,
                                            Throwable t) {
                    // Only the error text is logged; the status code and throwable are not used.
                    Log.d("SplashActivity", "Error: " + res);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                    activity.storeTips(response);
                }
            }
