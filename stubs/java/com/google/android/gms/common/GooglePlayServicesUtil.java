// Stands for the services library's availability check. No services app exists here; the stand-ins
// answer in its place, so they count as available (code 0).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class GooglePlayServicesUtil {
    /** 0 when available. */
    public static int isGooglePlayServicesAvailable(Activity activity) {
        return 0;
    }

    /** Missing (1), update required (2) or disabled (3). */
    public static boolean isUserRecoverableError(int code) {
        return code == 1 || code == 2 || code == 3;
    }

    /** Tells the user the services are not usable. */
    public static Dialog getErrorDialog(int code, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Services unavailable (code " + code + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
