/*
 * Handles the answer to the scanner's question about a scanned web address: yes opens it in the
 * app's browser screen, no closes the question and restarts scanning.
 */
package au.gov.priravex.onestopshop.qr;

import android.content.Intent;

import au.gov.priravex.onestopshop.common.BrowserActivity;
import au.gov.priravex.onestopshop.common.QuestionDialogCallback;

class WebLinkDialogListener implements QuestionDialogCallback {
    final QrScannerActivity activity;
    final String url;


    WebLinkDialogListener(QrScannerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onPositiveClicked() {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("WEB_URL", url);
        activity.startActivity(intent);
    }

    @Override
    public void onNegativeClicked() {
        activity.confirmDialog.dismiss();
        // The camera was stopped when the question opened, so it must be started again here.
        activity.startCamera();
    }
}
