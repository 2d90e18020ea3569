/*
 * Fills a four-tile page layout with icons and background colours from a copy of HomeMenuItems,
 * one page per position; it sets no titles and no click handlers. getCount is fixed at 5 however
 * many items the copy holds, and getItem and getItemId just return the position. A page view is
 * reused when the framework passes one back, and all four tiles are rewritten on each call.
 */
package au.gov.priravex.onestopshop.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.gov.priravex.onestopshop.R;

import java.util.ArrayList;
import java.util.List;

public class GridPageAdapter extends BaseAdapter {
    private int pageCount = 5;
    private LayoutInflater inflater;
    private List items;
    private Context context;

    public GridPageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // The copy is taken once, at construction, so later changes to the shared static list do
        // not reach this adapter.
        items = new ArrayList<>(HomeMenuItems.menuItems);
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated with no parent, so the page root's layout parameters are not
            // applied; an existing convertView is reused as it is.
            convertView = inflater.inflate(R.layout.page, null);
        }
        MenuItemData item1;
        MenuItemData item2;
        MenuItemData item3;
        MenuItemData item4;
        // The tiles take items (i*4)-4 to (i*4)-1, which is position*4 to position*4+3. Position 1
        // gives i = 2 and items 4 to 7, and the position 0 branch picks the same 0 to 3 the
        // formula would.
        int i = position + 1;
        if (position == 0) {
            // The list is raw, so each element is cast, and any element other than MenuItemData
            // throws ClassCastException here.
            item1 = (MenuItemData) items.get(0);
            item2 = (MenuItemData) items.get(1);
            item3 = (MenuItemData) items.get(2);
            item4 = (MenuItemData) items.get(3);
        } else {
            item1 = (MenuItemData) items.get((i * 4) - 4);
            item2 = (MenuItemData) items.get((i * 4) - 3);
            item3 = (MenuItemData) items.get((i * 4) - 2);
            item4 = (MenuItemData) items.get((i * 4) - 1);
        }

        ImageView image1 = (ImageView) convertView.findViewById(R.id.img_1);
        LinearLayout panel1 = (LinearLayout) convertView.findViewById(R.id.ll_first);
        image1.setImageDrawable(context.getResources().getDrawable(item1.iconResId));
        panel1.setBackgroundColor(context.getResources().getColor(item1.colorResId));

        ImageView image2 = (ImageView) convertView.findViewById(R.id.img_2);
        LinearLayout panel2 = (LinearLayout) convertView.findViewById(R.id.ll_second);
        image2.setImageDrawable(context.getResources().getDrawable(item2.iconResId));
        panel2.setBackgroundColor(context.getResources().getColor(item2.colorResId));

        ImageView image3 = (ImageView) convertView.findViewById(R.id.img_3);
        LinearLayout panel3 = (LinearLayout) convertView.findViewById(R.id.ll_third);
        image3.setImageDrawable(context.getResources().getDrawable(item3.iconResId));
        panel3.setBackgroundColor(context.getResources().getColor(item3.colorResId));

        ImageView image4 = (ImageView) convertView.findViewById(R.id.img_4);
        LinearLayout panel4 = (LinearLayout) convertView.findViewById(R.id.ll_fourth);
        image4.setImageDrawable(context.getResources().getDrawable(item4.iconResId));
        panel4.setBackgroundColor(context.getResources().getColor(item4.colorResId));
        return convertView;
    }
}
