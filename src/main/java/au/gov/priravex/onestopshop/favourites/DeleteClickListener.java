package au.gov.priravex.onestopshop.favourites;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final FavouritesAdapter adapter;
    final FavouriteItem item;

    DeleteClickListener(FavouritesAdapter adapter, FavouriteItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        //Delete by removing from object pool and list
        adapter.store.deleteFavourite(item);
        // The stored record is deleted first, then the in-memory entry. The item removed is the
        // one captured when this row was drawn.
        adapter.remove(item);

        //Tell adapter to update the list
        adapter.notifyDataSetChanged();

        // The listener is optional. FavouritesActivity supplies one that switches between the list
        // and the empty-state layout.
        if (adapter.listener != null) {
            adapter.listener.onChanged();
        }
    }
}
