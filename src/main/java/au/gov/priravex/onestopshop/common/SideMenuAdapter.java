/*
 * Supplies one row per menu title to the side-menu ListView. The row layout is inflated only when
 * no recycled row is given, and the title is written into its text view.
 */
package au.gov.priravex.onestopshop.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;

import java.util.List;

public class SideMenuAdapter extends ArrayAdapter<String>
{
	LayoutInflater inflater;

	public SideMenuAdapter(Context context, List<String> objects)
	{
		// The resource id 0 is never used, because getView inflates its own row layout.
		super(context, 0, objects);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// parent supplies layout params with attach set to false, because the ListView adds
			// the row itself.
			convertView = inflater.inflate(R.layout.layout_side_menu_list_item, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.side_menu_item_text);
		textView.setText(getItem(position));

		return convertView;
	}
}
