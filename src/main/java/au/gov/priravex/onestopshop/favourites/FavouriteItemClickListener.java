/*
 * Forwards a tapped favourites row to FavouritesActivity.openFavourite, passing only the row
 * position.
 */
package au.gov.priravex.onestopshop.favourites;

import android.view.View;
import android.widget.AdapterView;

class FavouriteItemClickListener implements AdapterView.OnItemClickListener {

    final FavouritesActivity activity;

    FavouriteItemClickListener(FavouritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long l) {
        // openFavourite looks the position up with adapter.getItem, so it refers to the tapped
        // row.
        activity.openFavourite(position);
    }
}
