/*
 * Forwards a row tap in ServicesListActivity's list to openService. The position indexes the
 * adapter to find the service to open.
 */
package au.gov.priravex.onestopshop.services;

import android.view.View;
import android.widget.AdapterView;

class ServicesListItemClickListener implements AdapterView.OnItemClickListener {
    final ServicesListActivity activity;

    ServicesListItemClickListener(ServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openService(position);
    }
}
