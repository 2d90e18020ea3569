package au.gov.priravex.onestopshop.alerts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an alert retrieved from the web service.
 *
 */
public class OssAlert implements Parcelable {

    /**
     * The ID of the alert.
     *
     * String alertId;
     */
    String alertId;

    /**
     * The message field of the alert.
     *
     * String message;
     */
    String message;

    /**
     * The date field of the alert.
     *
     * String messageDate;
     */
    String messageDate;
    /**
     * The time field of the alert.
     * String messageTime;
     */
    String messageTime;

    /**
     * Creates an OssAlert object from JSON data.
     *
     * @param json the JSON data.
     * @signature OssAlert fromJson(JSONObject json)
     *
     * @return the created alert object.
     */
    public static OssAlert fromJson(JSONObject json) {
        // A missing key stops the remaining reads; the alert is still returned, with null in every
        // field not yet read.
        OssAlert alert = new OssAlert();
        try {
            alert.alertId = json.getString("AlertID");
            alert.message = json.getString("Message");
            alert.messageDate = json.getString("MessageDate");
            alert.messageTime = json.getString("MessageTime");
        } catch (JSONException je) {
            je.printStackTrace();
        }

        return alert;
    }

    /**
     * Parses the JSON response from the web service for alerts.
     *
     * @param response the web service response.
     * @signature ArrayList parseAlerts(JSONObject response)
     *
     * @return the list of alerts.
     */
    public static ArrayList parseAlerts(JSONObject response) {
        // Holds OssAlert items; empty when the response has no alerts or cannot be parsed.
        ArrayList alerts = new ArrayList();

        // If a lookup fails partway, the alerts parsed before it are kept and returned.
        try {
            // Expected shape: {"GetAlertResult": {"Alerts": [ {...}, ... ]}}.
            JSONObject result = response.getJSONObject("GetAlertResult");
            JSONArray alertsArr = result.getJSONArray("Alerts");

            int len = alertsArr.length();
            for (int i = 0; i < len; ++i) {
                OssAlert alert = fromJson(alertsArr.getJSONObject(i));
                alerts.add(alert);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }

        return alerts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Parcelable requires a public static field named CREATOR.
     */
    public static final Creator CREATOR = new OssAlertCreator();
}
