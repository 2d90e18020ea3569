/*
 * Obtains a GCM registration ID off the UI thread. doInBackground makes the blocking register
 * call, returning the ID or null on IOException. onPostExecute passes that result to deliverResult
 * on the UI thread, which calls onToken for an ID, onError for null, or nothing when no listener
 * was given.
 */
package au.gov.priravex.onestopshop.alerts;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers a device with GCM off the UI thread.
 *
 */
final class RegisterGcmTask extends AsyncTask<Void, Void, String> {

    final Context context;
    final RegistrationListener listener;

    RegisterGcmTask(Context ctx, RegistrationListener listener) {
        context = ctx;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void[] params) {
        String msg;

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        try {
            // register blocks on network I/O, which is why it runs in doInBackground.
            msg = gcm.register("YOUR_GCM_SENDER_ID");
            Log.d("OssPushNotification", "Reg ID: " + msg);

        } catch (IOException ex) {
            // Null is the only failure signal, and deliverResult turns it into onError.
            msg = null;
            ex.printStackTrace();
        }

        return msg;
    }

    protected void deliverResult(String result) {
        if (listener != null) {
            if (result != null) {
                listener.onToken(result);
            } else {
                listener.onError();
            }
        }
    }

    @Override
    protected void onPostExecute(String msg) {
        deliverResult(msg);
    }
}
