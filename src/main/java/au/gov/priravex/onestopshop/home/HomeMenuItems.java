/*
 * Builds, once at class initialisation, a shared list of nine MenuItemData entries with each home
 * tile's text, icon and colour resources and positions 1 to 9 in list order. GridPageAdapter
 * copies this list.
 */
package au.gov.priravex.onestopshop.home;

import au.gov.priravex.onestopshop.R;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuItems {
    /**
     * The reference is final, but the ArrayList is raw and mutable, so readers must cast its
     * elements and any code can still change its contents.
     */
    public static final List menuItems;

    static {
        menuItems = new ArrayList();
        menuItems.add(new MenuItemData(R.string.qgov_favourites, R.drawable.favourites, R.color.qgov_favourites_pink, 1));
        menuItems.add(new MenuItemData(R.string.business, R.drawable.business, R.color.business_blue, 2));
        menuItems.add(new MenuItemData(R.string.emergency, R.drawable.emergency, R.color.emergency_orange, 3));
        menuItems.add(new MenuItemData(R.string.environment, R.drawable.environment, R.color.environment_green, 4));
        menuItems.add(new MenuItemData(R.string.homes, R.drawable.housing, R.color.housing_blue, 5));
        menuItems.add(new MenuItemData(R.string.recreation, R.drawable.recreation, R.color.recreation_purple, 6));
        menuItems.add(new MenuItemData(R.string.seniors, R.drawable.seniors, R.color.seniors_yellow, 7));
        menuItems.add(new MenuItemData(R.string.motoring, R.drawable.car, R.color.transport_blue, 8));
        menuItems.add(new MenuItemData(R.string.rights, R.drawable.rights, R.color.rights_red, 9));
    }
}
