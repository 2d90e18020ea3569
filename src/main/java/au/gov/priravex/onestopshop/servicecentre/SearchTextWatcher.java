package au.gov.priravex.onestopshop.servicecentre;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the service centres after every change of the search box; empty text matches every
 * centre.
 */
class SearchTextWatcher implements TextWatcher {
    final FindServiceCentreActivity activity;

    SearchTextWatcher(FindServiceCentreActivity activity) {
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
        activity.search();
    }
}
