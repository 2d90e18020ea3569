package au.gov.priravex.onestopshop;

import android.view.View;

/**
 * Action-bar handler that scrolls the service list to the top while it is showing.
 */
class SearchClickListener implements View.OnClickListener {
        final MainActivity activity;

        SearchClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.reloadServices();
        }
    }
