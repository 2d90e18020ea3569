/*
 * Shows the web page named by the WEB_URL extra inside the drawer layout, with the TITLE extra as
 * the action bar title. A loading dialog stays up until BrowserWebViewClient reports that the page
 * has finished.
 */
package au.gov.priravex.onestopshop.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.webkit.WebView;

import au.gov.priravex.onestopshop.R;

public class BrowserActivity extends BaseDrawerActivity {
    private WebView webView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		NavUtils.navigateUpFromSameTask(this);
	}

    private void loadWebPage()
    {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        webView.setWebViewClient(new BrowserWebViewClient(this,loadingDialog));

        // Tracking parameters are appended after a literal '?', so WEB_URL is expected to carry no
        // query string of its own.
        String fullUrl = getIntent().getStringExtra("WEB_URL") + "?utm_source=ossio&utm_medium=android+app&utm_campaign=version+1";
        webView.loadUrl(fullUrl);
        loadingDialog.show();
    }
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMainContent(R.layout.activity_browser);

        webView = (WebView) findViewById(R.id.browser_webview);
        // JavaScript must be on for the script BrowserWebViewClient runs after each page load.
        webView.getSettings().setJavaScriptEnabled(true);
		loadWebPage();

        setTitleText(getIntent().getStringExtra("TITLE"));
	}
}
