/*
 * Handles an upward swipe on the search bar: a hidden bar is shown; otherwise the bar is hidden
 * and the down arrow shown again.
 */
package au.gov.priravex.onestopshop.home;

import android.view.View;

class SearchArrowListener extends SwipeListener {
    final HomeFlipActivity activity;

    SearchArrowListener(HomeFlipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeUp() {
        if (activity.searchBar.getVisibility() == View.GONE) {
            activity.searchBar.setVisibility(View.VISIBLE);
        } else {
            activity.searchBar.setVisibility(View.GONE);
            activity.arrowDown.setVisibility(View.VISIBLE);
        }
    }
}
