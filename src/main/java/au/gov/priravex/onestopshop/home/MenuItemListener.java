/*
 * Callback for a home menu tile click, given the tile's list index and its entry.
 */
package au.gov.priravex.onestopshop.home;

public interface MenuItemListener {
    void onMenuItemClick(int id, MenuEntry entry);
}
