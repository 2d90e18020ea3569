/*
 * Ties a view click to its ServicesWebActivity and keeps only that reference, so one instance
 * serves every later click.
 */
package au.gov.priravex.onestopshop.services;

import android.view.View;

class ToggleFavouriteClickListener implements View.OnClickListener {
    final ServicesWebActivity activity;

    ToggleFavouriteClickListener(ServicesWebActivity activity) {
        // A click calls the activity's toggleFavourite.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavourite();
    }
}
