/*
 * Builds DisclaimerActivity and finds its WebView as the first child of the llweb container. It
 * checks that the conditions of use are loaded through loadDataWithBaseURL as HTML with the
 * content intact to its final paragraph. It also checks that the print button is visible and that
 * a click reaches PrintManager, which logs that the print feature is unavailable in the test
 * environment.
 */
package au.gov.priravex.onestopshop.disclaimer;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import au.gov.priravex.onestopshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerActivityTest {

    @Test
    public void showsConditionsOfUseAndPrints() {
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.llweb)).getChildAt(0);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("text/html", page.mimeType);
        // Loaded whole, not as a data URL that the first "&#" would cut short.
        assertTrue(page.data.contains("&#9675;") && page.data.endsWith("collected, stored, managed, used or disclosed by Avalon Administration as detailed above.</p>\n\n"));

        // The log line from PrintManager is the evidence that the click handler got as far as the
        // print framework.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_print_button).getVisibility());
        activity.findViewById(R.id.btn_print).performClick();
        assertEquals("Feature android.software.print not available", ShadowLog.getLogsForTag("PrintManager").get(0).msg);
    }
}
