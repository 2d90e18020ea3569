/*
 * Forwards a click on the services list's "can't find" button to
 * ServicesListActivity.showExitDialog, which asks before leaving for the browser.
 */
package au.gov.priravex.onestopshop.services;

import android.view.View;

class CantFindButtonListener implements View.OnClickListener {
    final ServicesListActivity activity;

    CantFindButtonListener(ServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
