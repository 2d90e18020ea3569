/*
 * Routes a home tile click by list index: index 0 opens favourites, and any other index logs a Tag
 * Manager menuClick event and opens the service list for that index.
 */
package au.gov.priravex.onestopshop.home;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

class MenuClickListener implements MenuItemListener {
    final HomeFlipActivity activity;

    MenuClickListener(HomeFlipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int id, MenuEntry entry) {
        if (id == 0) {
            activity.openFavourites();
        } else {
            // Whitespace is stripped from the title, so a title "A B" is logged as main_AB.
            TagManager.getInstance(activity.getApplicationContext()).getDataLayer()
                    .push("menuClick",
                            DataLayer.mapOf("menuItem", "main_" + entry.title.replaceAll("\\s+", "")));
            activity.launchServiceList(id);
        }
    }
}
