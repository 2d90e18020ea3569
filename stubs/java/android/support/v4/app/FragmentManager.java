// Stand-in for the support library's FragmentManager: wraps the framework's fragment manager.
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction. */
    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    /** findFragmentByTag. */
    public android.app.Fragment a(String tag) {
        return manager.findFragmentByTag(tag);
    }

    public android.app.Fragment findFragmentByTag(String tag) {
        return a(tag);
    }
}
