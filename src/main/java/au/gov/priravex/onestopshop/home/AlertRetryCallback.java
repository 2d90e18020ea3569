package au.gov.priravex.onestopshop.home;

import au.gov.priravex.onestopshop.alerts.GcmHelper;
import au.gov.priravex.onestopshop.alerts.TokenSaveListener;

/**
 * message holds the token from showAlert. It is saved locally only once the server accepts it. A
 * failed save leaves nothing stored.
 */
class AlertRetryCallback implements TokenSaveListener {
        final HomeFlipActivity activity;
 final String message;

        AlertRetryCallback(HomeFlipActivity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void onSaved() {
            GcmHelper.saveToken(activity, message);
        }

        @Override
        public void onSaveFailed() {

        }
    }
