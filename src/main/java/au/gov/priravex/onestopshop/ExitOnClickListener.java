/*
 * Button handler for SplashActivity's offline alert; that alert cannot be cancelled, so finishing
 * the activity on OK is its only way out.
 */
package au.gov.priravex.onestopshop;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
        final SplashActivity activity;

        ExitOnClickListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }
