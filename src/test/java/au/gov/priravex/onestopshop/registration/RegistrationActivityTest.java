/*
 * Exercises RegistrationActivity against a stub web service that AppHarness starts before each
 * test and that is stopped afterwards. The first test checks the spinner contents, then fills the
 * form and presses Next. It checks that the SaveAppUser request and the copy saved in shared
 * preferences hold the same user, and that the home screen opens. The second covers the toasts for
 * an empty form and for no network, plus the Skip button. The third calls SaveAppUserHandler
 * directly to check its error path.
 */
package au.gov.priravex.onestopshop.registration;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import au.gov.priravex.onestopshop.AppHarness;
import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.common.LoadingDialog;
import au.gov.priravex.onestopshop.home.HomeFlipActivity;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    /**
     * Records every call the activity makes, so tests can inspect the request body or confirm
     * nothing was sent.
     */
    StubWebService service;

    @Before
    public void setUp() throws Exception {
        service = AppHarness.startWebService();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void nextSendsFilledDetailsAndSavedUserOpensHome() throws Exception {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The unique id already exists and is non-empty after the first launch, before the user
        // submits anything.
        String uid = AppPreferences.getUniqueId(activity);
        assertFalse(uid.isEmpty());
        assertTrue(AppPreferences.isSignupShown(activity));
        // Position 1 holds the first age, "18", and the last position holds "100".
        assertEquals("18", activity.ageSpinner.getItemAtPosition(1));
        assertEquals("100", activity.ageSpinner.getItemAtPosition(activity.ageSpinner.getCount() - 1));
        assertEquals("Female", activity.genderSpinner.getItemAtPosition(1));

        // With position 1 being 18, position 2 is 19, which is why both copies of the user are
        // expected to carry Age 19.
        activity.ageSpinner.setSelection(2);
        activity.genderSpinner.setSelection(1);
        activity.postcodeField.setText("4000");
        click(activity, "Next");
        // Sending happens asynchronously, so the test idles until the activity finishes, which
        // follows a successful save.
        AppHarness.idleUntil(activity::isFinishing);
        assertEquals(HomeFlipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each received entry is the operation name, a space, then the JSON body. Cutting off the
        // prefix leaves JSON that can be parsed.
        JSONObject sent = new JSONObject(service.received().get(0).substring("SaveAppUser ".length()));
        // The saved user is read straight from the "app_pref" file under the "user_data" key.
        JSONObject saved = new JSONObject(activity.getSharedPreferences("app_pref", Context.MODE_PRIVATE)
                .getString("user_data", ""));
        for (JSONObject user : new JSONObject[] {sent, saved}) {
            assertEquals(uid, user.getString("UID"));
            assertEquals(19, user.getInt("Age"));
            assertEquals("Female", user.getString("Gender"));
            assertEquals("4000", user.getString("PostCode"));
        }

        // A second launch keeps the id created by the first, so it is made only once per install.
        Robolectric.buildActivity(RegistrationActivity.class).setup();
        assertEquals(uid, AppPreferences.getUniqueId(activity));
    }

    @Test
    public void emptyOrOfflineFormSendsNothingAndSkipOpensHome() throws Exception {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Nothing selected and an empty postcode count as no details, so Next stops with a toast.
        click(activity, "Next");
        assertEquals("No details entered.", ShadowToast.getTextOfLatestToast());

        activity.postcodeField.setText("4000");
        // A null active network is how offline is simulated. The form now has a postcode, so only
        // connectivity blocks the request.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        click(activity, "Next");
        assertEquals("No internet connection. Try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(service.received().isEmpty());

        // Skip opens home without storing a user.
        click(activity, "Skip");
        assertEquals(HomeFlipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.hasUser(activity));
    }

    @Test
    public void resultOtherThan200OrFailureToastsAndStays() throws Exception {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        activity.postcodeField.setText("4000");
        // Building the handler by hand drives its callbacks without any network traffic.
        SaveAppUserHandler handler = new SaveAppUserHandler(activity, new LoadingDialog(activity));
        // HTTP 200 is not enough on its own. A SaveAppUserResult of 400 in the body is treated as
        // a failed save.
        handler.onSuccess(200, null, new JSONObject().put("SaveAppUserResult", 400));
        assertEquals("Error saving app user.", ShadowToast.getTextOfLatestToast());
        // Clearing recorded toasts makes the next assertion prove that the failure path toasts by
        // itself.
        ShadowToast.reset();
        handler.onFailure(500, null, new IOException(), (JSONObject) null);
        assertEquals("Error saving app user.", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.hasUser(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * `findViewsWithText` with FIND_VIEWS_WITH_TEXT matches views whose text contains the given
     * string, ignoring case, and the first match is clicked. If nothing matches, `found.get(0)`
     * throws.
     */
    private static void click(RegistrationActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
