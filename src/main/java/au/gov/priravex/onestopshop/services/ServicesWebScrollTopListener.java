/*
 * Jumps the services web page back to its top-left corner when the button is clicked; scrollTo
 * moves at once, without animation.
 */
package au.gov.priravex.onestopshop.services;

import android.view.View;

/**
 * Listener for the Scroll To Top button
 */
class ServicesWebScrollTopListener implements View.OnClickListener {
    final ServicesWebActivity activity;

    ServicesWebScrollTopListener(ServicesWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.scrollTo(0, 0);
    }
}
