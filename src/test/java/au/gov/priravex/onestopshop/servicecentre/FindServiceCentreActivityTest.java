/*
 * Tests the service-centre map screen after AppHarness loads the stub service's data into the app,
 * giving six centres. The helpers find a centre by its favouriteId and list the categories of
 * visible markers. They also type a search and send touches through `mapWrapper` the way a finger
 * would, to tap a marker or a button inside its info window. The tests cover the category toggles
 * and their analytics events, and search zooming or reporting no match. They also cover the
 * info-window call, maps and favourite buttons, the first location fix, and opening straight onto
 * one favourite centre.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import au.gov.priravex.onestopshop.AppHarness;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindServiceCentreActivityTest {
    StubWebService service;
    /**
     * Set by start, which every test calls before using the helpers below, since they all read
     * from it.
     */
    FindServiceCentreActivity activity;

    @Before
    public void setUp() throws Exception {
        service = AppHarness.startWebService();
        // The data is loaded before any activity is built, so every test starts from the same six
        // centres.
        AppHarness.loadData(RuntimeEnvironment.getApplication(), service);
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /**
     * An empty intent opens the screen in its normal mode. Extras select other modes, as in the
     * favourites test.
     */
    void start(Intent intent) {
        activity = Robolectric.buildActivity(FindServiceCentreActivity.class, intent).setup().get();
    }

    /**
     * Linear scan by favouriteId. It throws an AssertionError instead of returning null, so a
     * wrong id fails at the call site.
     */
    ServiceCentre centre(int id) {
        for (Object c : activity.serviceCentres) {
            if (((ServiceCentre) c).favouriteId == id) {
                return (ServiceCentre) c;
            }
        }
        throw new AssertionError("no centre " + id);
    }

    /**
     * Gives the category of each visible marker in list order and keeps duplicates. For example,
     * [1, 4, 5] means three visible centres.
     */
    List<Integer> visibleCategories() {
        List<Integer> shown = new ArrayList<>();
        for (Object c : activity.serviceCentres) {
            if (((ServiceCentre) c).marker.visible) {
                shown.add(((ServiceCentre) c).categoryId);
            }
        }
        return shown;
    }

    /** Types the text, then presses the keyboard's search action. */
    void search(String text) {
        EditText box = activity.findViewById(R.id.svc_centre_search_text);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches for the text, then taps the marker of the one centre found. */
    void openInfoWindow(String text, int id) {
        search(text);
        // The projection turns the marker's latitude and longitude into a screen point, and the
        // touch lands two pixels above it. Going through `mapWrapper` means the wrapper's own
        // touch handling is part of the tap.
        Point p = activity.map.getProjection().toScreenLocation(centre(id).marker.getPosition());
        activity.mapWrapper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
        activity.mapWrapper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
        // Idling lets the info window opened by the marker tap be laid out, so its buttons can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the middle of an info window button, through the map panel. */
    void tapInfoButton(int id) {
        // The info window's buttons are looked up inside the map view.
        View button = activity.map.findViewById(id);
        int[] at = new int[2], panel = new int[2];
        button.getLocationInWindow(at);
        activity.mapWrapper.getLocationInWindow(panel);
        // Window coordinates are made relative to the panel, then moved to the button's centre.
        // For example, a 80×40 button at (300, 500), with the panel at (0, 100), gives x = 340 and
        // y = 420.
        float x = at[0] - panel[0] + button.getWidth() / 2f, y = at[1] - panel[1] + button.getHeight() / 2f;
        activity.mapWrapper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.mapWrapper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the clock 200 ms runs any delayed work the tap posted before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void categoryTogglesShowAndHideTheirMarkers() throws Exception {
        start(new Intent());
        // In normal mode all six centres are loaded, but no marker is visible until a category is
        // switched on.
        assertEquals(6, activity.serviceCentres.size());
        assertTrue(visibleCategories().isEmpty());
        // The data layer keeps its pushed events in a private field, read here by reflection so
        // each toggle's event can be checked.
        Field field = DataLayer.class.getDeclaredField("pushed");
        field.setAccessible(true);
        List<Map<String, Object>> pushed = (List<Map<String, Object>>) field.get(TagManager.getInstance(activity).getDataLayer());
        int[] buttons = {R.id.svc_centre_health_btn, R.id.svc_centre_qgaps_btn, R.id.svc_centre_transport_btn,
                R.id.svc_centre_child_safety_btn, R.id.svc_centre_dept_justice_btn};
        // The category ids line up with the buttons above. Category 2 has no toggle in this list.
        int[] categories = {1, 3, 4, 5, 6};
        String[] names = {"Health", "Gov agents", "Transport", "Child safety", "Justice"};
        for (int i = 0; i < 5; i++) {
            View button = activity.findViewById(buttons[i]);
            button.performClick();
            // Switching one category on shows exactly one marker, and it belongs to that category.
            assertEquals(Arrays.asList(categories[i]), visibleCategories());
            assertTrue(button.isSelected());
            assertEquals(DataLayer.mapOf("event", "mapClick", "buttonName", names[i], "buttonStatus", "on"),
                    pushed.get(pushed.size() - 1));
            // The second click hides the marker again and pushes the same event with status "off".
            button.performClick();
            assertTrue(visibleCategories().isEmpty());
            assertEquals("off", pushed.get(pushed.size() - 1).get("buttonStatus"));
        }
    }

    @Test
    public void searchShowsMatchesAndZoomsOrSaysNoneFound() {
        start(new Intent());
        // The upper-case query matches one centre of category 2. A single match centres the camera
        // at fixed coordinates at zoom 8.
        search("FIRE");
        assertEquals(Arrays.asList(2), visibleCategories());
        CameraPosition camera = activity.map.camera;
        assertEquals(-27.4810, camera.target.latitude, 1e-6);
        assertEquals(153.0120, camera.target.longitude, 1e-6);
        assertEquals(8f, camera.zoom, 0f);

        // Three matches are shown, and the camera goes near the middle of them, within 0.001
        // degrees, at a zoom above 10.
        search("street");
        assertEquals(Arrays.asList(1, 4, 5), visibleCategories());
        camera = activity.map.camera;
        assertEquals(-27.467, camera.target.latitude, 0.001);
        assertEquals(153.0290, camera.target.longitude, 0.001);
        assertTrue(camera.zoom > 10);

        EditText box = activity.findViewById(R.id.svc_centre_search_text);
        box.setText("nowhere");
        // Setting the text alone raises no dialog. Only the search action runs the lookup.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(visibleCategories().isEmpty());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No service centre found", shadowOf(dialog).getMessage().toString());
        // Clearing the box shows all six markers again, with no search action needed.
        box.setText("");
        assertEquals(6, visibleCategories().size());
    }

    @Test
    public void infoWindowCallDialsOneNumberOffersSeveralOrSaysNone() {
        start(new Intent());
        openInfoWindow("City Business", 1);
        View title = activity.map.findViewById(R.id.marker_service_centre_title_text);
        assertEquals("City Business Centre", ((TextView) title).getText().toString());
        // The pointer is the second child of the title's grandparent, and it must draw while the
        // window is shown.
        View pointer = ((ViewGroup) title.getParent().getParent()).getChildAt(1);
        assertFalse(pointer.willNotDraw());
        // A centre with one number dials it directly with ACTION_CALL.
        tapInfoButton(R.id.marker_service_centre_call_btn);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:137468", call.getDataString());

        // A centre with several numbers gets a "Call:" chooser that lists them as digits. Picking
        // item 1 dials the second number.
        openInfoWindow("Milton", 2);
        tapInfoButton(R.id.marker_service_centre_call_btn);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call:", shadowOf(choice).getTitle().toString());
        assertEquals(Arrays.asList("0736351111", "000"), Arrays.asList(shadowOf(choice).getItems()));
        shadowOf(choice).clickOnItem(1);
        assertEquals("tel:000", shadowOf(activity).getNextStartedActivity().getDataString());

        // A centre without a phone toasts and starts nothing.
        openInfoWindow("South Bank", 5);
        tapInfoButton(R.id.marker_service_centre_call_btn);
        assertEquals("No phone number.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void infoWindowOpensMapsAppAndTogglesFavourite() {
        // The fake maps activity is registered with a geo-scheme VIEW filter, so the view intent
        // has an activity to resolve to.
        ComponentName maps = new ComponentName("org.example.maps", "org.example.maps.MapActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
        start(new Intent());
        openInfoWindow("Parks", 3);
        tapInfoButton(R.id.marker_service_centre_view_btn);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The query puts the centre's latitude and longitude to four decimals, followed by its
        // name in parentheses.
        assertEquals("geo:0,0?q=-27.5000,153.0300(Parks and Wildlife Office)", view.getDataString());

        // A separate helper on the same database checks the favourite state that the button
        // writes.
        AppDatabaseHelper database = new AppDatabaseHelper(activity);
        tapInfoButton(R.id.marker_service_centre_fave_btn);
        assertTrue(database.isServiceCentreFavourite(centre(3)));
        // Tapping the same button again removes the favourite, so the button toggles.
        tapInfoButton(R.id.marker_service_centre_fave_btn);
        assertFalse(database.isServiceCentreFavourite(centre(3)));
    }

    @Test
    public void firstLocationFixMovesTheCamera() {
        start(new Intent());
        // Before any fix, the camera sits at DEFAULT_LOCATION.
        assertEquals(FindServiceCentreActivity.DEFAULT_LOCATION, activity.map.camera.target);
        LocationManager manager = activity.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-26.5);
        fix.setLongitude(152.9);
        // The first fix moves the camera to it at zoom 10.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-26.5, activity.map.camera.target.latitude, 1e-9);
        assertEquals(152.9, activity.map.camera.target.longitude, 1e-9);
        assertEquals(10f, activity.map.camera.zoom, 0f);

        Location later = new Location(LocationManager.GPS_PROVIDER);
        later.setLatitude(-20);
        later.setLongitude(140);
        // A later fix is ignored, and the camera stays on the first fix.
        shadowOf(manager).simulateLocation(later);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-26.5, activity.map.camera.target.latitude, 1e-9);
    }

    @Test
    public void favouritesModeFocusesTheCentre() {
        // Mode 1 with favourite id 4 shows only that centre, centres the camera on it and opens
        // its info window.
        start(new Intent()
                .putExtra("au.gov.priravex.onestopshop.servicecentre.FindServiceCentreActivity.MODE_FROM_FAVOURITES", 1)
                .putExtra("FindServiceCentreActivity.FAVOURITE_CENTRE_ID", 4));
        assertEquals(Arrays.asList(4), visibleCategories());
        assertEquals(-27.4560, activity.map.camera.target.latitude, 1e-6);
        assertEquals(153.0330, activity.map.camera.target.longitude, 1e-6);
        assertEquals("Housing Service Centre",
                ((TextView) activity.map.findViewById(R.id.marker_service_centre_title_text)).getText().toString());
    }
}
