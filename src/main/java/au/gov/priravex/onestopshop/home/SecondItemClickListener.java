/*
 * Forwards a click on a page's second tile to the adapter's listener, adding 1 to the page's base
 * index. On page 1, base 4 reports index 5.
 */
package au.gov.priravex.onestopshop.home;

import android.view.View;

class SecondItemClickListener implements View.OnClickListener {
    final MenuPagerAdapter adapter;
    final int position;
    final MenuEntry item;

    SecondItemClickListener(MenuPagerAdapter adapter, int position, MenuEntry item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMenuItemClick(position + 1, item);
        }
    }
}
