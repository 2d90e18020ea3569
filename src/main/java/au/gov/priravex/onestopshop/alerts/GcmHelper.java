package au.gov.priravex.onestopshop.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.network.WebService;

import com.google.android.gms.common.GooglePlayServicesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for sending registration data to the web service and pulling
 * registration data out of SharedPreferences.
 *
 */
public class GcmHelper {
    /**
     * Uses the same UID as the alerts request, so both calls identify the same user.
     */
    static String getUid(Context ctx) { return AppPreferences.getUniqueId(ctx); }

    /**
     * Registers a device with GCM.
     *
     * @param ctx the application context.
     *
     * @param listener the registration listener.
     */
    public static void registerDevice(Context ctx, RegistrationListener listener) {
        // Runs asynchronously; the listener is called on the UI thread once registration ends.
        new RegisterGcmTask(ctx, listener).execute();
    }

    /**
     * Saves the push token to SharedPreferences.
     *
     * @param ctx the application context.
     *
     * @param token the push token.
     */
    public static void saveToken(Context ctx, String token) {
        SharedPreferences prefs = ctx.getSharedPreferences("gcm_prefs", Context.MODE_PRIVATE);
        // apply updates the in-memory value at once, so a getToken straight after sees the new
        // token.
        prefs.edit().putString("token", token).apply();
    }

    /**
     * Sends the token to the web service.
     *
     * @param ctx the application context.
     *
     * @param token the push token.
     *
     * @param listener the save token listener.
     */
    public static void sendTokenToServer(Context ctx, String token, TokenSaveListener listener) {
        JSONObject postData = new JSONObject();

        try {
            postData.put("DeviceTypeID", 2);
            postData.put("DeviceToken", token);
            // If a put fails, the fields not yet added are missing but the body is still posted.
            postData.put("UID", getUid(ctx));
        } catch (JSONException je) {
            je.printStackTrace();
        }

        // Result codes and failures reach the listener through SaveTokenCallback.
        WebService.post(ctx, "SaveDeviceNotificationToken", postData.toString(), new SaveTokenCallback(listener));
    }

    /**
     * Checks the device for Google Play Services, returns true if the
     * device is capable of using Google Play Services.
     *
     * @param activity the activity used to show the error dialog.
     *
     * @returns true if Google Play Services are available.
     */
    public static boolean checkPlayServices(Activity activity) {
        boolean supported = false;
        // Only result code 0 counts as supported.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // When isUserRecoverableError accepts the code a dialog is shown, but false is still returned.
                Dialog errDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        9000);
                errDialog.show();
            } else {
                Log.i("PUSH_NOTIF", "This device is not supported.");
            }
        } else {
            supported = true;
        }

        return supported;
    }

    /**
     * Returns the push token from SharedPreferences
     *
     * @returns the push token from SharedPreferences
     */
    public static String getToken(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("gcm_prefs", Context.MODE_PRIVATE);
        // Returns "" when no token has been saved.
        return prefs.getString("token", "");
    }
}
