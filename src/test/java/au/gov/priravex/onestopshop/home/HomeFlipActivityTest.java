/*
 * Tests HomeFlipActivity's tiles, search and first-run help through shared helpers. start sets
 * both help flags and builds the screen; swipe sends a down, a move and an up; lastMenuClick reads
 * the newest Tag Manager event; next pops the next started intent. The tests check that tiles open
 * favourites or a services category on each flipped page, and that swipes on the arrow and on the
 * search bar show and hide each other. They also check that search results update in one fragment
 * and that the cannot-find button asks before opening the portal. The last test shows that the
 * help pager leads to the swipe intro only once.
 */
package au.gov.priravex.onestopshop.home;

import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import au.gov.priravex.onestopshop.AppHarness;
import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.IntroDialog;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.favourites.FavouritesActivity;
import au.gov.priravex.onestopshop.services.QldService;
import au.gov.priravex.onestopshop.services.ServiceListFragment;
import au.gov.priravex.onestopshop.services.ServicesListActivity;
import au.gov.priravex.onestopshop.services.ServicesWebActivity;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import se.emilsjolander.flipview.FlipView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFlipActivityTest {
    /**
     * The full extra key under which ServicesListActivity receives its category number.
     */
    static final String SERVICE_TYPE = "au.gov.priravex.onestopshop.services.ServicesListActivity.SERVICE_TYPE";

    /**
     * Passing false leaves both help flags unset, so the screen shows its first-run help; idling
     * afterwards runs the work setup posts, such as the dialog fragments.
     */
    static HomeFlipActivity start(boolean helpShown) {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.setHelpDisplayed(app, helpShown);
        AppPreferences.setSwipeHelpDisplayed(app, helpShown);
        HomeFlipActivity home = Robolectric.buildActivity(HomeFlipActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The move goes to the midpoint, with events at t, t+10 and t+20 ms, and the looper is idled
     * afterwards so handlers the gesture posts have run before the caller asserts.
     */
    static void swipe(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static Object lastMenuClick(HomeFlipActivity home) throws Exception {
        Field pushed = DataLayer.class.getDeclaredField("pushed");
        pushed.setAccessible(true);
        List<Map<String, Object>> events = (List<Map<String, Object>>) pushed.get(TagManager.getInstance(home).getDataLayer());
        return events.get(events.size() - 1).get("menuClick");
    }

    static Intent next(HomeFlipActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tilesOpenFavouritesOrTheirCategoryOnEachFlippedPage() throws Exception {
        HomeFlipActivity home = start(true);
        FlipView flip = home.findViewById(R.id.home_flipview);
        // On page 0 the first tile opens favourites, and the second opens services list type 1 and
        // pushes main_Business.
        flip.getChildAt(0).findViewById(R.id.ll_first).performClick();
        assertEquals(FavouritesActivity.class.getName(), next(home).getComponent().getClassName());
        flip.getChildAt(0).findViewById(R.id.ll_second).performClick();
        Intent list = next(home);
        assertEquals(ServicesListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra(SERVICE_TYPE, -1));
        assertEquals(DataLayer.mapOf("menuItem", "main_Business"), lastMenuClick(home));
        List<Object> flips = new ArrayList<>();
        // The flip listener records page numbers, and the over-flip listener records "first" or
        // "last" for swipes past either end.
        flip.setOnFlipListener((view, position, id) -> flips.add(position));
        flip.setOnOverFlipListener((view, mode, previous, distance, perPage) -> flips.add(previous ? "first" : "last"));
        int[] at = new int[2];
        flip.getLocationInWindow(at);
        // Touches start at the flip view's centre in window coordinates and are sent through the
        // decor view, so they pass down the window's view tree.
        float x = at[0] + flip.getWidth() / 2f, y = at[1] + flip.getHeight() / 2f;
        View window = home.getWindow().getDecorView();
        // Traced from page 0: +100 over-flips ("first"), -100 goes to 1, +100 back to 0, -100 to
        // 1, -100 to 2, and -100 over-flips ("last"), so there are three pages.
        for (float dx : new float[] {100, -100, 100, -100, -100, -100}) {
            swipe(window, x, y, x + dx, y);
        }
        assertEquals(Arrays.asList("first", 1, 0, 1, 2, "last"), flips);
        // On page 2 the first tile opens type 8 and pushes main_Rights.
        flip.getChildAt(0).findViewById(R.id.ll_first).performClick();
        assertEquals(8, next(home).getIntExtra(SERVICE_TYPE, -1));
        assertEquals(DataLayer.mapOf("menuItem", "main_Rights"), lastMenuClick(home));
    }

    @Test
    public void swipeDownOnArrowShowsSearchBarAndSwipeUpOnItHidesIt() {
        HomeFlipActivity home = start(true);
        // A 150 px downward drag on the arrow shows the search bar and hides the arrow; the upward
        // drag on the bar reverses both.
        swipe(home.arrowDown, 50, 0, 50, 150);
        assertEquals(View.VISIBLE, home.searchBar.getVisibility());
        assertEquals(View.GONE, home.arrowDown.getVisibility());
        swipe(home.searchBar, 50, 150, 50, 0);
        assertEquals(View.GONE, home.searchBar.getVisibility());
        assertEquals(View.VISIBLE, home.arrowDown.getVisibility());
    }

    @Test
    public void searchListsMatchesOpensOneAndAsksBeforeThePortal() throws Exception {
        StubWebService service = AppHarness.startWebService();
        try {
            AppHarness.loadData(RuntimeEnvironment.getApplication(), service);
        } finally {
            service.stop();
        }
        HomeFlipActivity home = start(true);
        EditText input = home.findViewById(R.id.et_search);
        // Typing alone runs the search; "permit" lists 2 matches.
        input.setText("permit");
        shadowOf(Looper.getMainLooper()).idle();
        String tag = ServiceListFragment.class.getName();
        ServiceListFragment results = (ServiceListFragment) home.getFragmentManager().findFragmentByTag(tag);
        ListView list = results.getView().findViewById(R.id.service_fragment_listview);
        assertEquals(2, list.getAdapter().getCount());
        input.setText("fishing");
        shadowOf(Looper.getMainLooper()).idle();
        // The same fragment is reused for a new query, so "fishing" narrows the existing list to 1
        // match.
        assertSame(results, home.getFragmentManager().findFragmentByTag(tag));
        assertEquals(1, list.getAdapter().getCount());
        // The list's view made anew, as on a return from the back stack, still lists the matches.
        home.getFragmentManager().beginTransaction().detach(results).commitNow();
        home.getFragmentManager().beginTransaction().attach(results).commitNow();
        // The list is looked up again because attaching built a new view.
        list = results.getView().findViewById(R.id.service_fragment_listview);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent page = next(home);
        assertEquals(ServicesWebActivity.class.getName(), page.getComponent().getClassName());
        QldService chosen = page.getParcelableExtra("au.gov.priravex.onestopshop.services.ServicesWebActivity.SERVICE_OBJ");
        assertEquals("Apply for a fishing permit", chosen.getName());

        // The cannot-find button starts nothing by itself; it shows the dialog tagged "ask", and
        // only the positive answer starts an ACTION_VIEW for the portal address.
        results.getView().findViewById(R.id.services_list_frag_cant_find_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next(home));
        DialogFragment ask = (DialogFragment) home.getFragmentManager().findFragmentByTag("ask");
        assertTrue(ask.getDialog().isShowing());
        ask.getView().findViewById(R.id.tv_answer_positive).performClick();
        Intent browser = next(home);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.portal.example/", browser.getDataString());
    }

    @Test
    public void firstRunHelpPagesThenTheSwipeIntroOnlyOnce() {
        HomeFlipActivity home = start(false);
        Dialog help = ((DialogFragment) home.getFragmentManager().findFragmentByTag("HOW_APP_DIALOG")).getDialog();
        ViewPager pager = help.findViewById(R.id.how_app_view_pager);
        View getStarted = help.findViewById(R.id.how_app_get_started_layout);
        // The help has five pages, and the get-started layout stays invisible on the first four;
        // each swipe from x 300 to x 50 moves forward one page, ending at 4.
        assertEquals(5, pager.getAdapter().getCount());
        for (int page = 0; page < 4; page++) {
            assertEquals(View.INVISIBLE, getStarted.getVisibility());
            swipe(pager, 300, 100, 50, 100);
        }
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.VISIBLE, getStarted.getVisibility());
        // Get started closes the help, records it as shown, and then shows IntroDialog, which any
        // click on its content dismisses.
        help.findViewById(R.id.how_app_get_started_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.isShowing());
        assertTrue(AppPreferences.isHelpDisplayed(home));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro instanceof IntroDialog && intro.isShowing());
        ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(intro.isShowing());

        // Position 8 reopens the help from the side menu; after it is closed, the latest dialog is
        // still that help, so the intro does not appear a second time.
        shadowOf((ListView) home.findViewById(R.id.side_menu_list)).performItemClick(8);
        shadowOf(Looper.getMainLooper()).idle();
        help = ((DialogFragment) home.getFragmentManager().findFragmentByTag("HOW_APP_DIALOG")).getDialog();
        help.findViewById(R.id.how_app_close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.isShowing());
        assertSame(help, ShadowDialog.getLatestDialog());

        // Back closes the help and leaves no help fragment behind.
        shadowOf((ListView) home.findViewById(R.id.side_menu_list)).performItemClick(8);
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) home.getFragmentManager().findFragmentByTag("HOW_APP_DIALOG")).getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment may remain under the help tag, so a later open starts fresh.
        assertNull(home.getFragmentManager().findFragmentByTag("HOW_APP_DIALOG"));
    }
}
