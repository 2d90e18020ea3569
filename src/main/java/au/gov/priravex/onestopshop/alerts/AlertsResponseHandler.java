package au.gov.priravex.onestopshop.alerts;

import au.gov.priravex.onestopshop.common.LoadingDialog;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Used for handling the response after a request is made to obtain a user's alerts.
 *
 */
class AlertsResponseHandler extends JsonHttpResponseHandler {

    /**
     * Kept so the response can be passed back to the activity that made the request.
     */
    final AlertsActivity activity;
    final LoadingDialog dialog;

    AlertsResponseHandler(AlertsActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        // Dismisses the dialog created and shown in AlertsActivity.fetchAlerts.
        dialog.dismiss();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // TODO: handle web request failure
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The activity parses the body and updates the list.
        activity.displayAlerts(response);
    }
}
