/*
 * Launches BrowserActivity with WEB_URL and TITLE extras and checks the action bar title, that
 * JavaScript is enabled, that three tracking parameters are appended to the URL, and that a
 * LoadingDialog stays up until the page finishes. It then checks that page-finished handling
 * dismisses the dialog and runs a script that removes the header element.
 */
package au.gov.priravex.onestopshop.common;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void loadsTrackedUrlWithJavaScriptBehindLoadingDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("WEB_URL", "https://help.example/faq").putExtra("TITLE", "Help");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.browser_webview);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("Help", ((TextView) activity.findViewById(R.id.abar_custom_view_title)).getText().toString());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The given URL has no query, so the parameters follow a "?" and their spaces are encoded
        // as "+".
        assertEquals("https://help.example/faq?utm_source=ossio&utm_medium=android+app&utm_campaign=version+1",
                shadowWebView.getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());

        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand
        // with the URL that was loaded.
        shadowWebView.getWebViewClient().onPageFinished(webView, shadowWebView.getLastLoadedUrl());
        assertFalse(loading.isShowing());
        // The header removal is issued only after the page finishes, as a javascript: URL that
        // becomes the last loaded URL.
        assertEquals("javascript:document.getElementById('header-wrapper').remove();", shadowWebView.getLastLoadedUrl());
    }
}
