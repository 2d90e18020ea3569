/*
 * Ties a view click to the ServicesWebActivity that owns the view, keeping only that activity
 * reference.
 */
package au.gov.priravex.onestopshop.services;

import android.view.View;

class PrintClickListener implements View.OnClickListener {
    final ServicesWebActivity activity;

    PrintClickListener(ServicesWebActivity activity) {
        // A click calls the activity's printPage.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.printPage();
    }
}
