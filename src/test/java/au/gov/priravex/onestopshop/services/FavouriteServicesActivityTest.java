/*
 * Checks the favourites screen. It loads the stub data, marks every category-2 service as a
 * favourite in the database, and opens the activity. Deleting rows one at a time must update the
 * list and the stored favourites until the empty layout shows.
 */
package au.gov.priravex.onestopshop.services;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.gov.priravex.onestopshop.AppHarness;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouriteServicesActivityTest {

    @Test
    public void listsSavedServicesAndDeletesToEmptyState() throws Exception {
        StubWebService stub = AppHarness.startWebService();
        AppHarness.loadData(RuntimeEnvironment.getApplication(), stub);
        // The stub is only needed to load data and is stopped before the activity is built.
        stub.stop();
        AppDatabaseHelper database = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        // Category 2 holds two services, which become the two expected rows.
        Cursor cursor = database.getServicesByCategory(2);
        while (cursor.moveToNext()) {
            database.addFavourite(QldService.fromCursor(cursor));
        }
        cursor.close();

        FavouriteServicesActivity activity = Robolectric.buildActivity(FavouriteServicesActivity.class).setup().get();
        // Idling lets the list fill from work the activity posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.favourites_list);
        assertEquals(2, list.getChildCount());

        // The action button on a favourite row deletes it. After idling, the remaining row and the
        // first stored favourite must both be the other service.
        list.getChildAt(0).findViewById(R.id.service_list_item_action_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals("Storm and flood warnings", ((TextView) list.getChildAt(0).findViewById(R.id.service_list_item_text)).getText().toString());
        assertEquals("Storm and flood warnings", database.getFavouritesAndServiceCentres().get(0).toString());

        // This is checked without idling, so the last deletion, the hidden list and the visible
        // empty layout all take effect within the click.
        list.getChildAt(0).findViewById(R.id.service_list_item_action_btn).performClick();
        assertEquals(0, database.getFavouritesAndServiceCentres().size());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.favourites_no_items_layout).getVisibility());
    }
}
