package au.gov.priravex.onestopshop;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Response handler for GetTips; a response replaces all stored tips.
 */
class GetTipsHandler extends com.b.a.a.k {
                final SplashActivity activity;

                GetTipsHandler(SplashActivity activity) {
                    this.activity = activity;
                }

                @Override
                public void a() {
                    // Message 2 makes SplashHandler call fetchServiceCenters.
                    SplashActivity.handler.sendEmptyMessage(2);
                }

                @Override
                public void a(int statusCode, Header[] headers, String res,
                                            Throwable t) {
                    // A failure is only logged, and the existing tips remain.
                    Log.d("SplashActivity", "Error: " + res);
                }

                @Override
                public void a(int statusCode, Header[] headers,
                                          JSONObject response) {
                    activity.storeTips(response);
                }
            }
