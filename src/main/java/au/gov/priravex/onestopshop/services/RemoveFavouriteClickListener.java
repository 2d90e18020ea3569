/*
 * Deletes one favourite when its row's Delete button is tapped. It then requeries the adapter's
 * cursor so the list redraws without that row, and notifies the adapter's listener if one is set.
 */
package au.gov.priravex.onestopshop.services;

import android.view.View;

class RemoveFavouriteClickListener implements View.OnClickListener {
    final FavouritesAdapter adapter;
    final QldService service;

    RemoveFavouriteClickListener(FavouritesAdapter adapter, QldService service) {
        this.adapter = adapter;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        adapter.database.removeFavourite(service);
        adapter.getCursor().requery();

        // changeListener may be null, so the notice is optional.
        if (adapter.changeListener != null) {
            adapter.changeListener.onDataChanged();
        }
    }
}
