/*
 * Finishes page loads in the services web view by removing the element with id header-wrapper
 * through a JavaScript URL and dismissing the loading dialog the activity passed in.
 */
package au.gov.priravex.onestopshop.services;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import au.gov.priravex.onestopshop.common.LoadingDialog;

class ServicesWebViewClient extends WebViewClient {
    final ServicesWebActivity activity;
    final LoadingDialog progressDialog;

    ServicesWebViewClient(ServicesWebActivity activity, LoadingDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.loadUrl("javascript:document.getElementById('header-wrapper').remove();");
        progressDialog.dismiss();
    }
}
