/*
 * Runs the splash start-up steps by message code; each code is sent from onFinish of the previous
 * request handler.
 */
package au.gov.priravex.onestopshop;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
        final SplashActivity activity;

        SplashHandler(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                activity.fetchServices();
            } else if (msg.what == 1) {
                activity.fetchTips();
            } else if (msg.what == 2) {
                activity.fetchServiceCenters();
            } else if (msg.what == 3) {
                // Code 3 ends the chain: home opens if sign-up was shown once or a user is saved,
                // and registration opens otherwise.
                if (AppPreferences.isSignupShown(activity.getApplicationContext()) ||
                        AppPreferences.hasUser(activity.getApplicationContext())) {
                    activity.openHome();
                } else {
                    activity.openRegistration();
                }
            }
        }
    }
