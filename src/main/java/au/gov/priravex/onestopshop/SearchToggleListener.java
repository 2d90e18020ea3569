/*
 * Click handler for the down-arrow image that opens the search panel, or hides it if it is already
 * open.
 */
package au.gov.priravex.onestopshop;

import android.view.View;
import android.view.animation.AnimationUtils;

class SearchToggleListener implements View.OnClickListener {
    final MainActivity activity;

    SearchToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.searchLayout.getVisibility() == View.VISIBLE) {
            // Closing through this path has no animation and leaves both arrows as they are.
            activity.searchLayout.setVisibility(View.GONE);
        } else {
            activity.searchLayout.startAnimation(AnimationUtils.loadAnimation(
                    activity, R.anim.slide_down));
            activity.searchLayout.setVisibility(View.VISIBLE);
            // The down arrow hides itself here; ArrowToggleListener shows it again when the panel
            // collapses.
            activity.arrowDownImage.setVisibility(View.GONE);
        }
    }
}
