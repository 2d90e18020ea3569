/*
 * Forwards a click on the fragment's "can't find" button to ServiceListFragment.showExitDialog,
 * which asks before leaving for the browser.
 */
package au.gov.priravex.onestopshop.services;

import android.view.View;

class CantFindClickListener implements View.OnClickListener {
    final ServiceListFragment fragment;

    CantFindClickListener(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showExitDialog();
    }
}
