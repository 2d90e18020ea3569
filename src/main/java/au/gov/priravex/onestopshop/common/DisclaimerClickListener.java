/*
 * Starts DisclaimerActivity when the side menu's disclaimer text is tapped. The intent is built
 * with the application context but launched from the activity, so it joins the current task
 * without extra flags.
 */
package au.gov.priravex.onestopshop.common;

import android.content.Intent;
import android.view.View;

import au.gov.priravex.onestopshop.disclaimer.DisclaimerActivity;

class DisclaimerClickListener implements View.OnClickListener
{
	final BaseDrawerActivity activity;


	DisclaimerClickListener(BaseDrawerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent disclaimerActivity = new Intent(activity.getApplicationContext(), DisclaimerActivity.class);
		activity.startActivity(disclaimerActivity);
	}
}
