/*
 * Fills the database through AppHarness, then saves as favourites the last service in category 4
 * and the fourth centre across all categories. It opens FavouritesActivity and checks the two rows
 * and the screen each row opens with its extras. It then presses each row's action button to show
 * that the database and the list both shrink, until the list is hidden and the empty-state layout
 * is shown.
 */
package au.gov.priravex.onestopshop.favourites;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.gov.priravex.onestopshop.AppHarness;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.servicecentre.FindServiceCentreActivity;
import au.gov.priravex.onestopshop.servicecentre.ServiceCentre;
import au.gov.priravex.onestopshop.services.QldService;
import au.gov.priravex.onestopshop.services.ServicesWebActivity;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {

    @Test
    public void listsSavedServicesAndCentresOpensEachAndDeletesToEmptyState() throws Exception {
        StubWebService stub = AppHarness.startWebService();
        AppHarness.loadData(RuntimeEnvironment.getApplication(), stub);
        // The service is stopped right after loading because nothing later in the test calls it.
        stub.stop();
        AppDatabaseHelper database = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        Cursor cursor = database.getServicesByCategory(4);
        // The last row of category 4 is the service the list later shows as "First home owner
        // grant".
        cursor.moveToLast();
        database.addFavourite(QldService.fromCursor(cursor));
        cursor.close();
        // With -1 all centres are returned, and index 3 is the centre shown as "Housing Service
        // Centre", which has ID 4.
        database.addServiceCentreFavourite((ServiceCentre) database.getServiceCentresByCategory(-1).get(3));

        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        // Idling lets the list fill and lay out its rows, so the child views can be read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.favourites_list);
        // The saved service is listed before the saved centre, matching the database's order.
        assertEquals(2, list.getChildCount());
        assertEquals("First home owner grant", ((TextView) list.getChildAt(0).findViewById(R.id.service_list_item_text)).getText().toString());
        assertEquals("Housing Service Centre", ((TextView) list.getChildAt(1).findViewById(R.id.service_list_item_text)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServicesWebActivity.class.getName(), next.getComponent().getClassName());
        QldService service = next.getParcelableExtra("au.gov.priravex.onestopshop.services.ServicesWebActivity.SERVICE_OBJ");
        assertEquals("https://www.priravex.gov.au/housing/first-home", service.getUrl());
        // The service's category, 4, goes along as SERVICE_CAT so the web screen knows where it
        // came from.
        assertEquals(4, next.getIntExtra("SERVICE_CAT", 0));

        list.performItemClick(list.getChildAt(1), 1, 0);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindServiceCentreActivity.class.getName(), next.getComponent().getClassName());
        // Mode 1 together with centre ID 4 tells the map screen to open on that favourite centre.
        assertEquals(1, next.getIntExtra("au.gov.priravex.onestopshop.servicecentre.FindServiceCentreActivity.MODE_FROM_FAVOURITES", 0));
        assertEquals(4, next.getIntExtra("FindServiceCentreActivity.FAVOURITE_CENTRE_ID", 0));

        // The centre row's action button removes that favourite from the database and from the
        // list.
        list.getChildAt(1).findViewById(R.id.service_list_item_action_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        // The remaining entry's toString gives the service name.
        assertEquals("First home owner grant", database.getFavouritesAndServiceCentres().get(0).toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        // Removing the last favourite hides the list and shows the no-items layout instead.
        list.getChildAt(0).findViewById(R.id.service_list_item_action_btn).performClick();
        assertEquals(0, database.getFavouritesAndServiceCentres().size());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.favourites_no_items_layout).getVisibility());
    }
}
