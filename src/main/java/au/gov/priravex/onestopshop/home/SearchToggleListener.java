/*
 * Handles a downward swipe on the down arrow: a visible search bar is hidden; otherwise the bar is
 * shown and the arrow hidden, through HomeFlipActivity's fields.
 */
package au.gov.priravex.onestopshop.home;

import android.view.View;

 class SearchToggleListener extends SwipeListener {
        final HomeFlipActivity activity;

        SearchToggleListener(HomeFlipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSwipeDown() {
            if (activity.searchBar.getVisibility() == View.VISIBLE) {
                activity.searchBar.setVisibility(View.GONE);
            } else {
                activity.searchBar.setVisibility(View.VISIBLE);
                activity.arrowDown.setVisibility(View.GONE);
            }
        }
    }
