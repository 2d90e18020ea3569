/*
 * Receives the result of push-alert device registration: a new token goes to
 * HomeFlipActivity.sendTokenToServer, and a registration error triggers nothing.
 */
package au.gov.priravex.onestopshop.home;

import au.gov.priravex.onestopshop.alerts.RegistrationListener;

class AlertCallback implements RegistrationListener {
    final HomeFlipActivity activity;

    AlertCallback(HomeFlipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onToken(String token) {
        activity.sendTokenToServer(token);
    }
}
