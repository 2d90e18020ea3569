/*
 * Handles push intents passed on by OssGcmBroadcastReceiver on the IntentService worker thread.
 * onHandleIntent reads the message type and turns send errors, deleted-message notices and
 * ordinary messages into a single notification. Tapping that notification opens AlertsActivity.
 * The receiver's wake lock is released at the end for every intent.
 */
package au.gov.priravex.onestopshop.alerts;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import au.gov.priravex.onestopshop.R;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Handles a push notification once it has been received.
 *
 */
public class OssGcmIntentService extends IntentService {
    public OssGcmIntentService() {
        super("OssGcmIntentService");
    }

    private void showNotification(String msg) {
        NotificationManager notifMgr =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping the notification launches AlertsActivity, and setAutoCancel below removes the
        // notification after the tap.
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                new Intent(this, AlertsActivity.class), 0);

        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.about_smile)
                .setContentTitle("QGov")
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg);
        
        notifBuilder.setContentIntent(pi);

        // The fixed ID 9999 means each new push replaces the notification already shown instead of
        // adding another.
        notifMgr.notify(9999, notifBuilder.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Intents with no extras produce no notification, but they still reach
        // completeWakefulIntent below.
        if (!extras.isEmpty()) {
            if ("send_error".equals(messageType)) {
                showNotification("Send error: " + extras.toString());
            } else if ("deleted_messages".equals(messageType)) {
                showNotification("Deleted messages on server: " + extras.toString());
            } else if ("gcm".equals(messageType)) {

                String msg = "";
                // An ordinary message without an "alert" extra still posts a notification, with
                // empty text.
                if (extras.containsKey("alert")) {
                    msg = extras.getString("alert");
                }

                showNotification(msg);

                Log.i("OssGcmIntentService", "Received: " + extras.toString());
            }
        }
        // Releases the wake lock taken by startWakefulService; leaving this out would keep the
        // device awake.
        OssGcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
