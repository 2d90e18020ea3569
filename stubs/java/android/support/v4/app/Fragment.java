// Stand-in for the support library's Fragment, under the member names the app calls; it runs
// on the framework's android.app.Fragment, whose callbacks call the app's overrides.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    @Override
    public void onAttach(Activity activity) {
        a(activity);
    }

    /** onAttach. */
    public void a(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView: no view unless a subclass makes one. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** setArguments. */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getArguments. */
    public final Bundle i() {
        return getArguments();
    }

    /** getActivity. */
    public final Activity j() {
        return getActivity();
    }

    /** getFragmentManager. */
    public final FragmentManager l() {
        return new FragmentManager(getFragmentManager());
    }

    /** startActivity. */
    public void a(Intent intent) {
        startActivity(intent);
    }
}
