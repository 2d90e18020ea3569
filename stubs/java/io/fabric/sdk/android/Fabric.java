// Stands for the crash reporting library's start call; no reports are sent from here, so it only
// accepts the call.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static void with(Context context, Crashlytics... kits) {
    }
}
