package au.gov.priravex.onestopshop.servicecentre;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the service centres again once the search box is emptied, so every centre shows; typed
 * text is searched on the keyboard's action (SearchActionListener).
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
        if (s.length() == 0) {
            activity.search();
        }
    }
}
