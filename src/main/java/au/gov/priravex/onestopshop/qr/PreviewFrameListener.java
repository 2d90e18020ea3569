/*
 * Forwards each preview frame the camera delivers to the scanner activity for QR decoding,
 * skipping calls that carry no camera.
 */
package au.gov.priravex.onestopshop.qr;

import android.hardware.Camera;

class PreviewFrameListener implements Camera.PreviewCallback {

    final QrScannerActivity activity;

    PreviewFrameListener(QrScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if(camera != null) {
            activity.decodeFrame(data);
        }
    }
}
