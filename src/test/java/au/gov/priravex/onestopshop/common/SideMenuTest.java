/*
 * Tests the side drawer shared by the drawer screens, using a HomeFlipActivity and its menu list
 * built fresh for each test. The checks cover opening and closing the drawer, the order of the
 * entries, the screen each entry starts with its extras, and the menuClick event each click pushes
 * to the Tag Manager data layer. The pushed helper reads those events through DataLayer's private
 * "pushed" list. The other tests show that choosing the current item again only closes the drawer,
 * that the menu also works from a services list, and that the profile entry is dropped once a user
 * is saved.
 */
package au.gov.priravex.onestopshop.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.alerts.AlertsActivity;
import au.gov.priravex.onestopshop.disclaimer.DisclaimerActivity;
import au.gov.priravex.onestopshop.favourites.FavouritesActivity;
import au.gov.priravex.onestopshop.home.HomeFlipActivity;
import au.gov.priravex.onestopshop.qr.QrScannerActivity;
import au.gov.priravex.onestopshop.registration.AppUser;
import au.gov.priravex.onestopshop.registration.RegistrationActivity;
import au.gov.priravex.onestopshop.servicecentre.FindServiceCentreActivity;
import au.gov.priravex.onestopshop.services.ServicesListActivity;
import au.gov.priravex.onestopshop.tips.TipsActivity;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    BaseDrawerActivity screen;
    ListView menu;

    @Before
    public void setUp() {
        // With both help flags set, no first-run help dialog or swipe intro is shown over the
        // screen.
        AppPreferences.setHelpDisplayed(RuntimeEnvironment.getApplication(), true);
        AppPreferences.setSwipeHelpDisplayed(RuntimeEnvironment.getApplication(), true);
        // The chosen item is kept in a static field that lives across tests, so it is cleared
        // here; otherwise clicking an item that an earlier test chose would only close the drawer.
        BaseDrawerActivity.selectedMenuItem = -1;
        screen = Robolectric.buildActivity(HomeFlipActivity.class).setup().get();
        menu = screen.findViewById(R.id.side_menu_list);
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> pushed() throws Exception {
        Field pushed = DataLayer.class.getDeclaredField("pushed");
        pushed.setAccessible(true);
        return (List<Map<String, Object>>) pushed.get(TagManager.getInstance(screen).getDataLayer());
    }

    @Test
    public void leftButtonOpensAndClosesTheDrawerAndBackClosesIt() {
        View left = screen.getActionBar().getCustomView().findViewById(R.id.abar_custom_view_left_btn);
        left.performClick();
        assertTrue(screen.isSideMenuOpen());
        left.performClick();
        assertFalse(screen.isSideMenuOpen());
        // The drawer is opened a third time so that Back has an open drawer to close; the activity
        // must not finish.
        left.performClick();
        screen.onBackPressed();
        assertFalse(screen.isSideMenuOpen());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void itemsInOrderOpenTheirScreensAndReportMenuClicks() throws Exception {
        // Without a saved user, the menu shows the resource items followed by an extra profile
        // entry.
        List<String> expected = new ArrayList<>(Arrays.asList(screen.getResources().getStringArray(R.array.side_menu_items)));
        expected.add("Update your profile");
        ListAdapter items = menu.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            shown.add((String) items.getItem(i));
        }
        assertEquals(expected, shown);

        ShadowActivity shadow = shadowOf(screen);
        // screens, labels, titles and urls run in parallel by menu position; the null at position
        // 8 means that entry opens the help dialog instead of starting an activity.
        Class<?>[] screens = {HomeFlipActivity.class, FindServiceCentreActivity.class, TipsActivity.class,
                QrScannerActivity.class, BrowserActivity.class, BrowserActivity.class, BrowserActivity.class,
                AlertsActivity.class, null, RegistrationActivity.class};
        String[] labels = {"MainMenu", "Map", "Tips", "ScanQRCode", "GovernmentMobileApps", "Feedback",
                "ContactUs", "Alerts", "HowToUseThisApp", "UpdateYourProfile"};
        String[] titles = {"Government Mobile Apps", "Feedback", "Contact Us"};
        String[] urls = {"http://www.priravex.gov.au/services/mobile/",
                "https://www.priravex.gov.au/contact-us/complaints/", "https://www.priravex.gov.au/contact-us/"};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(menu).performItemClick(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Position 3 starts the scanner for a result with request code 1000, and the same
            // start is then read as the next started activity.
            if (i == 3) {
                ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
                assertEquals(1000, scan.requestCode);
            }
            Intent started = shadow.getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(started);
                assertNotNull(screen.getFragmentManager().findFragmentByTag("HOW_APP_DIALOG"));
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
            // Positions 4 to 6 all open BrowserActivity, so i - 4 maps them to indexes 0 to 2 of
            // urls and titles; for example, i = 5 expects the "Feedback" title.
            if (i >= 4 && i <= 6) {
                assertEquals(urls[i - 4], started.getStringExtra("WEB_URL"));
                assertEquals(titles[i - 4], started.getStringExtra("TITLE"));
            }
            List<Map<String, Object>> events = pushed();
            // The newest pushed event holds the click, for example position 1 gives {"menuItem":
            // "side_Map"}.
            assertEquals(DataLayer.mapOf("menuItem", "side_" + labels[i]), events.get(events.size() - 1).get("menuClick"));
        }
    }

    @Test
    public void chosenItemAgainOnlyClosesTheDrawerUntilBack() throws Exception {
        // After Tips is chosen, choosing it again starts nothing, pushes no event and only closes
        // the drawer. Once Back is pressed with the drawer open, the same choice opens Tips again.
        screen.toggleSideMenu();
        shadowOf(menu).performItemClick(2);
        assertEquals(TipsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        int events = pushed().size();
        screen.toggleSideMenu();
        shadowOf(menu).performItemClick(2);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(events, pushed().size());
        assertFalse(screen.isSideMenuOpen());
        screen.toggleSideMenu();
        screen.onBackPressed();
        screen.toggleSideMenu();
        shadowOf(menu).performItemClick(2);
        assertEquals(TipsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapOpensFromAServicesList() {
        // A services list of type 1 carries the same side menu, and position 1 opens the map
        // screen from there as well.
        Activity list = Robolectric.buildActivity(ServicesListActivity.class, new Intent()
                .putExtra("au.gov.priravex.onestopshop.services.ServicesListActivity.SERVICE_TYPE", 1)).setup().get();
        shadowOf((ListView) list.findViewById(R.id.side_menu_list)).performItemClick(1);
        assertEquals(FindServiceCentreActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disclaimerAndFavouritesButtonsAndNoProfileItemForASavedUser() {
        screen.findViewById(R.id.side_menu_disclaimer_txt_btn).performClick();
        assertEquals(DisclaimerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The button whose ID is side_menu_scan_qr_btn opens FavouritesActivity.
        screen.findViewById(R.id.side_menu_scan_qr_btn).performClick();
        assertEquals(FavouritesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A screen built after a user is saved lists 9 entries, one fewer than the ten positions
        // used without a user, because the profile entry is left out.
        AppPreferences.saveUser(screen, new AppUser());
        Activity later = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        assertEquals(9, ((ListView) later.findViewById(R.id.side_menu_list)).getAdapter().getCount());
    }
}
