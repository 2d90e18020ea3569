package au.gov.priravex.onestopshop.services;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the category's services by the search box after every change; empty text reloads them
 * all.
 */
class ServiceSearchWatcher implements TextWatcher {
    final ServicesListActivity activity;

    ServiceSearchWatcher(ServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.filterServices();
    }
}
