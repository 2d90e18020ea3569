/*
 * Action-bar click handler for MainActivity that scrolls the service list to the top when that
 * list is showing.
 */
package au.gov.priravex.onestopshop;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
        final MainActivity activity;

        ScrollToTopClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.scrollServiceListToTop();
        }
    }
