/*
 * Opens the side menu if it is closed, and closes it if it is open, when the action bar's left
 * button is tapped.
 */
package au.gov.priravex.onestopshop.common;

import android.view.View;

class DrawerToggleClickListener implements View.OnClickListener
{
	final BaseDrawerActivity activity;

	DrawerToggleClickListener(BaseDrawerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.toggleSideMenu();
	}
}
