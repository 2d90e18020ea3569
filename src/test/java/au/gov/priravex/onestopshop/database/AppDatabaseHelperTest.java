/*
 * Tests AppDatabaseHelper on the application context, with a new helper for each test instance.
 * The first test fills the database through AppHarness.loadData from the web service. It then
 * reads back tips, service centres and services by category, and it searches services by text
 * alone or by text within a category. The second test adds each kind of favourite twice. It checks
 * that one of each is listed, services before centres, and it removes them over two rounds, once
 * with each pair of removal methods.
 */
package au.gov.priravex.onestopshop.database;

import android.content.Context;
import android.database.Cursor;

import au.gov.priravex.onestopshop.AppHarness;
import au.gov.priravex.onestopshop.servicecentre.ServiceCentre;
import au.gov.priravex.onestopshop.services.QldService;
import au.gov.priravex.onestopshop.stubs.StubWebService;
import au.gov.priravex.onestopshop.tips.Tip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {
    final Context app = RuntimeEnvironment.getApplication();
    final AppDatabaseHelper database = new AppDatabaseHelper(app);

    @Test
    public void savedAnswersAreReadBackAndSearchedByTextAndCategory() throws Exception {
        StubWebService service = AppHarness.startWebService();
        try {
            // Stopping the service in finally shuts the server down even when loading throws.
            AppHarness.loadData(app, service);
        } finally {
            service.stop();
        }
        Tip tip = (Tip) database.getTips().get(0);
        assertEquals("Renew your rego online", tip.getTitle());
        ServiceCentre centre = (ServiceCentre) database.getServiceCentresByCategory(2).get(0);
        assertEquals("Milton Fire Station", centre.getName());
        assertEquals("Station (07) 3635 1111, Emergency 000", centre.getPhone());
        assertEquals(2, count(database.getServicesByCategory(1)));

        // A category of -1 searches every category: "licence" matches 2 services overall, but only
        // 1 in category 7.
        assertEquals(2, count(database.searchServices("licence", -1)));
        assertEquals(1, count(database.searchServices("rego", -1)));
        Cursor found = database.searchServices("licence", 7);
        assertEquals(1, found.getCount());
        found.moveToFirst();
        // fromCursor reads the current row, so the cursor must first be moved onto a row.
        QldService driver = QldService.fromCursor(found);
        found.close();
        assertEquals("Renew your driver licence", driver.getName());
        assertEquals(702, driver.getFavouriteId());
    }

    @Test
    public void favouritesOfBothKindsAreAddedOnceAndRemoved() {
        QldService service = new QldService();
        service.setFavouriteId(101);
        service.setName("Register a business name");
        ServiceCentre centre = new ServiceCentre();
        centre.setFavouriteId(2);
        centre.setName("Milton Fire Station");
        // Each round starts and ends with no favourites, so round 1 also shows that an item can be
        // added again after it was removed. Round 0 removes through deleteFavourite, which takes
        // either kind, and round 1 through the two specific remove methods.
        for (int round = 0; round < 2; round++) {
            // Each item is added twice, and a list size of 2 shows that the second add of each is
            // ignored.
            database.addFavourite(service);
            database.addFavourite(service);
            database.addServiceCentreFavourite(centre);
            database.addServiceCentreFavourite(centre);
            ArrayList all = database.getFavouritesAndServiceCentres();
            assertEquals(2, all.size());
            assertEquals("Register a business name", ((QldService) all.get(0)).getName());
            assertEquals("Milton Fire Station", ((ServiceCentre) all.get(1)).getName());
            assertTrue(database.isFavourite(service));
            assertTrue(database.isServiceCentreFavourite(centre));
            if (round == 0) {
                database.deleteFavourite(service);
                database.deleteFavourite(centre);
            } else {
                database.removeFavourite(service);
                database.removeServiceCentreFavourite(centre);
            }
            assertFalse(database.isFavourite(service));
            assertFalse(database.isServiceCentreFavourite(centre));
            assertTrue(database.getFavouritesAndServiceCentres().isEmpty());
        }
    }

    /**
     * Closes the cursor after taking its row count, so callers can pass a query result inline.
     */
    private static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
