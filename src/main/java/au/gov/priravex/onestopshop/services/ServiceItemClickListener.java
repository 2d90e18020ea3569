/*
 * Forwards a tap on a row of ServiceListFragment's list to openService. The row's position becomes
 * the adapter index of the service to open.
 */
package au.gov.priravex.onestopshop.services;

import android.view.View;
import android.widget.AdapterView;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceListFragment fragment;

    ServiceItemClickListener(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openService(position);
    }
}
