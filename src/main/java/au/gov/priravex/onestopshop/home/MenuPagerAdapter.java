/*
 * Pages the menu entries four at a time for the flip view. Each page view shows the icon, colour
 * and title of up to four entries. Each filled tile gets a click listener that reports the entry's
 * list index and the entry to the stored MenuItemListener. The tile listener classes read the
 * package-private listener field when a click happens.
 */
package au.gov.priravex.onestopshop.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;

import java.util.List;

public class MenuPagerAdapter extends ArrayAdapter<MenuEntry> {

    LayoutInflater inflater;
    MenuItemListener listener;

    public MenuPagerAdapter(Context context, List<MenuEntry> data, MenuItemListener listener) {
        super(context, 0, data);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    // One page per four entries, rounded up.
    @Override
    public int getCount() {
        // With 9 entries, 9 / 4 is 2 and the remainder of 1 adds a page, giving 3; an empty list
        // gives 0 pages.
        int count = super.getCount() / 4;
        if (super.getCount() % 4 > 0) {
            count++;
        }
        return count;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is ignored, so no tile content or
        // click listener carries over from another page.
        View view = inflater.inflate(R.layout.page, parent, false);

        ImageView image1 = (ImageView) view.findViewById(R.id.img_1);
        LinearLayout panel1 = (LinearLayout) view.findViewById(R.id.ll_first);
        TextView text1 = (TextView) view.findViewById(R.id.tv_first);

        ImageView image2 = (ImageView) view.findViewById(R.id.img_2);
        LinearLayout panel2 = (LinearLayout) view.findViewById(R.id.ll_second);
        TextView text2 = (TextView) view.findViewById(R.id.tv_second);

        ImageView image3 = (ImageView) view.findViewById(R.id.img_3);
        LinearLayout panel3 = (LinearLayout) view.findViewById(R.id.ll_third);
        TextView text3 = (TextView) view.findViewById(R.id.tv_third);

        ImageView image4 = (ImageView) view.findViewById(R.id.img_4);
        LinearLayout panel4 = (LinearLayout) view.findViewById(R.id.ll_fourth);
        TextView text4 = (TextView) view.findViewById(R.id.tv_fourth);
        // This is the first list index on the page; for example, page 2 starts at 8.
        int index = position * 4;

        // Each slot is filled only if its index exists. With 9 entries, page 2 fills only the
        // first slot; the other three keep the layout's defaults and get no click listener.
        if (super.getCount() > index) {
            MenuEntry menuItem = getItem(index);
            image1.setImageDrawable(menuItem.getIcon(getContext()));
            panel1.setBackgroundColor(menuItem.getColor(getContext()));
            text1.setText(menuItem.title);
            panel1.setOnClickListener(new ItemClickListener(this, index, menuItem));
        }
        if (super.getCount() > index+1) {

            MenuEntry menuItem = getItem(index+1);
            image2.setImageDrawable(menuItem.getIcon(getContext()));
            panel2.setBackgroundColor(menuItem.getColor(getContext()));
            text2.setText(menuItem.title);
            // The page's base index is passed here, not index+1. SecondItemClickListener adds the
            // 1 itself, just as the third and fourth listeners add 2 and 3.
            panel2.setOnClickListener(new SecondItemClickListener(this, index, menuItem));
        }
        if (super.getCount() > index+2) {

            MenuEntry menuItem = getItem(index+2);
            image3.setImageDrawable(menuItem.getIcon(getContext()));
            panel3.setBackgroundColor(menuItem.getColor(getContext()));
            text3.setText(menuItem.title);
            panel3.setOnClickListener(new ThirdItemClickListener(this, index, menuItem));

        }
        if (super.getCount() > index+3) {

            MenuEntry menuItem = getItem(index+3);
            image4.setImageDrawable(menuItem.getIcon(getContext()));
            panel4.setBackgroundColor(menuItem.getColor(getContext()));
            text4.setText(menuItem.title);
            panel4.setOnClickListener(new FourthItemClickListener(this, index, menuItem));

        }
        return view;
    }

}
