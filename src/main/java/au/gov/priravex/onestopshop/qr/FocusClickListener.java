/*
 * Turns a tap on the preview area into a one-off autofocus request on the scanner's camera.
 */
package au.gov.priravex.onestopshop.qr;

import android.view.View;

class FocusClickListener implements View.OnClickListener {
    final QrScannerActivity activity;

    FocusClickListener(QrScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.triggerAutoFocus();
    }
}
