// Stand-in for the support library's activity base (AppCompat activity), on android.app.Activity.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class e extends Activity {

    /** getSupportFragmentManager. */
    public FragmentManager f() {
        return getSupportFragmentManager();
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /** getSupportActionBar: null when the theme has no action bar. */
    public a g() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a(actionBar);
    }
}
