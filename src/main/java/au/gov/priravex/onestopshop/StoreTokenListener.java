/*
 * Result listener for sending the push token to the server; the token is saved locally only when
 * the send succeeds.
 */
package au.gov.priravex.onestopshop;

import au.gov.priravex.onestopshop.alerts.GcmHelper;
import au.gov.priravex.onestopshop.alerts.TokenSaveListener;

/**
 * Holds the push token passed in by MainActivity.sendTokenToServer.
 */
class StoreTokenListener implements TokenSaveListener {
    final MainActivity activity;
    final String token;

    StoreTokenListener(MainActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSaved() {
        // Stored only after the server reports success; onSaveFailed stores nothing.
        GcmHelper.saveToken(activity, token);
    }

    @Override
    public void onSaveFailed() {

    }
}
