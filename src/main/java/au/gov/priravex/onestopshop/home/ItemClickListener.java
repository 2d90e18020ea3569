/*
 * Forwards a click on a page's first tile to the adapter's listener with the base index unchanged.
 * The listener is read at click time, and when it is null no call is made.
 */
package au.gov.priravex.onestopshop.home;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MenuPagerAdapter adapter;
    final int position;
    final MenuEntry item;

    ItemClickListener(MenuPagerAdapter adapter, int position, MenuEntry item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMenuItemClick(position, item);
        }
    }
}
