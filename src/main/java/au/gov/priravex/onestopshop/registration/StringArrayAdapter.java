/*
 * Spinner adapter for the registration lists, showing each string in one shared item layout.
 * Position 0 is treated as a hint: it shows as the selected text when nothing has been chosen, but
 * it is hidden in the drop-down list. Items must be Strings, because getItemText casts them.
 */
package au.gov.priravex.onestopshop.registration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;

import java.util.List;

class StringArrayAdapter extends ArrayAdapter {
    LayoutInflater inflater;
    int layoutId;

    public StringArrayAdapter(Context context, List items) {
        super(context, R.layout.layout_registration_spinner_item, items);

        layoutId = R.layout.layout_registration_spinner_item;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getItemText(int position) {
        return (String) super.getItem(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when the spinner passes one and inflates only when there is
        // none.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }

        TextView view = (TextView) convertView.findViewById(R.id.reg_spinner_item_text);
        view.setText(getItemText(position));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;

        // A fresh view is inflated for every row instead of reusing convertView, so a hidden hint
        // row is never recycled into a visible one.
        if (position == 0) {
            // Hide the hint item in the drop-down list
            view = inflater.inflate(layoutId, parent, false);
            // GONE keeps the row in the list but gives it no space, so the user cannot pick it.
            view.setVisibility(View.GONE);
        } else {
            view = inflater.inflate(layoutId, parent, false);
        }

        TextView tv = (TextView) view.findViewById(R.id.reg_spinner_item_text);
        tv.setText(getItemText(position));
        parent.setVerticalScrollBarEnabled(false);
        return view;
    }


}
