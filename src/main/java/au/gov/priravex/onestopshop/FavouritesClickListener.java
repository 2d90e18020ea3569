/*
 * Handles taps on the see-all image on the main screen by opening the favourite services list.
 */
package au.gov.priravex.onestopshop;

import android.content.Intent;
import android.view.View;

import au.gov.priravex.onestopshop.services.FavouriteServicesActivity;

class FavouritesClickListener implements View.OnClickListener {
    final MainActivity activity;

    FavouritesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the application context but started through the activity, so
        // the new screen joins the activity's task.
        Intent intent = new Intent(activity.getApplicationContext(),
                FavouriteServicesActivity.class);
        activity.startActivity(intent);
    }
}
