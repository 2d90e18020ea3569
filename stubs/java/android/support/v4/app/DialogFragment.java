// Stand-in for the support library's DialogFragment, on the framework's android.app.DialogFragment.
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {

    /** Shows the dialog through the support fragment manager. */
    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
