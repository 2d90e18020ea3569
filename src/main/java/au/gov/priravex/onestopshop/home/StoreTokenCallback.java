package au.gov.priravex.onestopshop.home;

import au.gov.priravex.onestopshop.alerts.GcmHelper;
import au.gov.priravex.onestopshop.alerts.TokenSaveListener;

/**
 * Holds the token from sendTokenToServer. It is saved locally only once the server accepts it. A
 * failed save leaves nothing stored.
 */
class StoreTokenCallback implements TokenSaveListener {
        final HomeFlipActivity activity;
 final String token;

        StoreTokenCallback(HomeFlipActivity activity, String token) {
            this.activity = activity;
            this.token = token;
        }

        @Override
        public void onSaved() {
            GcmHelper.saveToken(activity, token);
        }

        @Override
        public void onSaveFailed() {

        }
    }
