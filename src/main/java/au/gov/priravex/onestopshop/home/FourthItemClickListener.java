/*
 * Forwards a click on a page's fourth tile to the adapter's listener, adding 3 to the page's base
 * index. On page 1, base 4 reports index 7.
 */
package au.gov.priravex.onestopshop.home;

import android.view.View;

class FourthItemClickListener implements View.OnClickListener {
    final MenuPagerAdapter adapter;
    final int position;
    final MenuEntry item;

    FourthItemClickListener(MenuPagerAdapter adapter, int position, MenuEntry item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMenuItemClick(position + 3, item);
        }
    }
}
