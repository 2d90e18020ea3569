/*
 * Robolectric tests of SplashActivity's first-start data load and of its choice of next screen.
 * StubWebService is started before each test and stopped after it. Each test builds a splash and
 * lets AppHarness.idleUntil pump the main looper until the splash finishes. It then reads the
 * intent the splash started, the database and the requests the service received. A saved user or a
 * shown signup leads to HomeFlipActivity; with neither set, the splash opens RegistrationActivity.
 */
package au.gov.priravex.onestopshop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.home.HomeFlipActivity;
import au.gov.priravex.onestopshop.registration.AppUser;
import au.gov.priravex.onestopshop.registration.RegistrationActivity;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    StubWebService service;

    @Before
    public void setUp() throws Exception {
        // A new service for each test, so received() holds only that test's requests;
        // startWebService also points the app at its URL.
        service = AppHarness.startWebService();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void firstStartLoadsDataThenOpensRegistration() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.getActionBar().isShowing());
        AppDatabaseHelper database = new AppDatabaseHelper(splash);
        // The JSON handler may report finish before its answer is stored, so wait for both.
        AppHarness.idleUntil(() -> splash.isFinishing()
                && database.getServiceCentresByCategory(-1).size() == 6);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The stored counts come from StubWebService's data: 16 services, 3 tips and 6 service
        // centres.
        assertEquals(16, database.getServicesByCategory(-1).getCount());
        assertEquals(3, database.getTips().size());
        assertEquals(6, database.getServiceCentresByCategory(-1).size());
        // The first request the splash sends is UpdateActiveTime, ahead of the data calls.
        assertTrue(service.received().get(0).startsWith("UpdateActiveTime"));
    }

    @Test
    public void savedUserOrShownSignupOpensHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An AppUser with only default fields is enough to route to home.
        AppPreferences.saveUser(app, new AppUser());
        assertEquals(HomeFlipActivity.class.getName(), pageAfterSplash());
        // Clearing app_pref before the second case makes the signup flag the only preference set.
        app.getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit().clear().commit();
        AppPreferences.setSignupShown(app);
        assertEquals(HomeFlipActivity.class.getName(), pageAfterSplash());
    }

    @Test
    public void offlineFirstStartAsksThenClosesButLaterStartsLoad() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what ConnectivityChecker treats as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        // The dialog cannot be cancelled, so its neutral button is the only way out, and pressing
        // it finishes the splash.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Nothing was sent while offline.
        assertTrue(service.received().isEmpty());

        // The network is still null, but with the help flag set this start sends UpdateActiveTime
        // and opens registration, and assertSame shows no new alert appeared.
        AppPreferences.setHelpDisplayed(app, true);
        assertEquals(RegistrationActivity.class.getName(), pageAfterSplash());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(service.received().get(0).startsWith("UpdateActiveTime"));
    }

    private String pageAfterSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the splash to finish, then reads the activity it started.
        AppHarness.idleUntil(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
