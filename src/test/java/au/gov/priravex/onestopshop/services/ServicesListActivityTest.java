/*
 * Tests the services list for one category. The category is sent as an intent extra, and the
 * controller is kept so tests can pause, resume or recreate the activity. The tests cover the
 * title and colour, search that ignores case and surrounding spaces, and the rule that back clears
 * the search before it leaves. They also cover opening a service page and scrolling to the top
 * from the action bar. Further tests cover adding a favourite with a swipe and a tap, including
 * its analytics event and the SendFavourite call to the stub, the "can't find" exit dialog, and
 * the category name and colour tables.
 */
package au.gov.priravex.onestopshop.services;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import au.gov.priravex.onestopshop.AppHarness;
import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import com.google.android.gms.tagmanager.TagManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesListActivityTest {
    StubWebService service;
    /**
     * Kept from start so a test can drive lifecycle changes on the same activity.
     */
    ActivityController<ServicesListActivity> controller;

    @Before
    public void setUp() throws Exception {
        service = AppHarness.startWebService();
        AppHarness.loadData(RuntimeEnvironment.getApplication(), service);
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /**
     * The category travels in the SERVICE_TYPE extra. Idling after setup lets the list load before
     * the test reads it.
     */
    ServicesListActivity start(int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicesListActivity.class)
                .putExtra("au.gov.priravex.onestopshop.services.ServicesListActivity.SERVICE_TYPE", category);
        controller = Robolectric.buildActivity(ServicesListActivity.class, intent).setup();
        ServicesListActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String title(ServicesListActivity activity) {
        return ((TextView) activity.findViewById(R.id.abar_custom_view_title)).getText().toString();
    }

    /**
     * y is fixed at 10, so only x varies. The same x for down and up makes a tap, while different
     * x values make a horizontal drag.
     */
    static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    @Test
    public void listsCategoryAndSearchesWithinItBackClearsSearchFirst() {
        // Category 6 is titled "Seniors" and lists two services. The "can't find" band takes the
        // category's colour.
        ServicesListActivity activity = start(6);
        ListView list = activity.findViewById(R.id.services_list);
        assertEquals("Seniors", title(activity));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(activity.getColor(R.color.seniors_yellow),
                ((ColorDrawable) activity.findViewById(R.id.services_list_cant_find_layout).getBackground()).getColor());

        EditText search = activity.findViewById(R.id.services_list_search_text);
        // Case and surrounding spaces are ignored, so "  CARD " leaves one match.
        search.setText("  CARD ");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Apply for a seniors card", list.getAdapter().getItem(0).toString());
        // Back from a service page, the list still matches the search shown.
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getCount());
        // A turned screen keeps the search and its matches.
        activity = controller.recreate().get();
        list = activity.findViewById(R.id.services_list);
        search = activity.findViewById(R.id.services_list_search_text);
        assertEquals(1, list.getAdapter().getCount());

        // The first back press only clears the search and restores both rows. The second one
        // finishes the activity.
        activity.onBackPressed();
        assertEquals("", search.getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingRowOpensServicePageAndActionBarScrollsToTop() {
        // Category 7's second row is tapped by a down and an up at the same x.
        ServicesListActivity activity = start(7);
        ListView list = activity.findViewById(R.id.services_list);
        View row = list.getChildAt(1);
        touch(row, MotionEvent.ACTION_DOWN, 20);
        touch(row, MotionEvent.ACTION_UP, 20);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServicesWebActivity.class.getName(), next.getComponent().getClassName());
        // The service travels as a parcelable, and the category as an int under "SERVICE_CAT".
        QldService opened = next.getParcelableExtra("au.gov.priravex.onestopshop.services.ServicesWebActivity.SERVICE_OBJ");
        assertEquals("Renew your driver licence", opened.getName());
        assertEquals(7, next.getIntExtra("SERVICE_CAT", 0));

        // Scrolling away first makes the scroll back to position 0 observable. The click goes to
        // the title's parent view in the action bar.
        list.smoothScrollToPosition(1);
        ((View) activity.findViewById(R.id.abar_custom_view_title).getParent()).performClick();
        assertEquals(0, shadowOf(list).getSmoothScrolledPosition());
    }

    @Test
    public void swipeButtonAddsFavouriteOnceThenRemovesIt() throws Exception {
        // A saved id is needed because the SendFavourite body carries it as UID.
        AppPreferences.saveUniqueId(RuntimeEnvironment.getApplication(), "uid-1");
        ServicesListActivity activity = start(6);
        ListView list = activity.findViewById(R.id.services_list);
        View row = list.getChildAt(0);
        Button action = row.findViewById(R.id.service_list_item_action_btn);
        AppDatabaseHelper database = new AppDatabaseHelper(activity);
        assertEquals("Favourite", action.getText().toString());

        // A 180 px drag to the right, then a tap at the starting x. Together they must leave
        // exactly one favourite and change the label to "Delete".
        touch(row, MotionEvent.ACTION_DOWN, 20);
        touch(row, MotionEvent.ACTION_MOVE, 200);
        touch(row, MotionEvent.ACTION_UP, 200);
        touch(row, MotionEvent.ACTION_DOWN, 20);
        touch(row, MotionEvent.ACTION_UP, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, database.getFavouritesAndServiceCentres().size());
        assertEquals("Delete", action.getText().toString());
        // The private event list is read by reflection to confirm the addFavourite event carries
        // the service's url.
        List<?> pushed = ReflectionHelpers.getField(TagManager.getInstance(activity).getDataLayer(), "pushed");
        assertTrue(pushed.contains(Map.of("addFavourite", Map.of("url", "https://www.priravex.gov.au/seniors/card"))));
        // SendFavourite is sent asynchronously, so the test waits until the stub has received it.
        // Its body holds the service id and the saved UID.
        AppHarness.idleUntil(() -> service.received().stream().anyMatch(s -> s.startsWith("SendFavourite")));
        assertTrue(service.received().contains("SendFavourite {\"ServiceID\":601,\"UID\":\"uid-1\"}"));

        // Pressing the button again removes the favourite and restores the "Favourite" label.
        action.performClick();
        assertEquals(0, database.getFavouritesAndServiceCentres().size());
        assertEquals("Favourite", action.getText().toString());
    }

    @Test
    public void cantFindAsksThenOpensPortal() {
        ServicesListActivity activity = start(6);
        activity.findViewById(R.id.services_list_cant_find_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's header confirms the user is about to leave the app. The negative answer
        // only dismisses it.
        assertEquals("Exit CivicHub app", ((TextView) dialog.findViewById(R.id.tv_header)).getText().toString());
        dialog.findViewById(R.id.tv_answer_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.services_list_cant_find_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive answer opens the portal address in a VIEW intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_answer_positive).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://www.priravex.gov.au/", next.getDataString());
    }

    @Test
    public void categoryNamesAndColours() {
        // Categories 1 to 8 map in order to these names and colours.
        String[] names = {"Business and Industry", "Emergency Services and Safety", "Environment, Land and Water",
                "Homes and Housing", "Recreation, Sports and Arts", "Seniors", "Transport and Motoring",
                "Your Rights, Crime and the Law"};
        int[] colours = {R.color.business_blue, R.color.emergency_orange, R.color.environment_green,
                R.color.housing_blue, R.color.recreation_purple, R.color.seniors_yellow, R.color.transport_blue,
                R.color.rights_red};
        for (int i = 0; i < 8; i++) {
            assertEquals(names[i], QldService.categoryName(i + 1));
            assertEquals(colours[i], QldService.colorForCategory(i + 1));
        }
        // -2 is "Others" in gray. Both -1 and 9 read "All", and -1 is coloured pink.
        assertEquals("Others", QldService.categoryName(-2));
        assertEquals(R.color.default_gray, QldService.colorForCategory(-2));
        assertEquals("All", QldService.categoryName(-1));
        assertEquals("All", QldService.categoryName(9));
        assertEquals(R.color.default_pink, QldService.colorForCategory(-1));
    }
}
