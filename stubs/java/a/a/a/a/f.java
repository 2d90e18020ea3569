// Stands for the crash reporting library's start call; no reports are sent from here, so it only
// accepts the call.
package a.a.a.a;

import android.content.Context;

public class f {
    /** with(context, kits). */
    public static void a(Context context, com.a.a.h... kits) {
    }
}
