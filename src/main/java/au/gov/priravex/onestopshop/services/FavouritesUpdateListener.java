/*
 * Links FavouritesAdapter's data-change callback to FavouriteServicesActivity, so removing a
 * favourite re-runs the empty-list check.
 */
package au.gov.priravex.onestopshop.services;

class FavouritesUpdateListener implements DataChangeListener {
    final FavouriteServicesActivity activity;

    FavouritesUpdateListener(FavouriteServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        activity.updateEmptyState();
    }
}
