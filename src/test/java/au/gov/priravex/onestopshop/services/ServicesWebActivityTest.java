/*
 * Robolectric tests of ServicesWebActivity opened for a single QldService. The shared start helper
 * launches the activity. The first test walks through the page load behind the loading dialog, the
 * header-removal script, the scroll-to-top title tap and the favourite toggle, and checks the
 * database and the Tag Manager data layer. The second test checks the print button.
 */
package au.gov.priravex.onestopshop.services;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.common.LoadingDialog;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;

import com.google.android.gms.tagmanager.TagManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesWebActivityTest {

    /**
     * Builds a service with favourite id 601 and a page URL, puts it under the activity's service
     * extra with category 6, and runs create, start and resume through setup. Each call gives a
     * new activity over the same app database.
     */
    ServicesWebActivity start() {
        QldService service = new QldService();
        service.setFavouriteId(601);
        service.setUrl("https://www.priravex.gov.au/seniors/card");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicesWebActivity.class)
                .putExtra("au.gov.priravex.onestopshop.services.ServicesWebActivity.SERVICE_OBJ", service)
                .putExtra("SERVICE_CAT", 6);
        return Robolectric.buildActivity(ServicesWebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTrackedPageBehindLoadingDialogAndTogglesFavourite() {
        AppDatabaseHelper database = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        ServicesWebActivity activity = start();
        WebView webView = activity.findViewById(R.id.services_webview);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals("Seniors", ((TextView) activity.findViewById(R.id.abar_custom_view_title)).getText().toString());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("https://www.priravex.gov.au/seniors/card?utm_source=ossio&utm_medium=android+app&utm_campaign=version+1",
                shadowWebView.getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // Robolectric loads no page, so the test calls the client's onPageFinished itself. That
        // call must dismiss the dialog and then load a javascript: URL that removes the element
        // with id header-wrapper.
        shadowWebView.getWebViewClient().onPageFinished(webView, shadowWebView.getLastLoadedUrl());
        assertFalse(loading.isShowing());
        assertEquals("javascript:document.getElementById('header-wrapper').remove();", shadowWebView.getLastLoadedUrl());

        // Scrolls down 400 px, then taps the view holding the title, which must bring the page
        // back to the top.
        webView.scrollTo(0, 400);
        ((View) activity.findViewById(R.id.abar_custom_view_title).getParent()).performClick();
        assertEquals(0, webView.getScrollY());

        Button button = activity.findViewById(R.id.services_web_add_fave_btn);
        assertEquals("Add to favourites", button.getText().toString());
        button.performClick();
        assertEquals("Remove from favourites", button.getText().toString());
        assertEquals(1, database.getFavouritesAndServiceCentres().size());
        // The data layer's pushed list is read by reflection to find the addFavourite event
        // carrying the service URL.
        List<?> pushed = ReflectionHelpers.getField(TagManager.getInstance(activity).getDataLayer(), "pushed");
        assertTrue(pushed.contains(Map.of("addFavourite", Map.of("url", "https://www.priravex.gov.au/seniors/card"))));
        // A second activity for the same service shows the remove label, so the button state comes
        // from the database rather than from the first activity.
        Button again = start().findViewById(R.id.services_web_add_fave_btn);
        assertEquals("Remove from favourites", again.getText().toString());

        button.performClick();
        assertEquals("Add to favourites", button.getText().toString());
        assertEquals(0, database.getFavouritesAndServiceCentres().size());
    }

    @Test
    public void printButtonPrintsThePage() {
        ServicesWebActivity activity = start();
        Button print = activity.findViewById(R.id.services_web_print_btn);
        assertEquals(View.VISIBLE, print.getVisibility());
        print.performClick();
        // PrintManager logs this warning when the device lacks the printing feature, as
        // Robolectric's default device does, so the first log under its tag shows the click
        // reached printing.
        assertEquals("Feature android.software.print not available", ShadowLog.getLogsForTag("PrintManager").get(0).msg);
    }
}
