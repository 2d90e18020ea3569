// Stand-in for the support library's up navigation helper.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {

    /** Opens the screen's parent activity from the manifest on top of its task, and finishes the screen. */
    public static void navigateUpFromSameTask(Activity activity) {
        Intent up = activity.getParentActivityIntent();
        if (up != null) {
            activity.startActivity(up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        activity.finish();
    }
}
