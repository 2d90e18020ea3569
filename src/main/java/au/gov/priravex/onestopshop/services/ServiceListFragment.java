/*
 * Lists services matching a search term, with a "can't find" bar that asks before leaving for the
 * web browser. The term lives in the fragment's arguments, so newInstance, getSearchTerm,
 * setSearchTerm and refresh all share it. onCreate makes the database helper first. onCreateView
 * then wires the listeners and calls loadServices, which queries, attaches the adapter and applies
 * the filter. Row taps open ServicesWebActivity with the chosen service, and the exit dialog is
 * kept in exitDialog so ExitDialogCallback can dismiss it.
 */
package au.gov.priravex.onestopshop.services;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.common.QuestionDialogFragment;

public class ServiceListFragment extends Fragment {
    AppDatabaseHelper database;
    ServiceListAdapter adapter;
    QuestionDialogFragment exitDialog;
    ListView listView;
    View cantFindLayout;

    /**
     * The term goes into the arguments bundle, which Android keeps when it recreates the fragment.
     */
    public static ServiceListFragment newInstance(String searchTerm) {
        ServiceListFragment frag = new ServiceListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("au.gov.priravex.onestopshop.services.ServiceListFragment.SEARCH_TERM", searchTerm);

        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Depends on the arguments set by newInstance. A fragment made without them has none to read.
     */
    public String getSearchTerm() {
        return getArguments().getString("au.gov.priravex.onestopshop.services.ServiceListFragment.SEARCH_TERM");
    }

    /**
     * Re-runs the search with the current term, for example after setSearchTerm. An empty term
     * leaves the list as it is.
     */
    public void refresh() {
        applySearchFilter();
    }

    void applySearchFilter() {
        CharSequence text = getSearchTerm();

        // With no term, the list keeps whatever loadServices last loaded.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (database != null) {
            // For example, " Car " is searched as "car". The category passed is -1, the same value
            // openService sends on.
            String searchTerm = text.toString().trim().toLowerCase();

            Cursor searchResultCursor = database.searchServices(searchTerm, -1);
            adapter.changeCursor(searchResultCursor);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_list, container, false);

        listView = (ListView) rootView.findViewById(R.id.service_fragment_listview);
        cantFindLayout = rootView.findViewById(R.id.services_list_frag_cant_find_layout);
        Button cantFindBtn = (Button) rootView.findViewById(R.id.services_list_frag_cant_find_btn);

        // This bar is always light gray, unlike ServicesListActivity, which colours it by
        // category.
        cantFindLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
        cantFindBtn.setOnClickListener(new CantFindClickListener(ServiceListFragment.this));

        listView.setOnItemClickListener(new ServiceItemClickListener(ServiceListFragment.this));

        // Runs after listView has been found, because loadServices sets the adapter on it.
        loadServices();

        return rootView;
    }

    /**
     * The dialog is kept in a field because ExitDialogCallback dismisses it through this fragment
     * on either button.
     */
    void showExitDialog() {
        exitDialog = QuestionDialogFragment.newInstance("Exit CivicHub app",
                "You are about to exit the CivicHub app\nand open your web browser\n\u2014 are you sure?",
                "OK", "Cancel", new ExitDialogCallback(ServiceListFragment.this));

        exitDialog.show(getFragmentManager(), "ask");
    }

    void openService(int position) {
        Intent intent = new Intent(getActivity(), ServicesWebActivity.class);
        // The service travels as a Parcelable extra. Passing -1 as SERVICE_CAT makes the web
        // screen's title "All".
        intent.putExtra("au.gov.priravex.onestopshop.services.ServicesWebActivity.SERVICE_OBJ", (QldService) adapter.getItem(position));
        intent.putExtra("SERVICE_CAT", -1);

        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before onCreateView, so loadServices and applySearchFilter have a database
        // to query.
        database = new AppDatabaseHelper(getActivity());
    }

    public void scrollToTop() {
        // listView is null until onCreateView has run; before then the call does nothing.
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
    }

    /**
     * True while the fragment is added, not hidden and its view is on screen.
     */
    public boolean isShowing() {
        return isVisible();
    }

    public void setSearchTerm(String searchTerm) {
        // Changes the same bundle getSearchTerm reads. The list only changes on the next refresh
        // or loadServices.
        getArguments().putString("au.gov.priravex.onestopshop.services.ServiceListFragment.SEARCH_TERM", searchTerm);
    }

    /**
     * The first call builds the adapter from a query with the raw term, and later calls hand the
     * adapter a new one, closing the old. applySearchFilter then
     * passes the trimmed, lower-cased search to the adapter when the term is not empty.
     */
    void loadServices() {
        Cursor cursor = database.searchServices(getSearchTerm(), -1);

        if (adapter == null) {
            adapter = new ServiceListAdapter(getActivity(), cursor);
        } else {
            adapter.changeCursor(cursor);
        }
        // A recreated view has a new list view, which needs the adapter too.
        listView.setAdapter(adapter);

        applySearchFilter();
    }
}
