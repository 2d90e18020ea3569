/*
 * Checks push-notification registration and display under Robolectric, using the app's
 * preferences, the web service started by AppHarness and the recorded notifications. The first
 * test swaps the AsyncTask executor for one that counts tasks. It then launches HomeFlipActivity
 * three times to show that registration runs only once a user is saved and no token is stored, and
 * it reads the request body the service received. The second test calls SaveTokenCallback directly
 * to show which responses count as saved. The third follows a receive broadcast to
 * OssGcmIntentService and uses the notify helper to read the notification that service posts.
 */
package au.gov.priravex.onestopshop.alerts;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import au.gov.priravex.onestopshop.AppHarness;
import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.home.HomeFlipActivity;
import au.gov.priravex.onestopshop.registration.AppUser;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void registersOnlyForSavedUserWithoutTokenAndStoresTokenTheServiceAccepted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger tasks = new AtomicInteger();
        // Each task is counted and then run on its own thread, so the network call can finish
        // while idleUntil waits; the count is how the test tells whether registration started at
        // all.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            tasks.incrementAndGet();
            new Thread(task).start();
        });
        AppPreferences.setHelpDisplayed(app, true);
        AppPreferences.saveUniqueId(app, "uid-7");
        StubWebService service = AppHarness.startWebService();
        try {
            // A user ID is stored but no user is saved, so setup must start no task and the count
            // stays 0.
            Robolectric.buildActivity(HomeFlipActivity.class).setup();
            assertEquals(0, tasks.get());

            AppPreferences.saveUser(app, new AppUser());
            Robolectric.buildActivity(HomeFlipActivity.class).setup();
            // The token only becomes non-empty once the service's reply has been accepted, so this
            // wait also covers the save round trip.
            AppHarness.idleUntil(() -> !GcmHelper.getToken(app).isEmpty());
            // Each received entry is the method name, a space and the JSON body; cutting that
            // prefix leaves "{...}" for JSONObject to parse.
            JSONObject sent = new JSONObject(service.received().get(0).substring("SaveDeviceNotificationToken ".length()));
            assertEquals(GcmHelper.getToken(app), sent.getString("DeviceToken"));
            assertEquals("uid-7", sent.getString("UID"));
            assertEquals(2, sent.getInt("DeviceTypeID"));

            // A saved user now has a stored token, so a third launch adds no task and the count
            // stays at the 1 from the second launch.
            Robolectric.buildActivity(HomeFlipActivity.class).setup();
            assertEquals(1, tasks.get());
        } finally {
            service.stop();
        }
    }

    @Test
    public void tokenCountsAsSavedOnlyOnResult200() throws Exception {
        List<String> calls = new ArrayList<>();
        SaveTokenCallback callback = new SaveTokenCallback(new TokenSaveListener() {
            @Override
            public void onSaved() {
                calls.add("saved");
            }

            @Override
            public void onSaveFailed() {
                calls.add("failed");
            }
        });
        // A result of 400, or no result field at all, calls neither listener method, so nothing is
        // recorded.
        callback.onSuccess(200, null, new JSONObject().put("SaveDeviceNotificationTokenResult", 400));
        callback.onSuccess(200, null, new JSONObject());
        assertTrue(calls.isEmpty());
        callback.onSuccess(200, null, new JSONObject().put("SaveDeviceNotificationTokenResult", 200));
        // A transport failure goes to onSaveFailed, so the calls end as "saved" then "failed".
        callback.onFailure(500, null, "", new IOException());
        assertEquals(Arrays.asList("saved", "failed"), calls);
    }

    @Test
    public void pushIsShownAsNotificationThatOpensAlerts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Idling the main looper delivers the broadcast, whose receiver is expected to start the
        // intent service with the same extras.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "Road closed"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OssGcmIntentService.class.getName(), started.getComponent().getClassName());

        Notification notification = notify(started);
        assertEquals("Road closed", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(AlertsActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Waits until the latest wake lock is released, which shows the service lets go of it
        // after posting.
        AppHarness.idleUntil(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());

        // For these two message types the text gets a prefix ahead of the message instead of being
        // the alert alone.
        for (String type : new String[] {"send_error", "deleted_messages"}) {
            Intent push = new Intent().putExtra("message_type", type).putExtra("alert", "Road closed");
            String text = notify(push).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            assertTrue(text, text.startsWith(type.equals("send_error") ? "Send error: " : "Deleted messages on server: "));
        }
    }

    /**
     * cancelAll runs first so the wait cannot succeed on a notification left by an earlier call;
     * 9999 is the ID every lookup here uses, and startCommand passes flags 0 and start ID 1.
     */
    private static Notification notify(Intent intent) throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        manager.cancelAll();
        Robolectric.buildService(OssGcmIntentService.class, intent).create().startCommand(0, 1);
        AppHarness.idleUntil(() -> shadowOf(manager).getNotification(9999) != null);
        return shadowOf(manager).getNotification(9999);
    }
}
