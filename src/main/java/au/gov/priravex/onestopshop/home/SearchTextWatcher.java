/*
 * Watches the home screen's search input and passes each finished edit on to HomeFlipActivity;
 * only afterTextChanged does work.
 */
package au.gov.priravex.onestopshop.home;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the service list for the search input's text after every change.
 */
class SearchTextWatcher implements TextWatcher {
    final HomeFlipActivity activity;

    SearchTextWatcher(HomeFlipActivity activity) {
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
        // Called for every kind of edit, including one that clears the field.
        activity.showServiceList();
    }
}
