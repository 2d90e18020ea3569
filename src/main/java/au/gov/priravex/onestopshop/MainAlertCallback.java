/*
 * Receives push registration results for MainActivity; a token is forwarded to sendTokenToServer,
 * and errors trigger no action.
 */
package au.gov.priravex.onestopshop;

import au.gov.priravex.onestopshop.alerts.RegistrationListener;

class MainAlertCallback implements RegistrationListener {
    final MainActivity activity;

    MainAlertCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToken(String token) {
        activity.sendTokenToServer(token);
    }

    @Override
    public void onError() {

    }
}
