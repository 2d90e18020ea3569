/*
 * Click listener that MainActivity attaches to its drivers image; it keeps a reference to that
 * activity.
 */
package au.gov.priravex.onestopshop;

import android.view.View;

class DriversClickListener implements View.OnClickListener {
    final MainActivity activity;

    DriversClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
