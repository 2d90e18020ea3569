package au.gov.priravex.onestopshop;

import au.gov.priravex.onestopshop.alerts.GcmHelper;
import au.gov.priravex.onestopshop.alerts.TokenSaveListener;

/**
 * The field named message holds the push token passed in by MainActivity.showAlert.
 */
class AlertRetryListener implements TokenSaveListener {
    final MainActivity activity;
    final String message;

    AlertRetryListener(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSaved() {
        // The token is stored locally only after the server send reports success.
        GcmHelper.saveToken(activity, message);
    }

    /**
     * On failure nothing is stored, so the token check in MainActivity.onCreate can trigger
     * registration again.
     */
    @Override
    public void onSaveFailed() {

    }
}
