// Stands for the services library's availability check. No services app exists here; the stand-ins
// answer in its place, so they count as available (code 0).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class d {
    /** isGooglePlayServicesAvailable: 0 when available. */
    public static int a(Activity activity) {
        return 0;
    }

    /** isUserRecoverableError: missing (1), update required (2) or disabled (3). */
    public static boolean b(int code) {
        return code == 1 || code == 2 || code == 3;
    }

    /** getErrorDialog: tells the user the services are not usable. */
    public static Dialog a(int code, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Services unavailable (code " + code + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
