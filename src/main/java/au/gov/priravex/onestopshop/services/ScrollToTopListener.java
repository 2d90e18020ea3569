/*
 * Scrolls the services activity's list back to its first row with an animated scroll when the
 * button is clicked.
 */
package au.gov.priravex.onestopshop.services;

import android.view.View;

/**
 * Listener for the Scroll To Top button
 */
class ScrollToTopListener implements View.OnClickListener {
    final ServicesListActivity activity;

    ScrollToTopListener(ServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.smoothScrollToPosition(0);
    }
}
