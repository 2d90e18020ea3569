/*
 * Robolectric tests of MainActivity. Each test builds the activity through start, then clicks its
 * views and checks visibility, the intents it starts, the search results and the help dialog. The
 * search test fills the database from StubWebService through AppHarness before the activity opens.
 * The help test depends on a preference written by one MainActivity being read by the next.
 */
package au.gov.priravex.onestopshop;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import au.gov.priravex.onestopshop.services.FavouriteServicesActivity;
import au.gov.priravex.onestopshop.services.ServicesListActivity;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup creates, starts and resumes the activity; idling the main looper then runs whatever
     * was posted during startup, such as pending fragment transactions.
     */
    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void arrowsOpenAndCloseTheSearchPanel() {
        MainActivity main = start();
        // The down arrow opens the search panel and hides itself; the up arrow undoes both.
        main.arrowDownImage.performClick();
        assertEquals(View.VISIBLE, main.searchLayout.getVisibility());
        assertEquals(View.GONE, main.arrowDownImage.getVisibility());
        main.findViewById(R.id.img_arrow_up).performClick();
        assertEquals(View.GONE, main.searchLayout.getVisibility());
        assertEquals(View.VISIBLE, main.arrowDownImage.getVisibility());
    }

    @Test
    public void seniorsOpensTheirServicesAndSeeAllOpensFavourites() {
        MainActivity main = start();
        main.findViewById(R.id.img_seniors).performClick();
        // getNextStartedActivity removes the oldest recorded intent, so the later check sees only
        // the See all intent.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ServicesListActivity.class.getName(), list.getComponent().getClassName());
        // The seniors tile sends service type 6 under the ServicesListActivity key; -1 would mean
        // the extra is missing.
        assertEquals(6, list.getIntExtra("au.gov.priravex.onestopshop.services.ServicesListActivity.SERVICE_TYPE", -1));
        main.findViewById(R.id.img_seeall).performClick();
        assertEquals(FavouriteServicesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchShowsMatchesAndActionBarTapScrollsThemToTheTop() throws Exception {
        StubWebService service = AppHarness.startWebService();
        try {
            // The service is needed only to fill the database, so it is stopped before
            // MainActivity starts.
            AppHarness.loadData(RuntimeEnvironment.getApplication(), service);
        } finally {
            service.stop();
        }
        MainActivity main = start();
        View actionBar = main.getActionBar().getCustomView();
        // The first tap comes before any search, while no list is showing, and must not throw.
        actionBar.performClick();
        ((EditText) main.findViewById(R.id.et_search)).setText("seniors");
        // Idling runs the work posted by the search, so the fragment's list view exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.serviceListFragment.getView().findViewById(R.id.service_fragment_listview);
        // Two of the services stored from StubWebService match "seniors".
        assertEquals(2, list.getAdapter().getCount());
        list.smoothScrollToPosition(1);
        actionBar.performClick();
        // Robolectric records the last smooth-scroll target, so 0 shows that the tap replaced the
        // scroll to position 1.
        assertEquals(0, shadowOf(list).getSmoothScrolledPosition());
    }

    @Test
    public void helpShowsUntilClosed() {
        MainActivity main = start();
        // On the first start, help shows as a dialog fragment tagged HOW_APP_DIALOG.
        Dialog help = ((DialogFragment) main.getFragmentManager().findFragmentByTag("HOW_APP_DIALOG")).getDialog();
        help.findViewById(R.id.how_app_close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.isShowing());
        // Closing help records that it was seen, so a fresh MainActivity adds no help fragment.
        assertTrue(AppPreferences.isHelpDisplayed(main));
        assertNull(start().getFragmentManager().findFragmentByTag("HOW_APP_DIALOG"));
    }
}
