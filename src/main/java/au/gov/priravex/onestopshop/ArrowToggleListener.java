/*
 * Click handler for the up-arrow image on MainActivity that toggles the search panel by reaching
 * into the activity's package-private searchLayout and arrowDownImage fields.
 */
package au.gov.priravex.onestopshop;

import android.view.View;
import android.view.animation.AnimationUtils;

class ArrowToggleListener implements View.OnClickListener {
        final MainActivity activity;

        ArrowToggleListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.searchLayout.getVisibility() == View.GONE) {
                // The animation starts before the layout becomes visible, so the panel slides in
                // from hidden.
                activity.searchLayout.startAnimation(AnimationUtils
                        .loadAnimation(activity, R.anim.slide_down));
                activity.searchLayout.setVisibility(View.VISIBLE);
            } else {
                activity.searchLayout.setVisibility(View.GONE);
                activity.searchLayout.startAnimation(AnimationUtils
                        .loadAnimation(activity, R.anim.slide_up));
                // Brings back the down arrow that SearchToggleListener hid when it opened the
                // panel.
                activity.arrowDownImage.setVisibility(View.VISIBLE);
            }
        }
    }
