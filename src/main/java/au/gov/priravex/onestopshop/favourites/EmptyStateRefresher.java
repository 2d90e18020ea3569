/*
 * Refreshes FavouritesActivity's empty-list display whenever it is told the favourites have
 * changed.
 */
package au.gov.priravex.onestopshop.favourites;

class EmptyStateRefresher implements FavouritesChangeListener {

    final FavouritesActivity activity;

    EmptyStateRefresher(FavouritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.updateEmptyState();
    }
}
