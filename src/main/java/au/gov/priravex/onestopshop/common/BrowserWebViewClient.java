/*
 * Once a page finishes loading, runs a script in it that removes the element with id
 * header-wrapper, then dismisses the loading dialog shown by BrowserActivity.
 */
package au.gov.priravex.onestopshop.common;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    final BrowserActivity browserActivity;
    final LoadingDialog loadingDialog;

    BrowserWebViewClient(BrowserActivity browserActivity, LoadingDialog loadingDialog) {
        this.browserActivity = browserActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A javascript: URL runs inside the page already loaded instead of navigating away.
        view.loadUrl("javascript:document.getElementById('header-wrapper').remove();");
        loadingDialog.dismiss();
    }

}
