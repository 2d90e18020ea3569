/*
 * Starts FavouritesActivity above the current screen when the side-menu button wired in
 * BaseDrawerActivity.setupSideMenu is tapped; the selected menu position is left unchanged.
 */
package au.gov.priravex.onestopshop.common;

import android.content.Intent;
import android.view.View;

import au.gov.priravex.onestopshop.favourites.FavouritesActivity;

class FavouritesClickListener implements View.OnClickListener
{
	final BaseDrawerActivity activity;

	FavouritesClickListener(BaseDrawerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent favouritesActivity = new Intent(activity.getApplicationContext(), FavouritesActivity.class);
		activity.startActivity(favouritesActivity);
	}
}
