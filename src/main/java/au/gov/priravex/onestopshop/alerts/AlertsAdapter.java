/*
 * Builds one alert row per list item using the holder pattern. A newly inflated row stores its
 * message and date-time TextViews in an AlertViewHolder tag, and a recycled row reuses that tag,
 * so findViewById is called only on first inflation.
 */
package au.gov.priravex.onestopshop.alerts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;

import java.util.List;

/**
 * Used for display the list of alerts in {@link au.gov.priravex.onestopshop.alerts.AlertsActivity}
 *
 */
public class AlertsAdapter extends ArrayAdapter {

    private LayoutInflater inflater;

    public AlertsAdapter(Context context, List objects) {
        // A resource ID of 0 is passed because getView inflates its own row layout.
        super(context, 0, objects);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlertViewHolder holder;
        if (convertView == null) {
            View v = inflater.inflate(R.layout.layout_alerts_list_item, parent, false);
            holder = new AlertViewHolder();

            holder.titleView = (TextView) v.findViewById(R.id.alerts_item_msg);
            holder.dateTimeView = (TextView) v.findViewById(R.id.alerts_item_datetime);

            // Storing the holder is what lets the convertView branch below recover it without
            // looking up the views again.
            v.setTag(holder);
            convertView = v;
        } else {
            holder = (AlertViewHolder) convertView.getTag();
        }

        OssAlert alert = (OssAlert) getItem(position);

        holder.titleView.setText(alert.message);
        // Date and time are joined with a single space, so "a" and "b" display as "a b".
        holder.dateTimeView.setText(alert.messageDate + " " + alert.messageTime);

        return convertView;
    }
}
