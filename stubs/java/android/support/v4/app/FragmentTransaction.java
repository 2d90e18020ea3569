// Stand-in for the support library's FragmentTransaction: wraps the framework's transaction.
package android.support.v4.app;

public class FragmentTransaction {
    final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace(containerViewId, fragment, tag). */
    public FragmentTransaction b(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** show. */
    public FragmentTransaction c(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    /** addToBackStack. */
    public FragmentTransaction a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        return a(name);
    }

    /** setCustomAnimations(enter, exit). */
    public FragmentTransaction a(int enter, int exit) {
        transaction.setCustomAnimations(enter, exit);
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return a(enter, exit);
    }

    /** commit. */
    public int a() {
        return transaction.commit();
    }
}
