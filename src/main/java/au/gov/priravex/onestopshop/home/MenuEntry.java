package au.gov.priravex.onestopshop.home;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One home menu tile: its title, icon drawable and background colour resource.
 */
public class MenuEntry {
    final String title;
    final int iconRes;
    final int colorRes;

    public MenuEntry(String title, int iconRes, int colorRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }

    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(iconRes);
    }

    /**
     * Returns the colour value, not the resource id.
     */
    public int getColor(Context context) {
        return context.getResources().getColor(colorRes);
    }
}
