/*
 * Click handler for the seniors image that opens the services list for service type 6 through
 * MainActivity.
 */
package au.gov.priravex.onestopshop;

import android.view.View;

class SeniorsClickListener implements View.OnClickListener {
    final MainActivity activity;

    SeniorsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openServiceList(6);
    }
}
