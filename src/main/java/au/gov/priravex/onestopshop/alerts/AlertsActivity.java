/*
 * Shows the user's alerts in a list inside the drawer layout. onCreate finds the views, attaches
 * an initially empty AlertsAdapter and then calls fetchAlerts. fetchAlerts posts the device's
 * unique ID to the GetAlerts web method while a non-cancelable loading dialog is shown.
 * AlertsResponseHandler dismisses that dialog when the request finishes, and on success it calls
 * displayAlerts. displayAlerts parses the response, appends the alerts to the adapter and switches
 * between the list and the empty-state layout.
 */
package au.gov.priravex.onestopshop.alerts;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.ListView;

import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;
import au.gov.priravex.onestopshop.common.LoadingDialog;
import au.gov.priravex.onestopshop.network.WebService;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays a list of alerts.
 *
 */
public class AlertsActivity extends BaseDrawerActivity {

    private AlertsAdapter adapter;
    private ListView alertsListView;
    private View noItemLayout;

    /**
     * Called ONLY from the response handler after an alert
     * request has succeeded.
     * @signature void displayAlerts(JSONObject response)
     *
     * @param response the JSON response from the web service.
     */
    void displayAlerts(JSONObject response) {
        // Returns an empty list when the expected keys are missing, so a malformed response shows
        // the empty-state layout.
        ArrayList alerts = OssAlert.parseAlerts(response); // parse the response

        // addAll appends rather than replaces, so each call adds to whatever the adapter already
        // holds.
        adapter.addAll(alerts);
        adapter.notifyDataSetChanged();

        // Must run after the adapter is filled, because the choice depends on adapter.getCount().
        updateEmptyView();
    }

    /**
     * Uses the web service to get the user's alerts.
     */
    private void fetchAlerts() {
        JSONObject params = new JSONObject();
        try {
            // A JSONException here is only printed, and the request is still sent without a UID.
            params.put("UID", AppPreferences.getUniqueId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoadingDialog dialog = new LoadingDialog(this);
        // The dialog can't be cancelled, so it blocks the screen until the response handler's
        // onFinish dismisses it.
        dialog.setCancelable(false);
        WebService.post(this, "GetAlerts", params.toString(), new AlertsResponseHandler(this, dialog));
        dialog.show();
    }

    private void updateEmptyView() {
        // A count of zero hides the list and shows the no-items layout instead.
        if (adapter.getCount() > 0) {
            noItemLayout.setVisibility(View.GONE);
            alertsListView.setVisibility(View.VISIBLE);
        } else {
            noItemLayout.setVisibility(View.VISIBLE);
            alertsListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the parent activity instead of the previous entry on the task stack.
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContent(R.layout.activity_alerts);

        TagManager.getInstance(this).getDataLayer()
                .push("openScreen",
                DataLayer.mapOf("screenName", "Alerts Screen Android"));

        alertsListView = (ListView) findViewById(R.id.alerts_listview);
        noItemLayout = findViewById(R.id.alerts_no_item_layout);

        // The adapter must exist before fetchAlerts runs, because the response handler calls
        // displayAlerts, which uses it.
        adapter = new AlertsAdapter(this, new ArrayList<OssAlert>());
        alertsListView.setAdapter(adapter);

        fetchAlerts();

        setTitleText(getText(R.string.alerts));
    }
}
