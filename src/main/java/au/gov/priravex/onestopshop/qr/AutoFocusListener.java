/*
 * Receives the camera's answer to a tap-triggered focus request; the result is ignored, so a focus
 * attempt needs no follow-up.
 */
package au.gov.priravex.onestopshop.qr;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final QrScannerActivity activity;

    AutoFocusListener(QrScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }
}
