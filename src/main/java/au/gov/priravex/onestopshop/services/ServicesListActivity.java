/*
 * Shows the services of one category, chosen by the SERVICE_TYPE intent extra, with a search box
 * that narrows the list within that category. The same extra picks the title and the colour of the
 * "can't find" bar. onCreate wires the views and listeners. onResume, which follows it, loads the
 * category's cursor into the adapter and reapplies any search. filterServices and loadServices
 * both swap cursors on that one adapter. Row taps open ServicesWebActivity with the service and
 * its category, and the back key clears a search before it leaves.
 */
package au.gov.priravex.onestopshop.services;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;
import au.gov.priravex.onestopshop.common.QuestionDialogFragment;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

public class ServicesListActivity extends BaseDrawerActivity {
    ListView listView;
    /**
     * Holds the cursor most recently handed to the adapter.
     */
    Cursor cursor;
    AppDatabaseHelper database;
    EditText searchText;
    QuestionDialogFragment confirmDialog;
    ServiceListAdapter adapter;
    View cantFindLayout;
    View noItemsView;

    /**
     * A missing SERVICE_TYPE extra gives -1. That value is passed on as SERVICE_CAT, so the web
     * screen shows the same title as this one.
     */
    void openService(int position) {
        int categoryId = getIntent().getIntExtra("au.gov.priravex.onestopshop.services.ServicesListActivity.SERVICE_TYPE", -1);
        Intent intent = new Intent(this, ServicesWebActivity.class);
        intent.putExtra("au.gov.priravex.onestopshop.services.ServicesWebActivity.SERVICE_OBJ", (QldService)adapter.getItem(position));
        intent.putExtra("SERVICE_CAT", categoryId);

        startActivity(intent);
    }

    /**
     * The dialog is kept in confirmDialog, and NotFoundListener handles its buttons.
     */
    void showExitDialog() {
        confirmDialog = QuestionDialogFragment.newInstance(
                "Exit CivicHub app",
                "You are about to exit the CivicHub app\nand open your web browser\n\u2014 are you sure?",
                "OK", "Cancel", new NotFoundListener(ServicesListActivity.this));

        confirmDialog.show(getSupportFragmentManager(), "ask");
    }

    void applyTitle() {
        // For example, type 7 gives "Transport and Motoring", and a missing extra gives -1 and
        // "All".
        int categoryId = getIntent().getIntExtra("au.gov.priravex.onestopshop.services.ServicesListActivity.SERVICE_TYPE", -1);
        String title = QldService.categoryName(categoryId);
        setTitleText(title);
    }

    /**
     * Empty text reloads the full category list. Otherwise the trimmed, lower-cased text is
     * searched within the same category. The search is skipped until loadServices has made the
     * adapter; onResume applies it then.
     */
    void filterServices() {
        CharSequence text = searchText.getText();

        if (TextUtils.isEmpty(text)) {
            loadServices();
            return;
        }

        if (adapter != null) {
            String searchTerm = text.toString().trim().toLowerCase();
            int categoryId = getIntent().getIntExtra("au.gov.priravex.onestopshop.services.ServicesListActivity.SERVICE_TYPE", -1);

            Cursor searchResultCursor = database.searchServices(searchTerm, categoryId);
            // Storing the result keeps the cursor field pointing at the one the adapter holds.
            cursor = searchResultCursor;
            adapter.changeCursor(cursor);

            adapter.notifyDataSetChanged();
        }
    }

    void loadServices() {
        int categoryId = getIntent().getIntExtra("au.gov.priravex.onestopshop.services.ServicesListActivity.SERVICE_TYPE", -1);
        cursor = database.getServicesByCategory(categoryId);

        // The adapter is created on the first load only. Later loads hand the new cursor to the
        // existing adapter, which closes the old one.
        if (adapter == null) {
            adapter = new ServiceListAdapter(this, cursor);
            listView.setAdapter(adapter);
        } else {
            adapter.changeCursor(cursor);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // While the box has text, back only clears it. The next press leaves and navigates up to
        // the parent screen.
        if (!TextUtils.isEmpty(searchText.getText())) {
            searchText.setText("");
        } else {
            super.onBackPressed();
            NavUtils.navigateUpFromSameTask(ServicesListActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedMenuItem = -1;

        setMainContent(R.layout.activity_services_list);

        // Google Tag Manager event
        TagManager.getInstance(this).getDataLayer()
                .push("openScreen", DataLayer.mapOf("screenName", "Services List Screen"));

        listView = (ListView) findViewById(R.id.services_list);
        searchText = (EditText) findViewById(R.id.services_list_search_text);
        cantFindLayout = findViewById(R.id.services_list_cant_find_layout);
        Button cantFindBtn = (Button) findViewById(R.id.services_list_cant_find_btn);
        // listView is given only for layout parameters; the view is not attached to it.
        noItemsView = getLayoutInflater().inflate(R.layout.layout_no_items_view, listView, false);

        listView.setOnItemClickListener(new ServicesListItemClickListener(ServicesListActivity.this));

        searchText.addTextChangedListener(new ServiceSearchWatcher(ServicesListActivity.this));

        // The same extra as applyTitle. For example, -1 maps to default_pink and 3 to
        // environment_green.
        int serviceCat = getIntent().getIntExtra("au.gov.priravex.onestopshop.services.ServicesListActivity.SERVICE_TYPE", -1);

        // layout colors for categories
        int color = QldService.colorForCategory(serviceCat);
        cantFindLayout.setBackgroundColor(getResources().getColor(color));

        cantFindBtn.setOnClickListener(new CantFindButtonListener(ServicesListActivity.this));

        // On a fresh start adapter is still null here. loadServices in onResume creates it and
        // sets it on the list.
        listView.setAdapter(adapter);

        // Must exist before onResume calls loadServices.
        database = new AppDatabaseHelper(this);

        applyTitle();

        // Action bar taps are handled by ScrollToTopListener.
        setActionBarClickListener(new ScrollToTopListener(ServicesListActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the list is re-queried each time the screen returns. A search
        // still in the box, or restored with the screen, is applied again.
        loadServices();
        if (!TextUtils.isEmpty(searchText.getText())) {
            filterServices();
        }
    }
}
