/*
 * Immutable record of one home tile: its text, icon and colour resource ids and a position number,
 * all set once by the constructor.
 */
package au.gov.priravex.onestopshop.home;

public final class MenuItemData {
        public final int textResId;
        public final int iconResId;
        public final int colorResId;
        public final int position;

        public MenuItemData(int textResId, int iconResId, int colorResId, int position) {
            this.textResId = textResId;
            this.iconResId = iconResId;
            this.colorResId = colorResId;
            this.position = position;
        }
    }
