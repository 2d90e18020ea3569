/*
 * Passes a tap on the dialog's negative answer to the static callback set by the most recent
 * QuestionDialogFragment.newInstance call.
 */
package au.gov.priravex.onestopshop.common;

import android.view.View;

class NegativeClickListener implements View.OnClickListener
{
	final QuestionDialogFragment fragment;

	NegativeClickListener(QuestionDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		QuestionDialogFragment.listener.onNegativeClicked();
	}
}
