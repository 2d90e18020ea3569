/*
 * Sends a tap on the positive answer to QuestionDialogFragment's static callback, which belongs to
 * whichever dialog newInstance built last.
 */
package au.gov.priravex.onestopshop.common;

import android.view.View;

class PositiveClickListener implements View.OnClickListener
{
	final QuestionDialogFragment fragment;

	PositiveClickListener(QuestionDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		QuestionDialogFragment.listener.onPositiveClicked();
	}
}
