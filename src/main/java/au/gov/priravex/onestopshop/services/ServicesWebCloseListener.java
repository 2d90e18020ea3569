package au.gov.priravex.onestopshop.services;

import android.view.View;

class ServicesWebCloseListener implements View.OnClickListener {
    final ServicesWebActivity activity;

    ServicesWebCloseListener(ServicesWebActivity activity) {
        // A click calls the activity's printPage.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.printPage();
    }
}
