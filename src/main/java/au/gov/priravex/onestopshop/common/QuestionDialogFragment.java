/*
 * A dialog without a title bar that shows a header, a question and two answer texts. All four are
 * passed as strings to newInstance and stored in the fragment arguments. Taps on the answers go
 * through PositiveClickListener and NegativeClickListener to a callback held in a static field.
 * Every instance therefore shares the callback from the most recent newInstance call.
 */
package au.gov.priravex.onestopshop.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;

public class QuestionDialogFragment extends DialogFragment
{

	/**
	 * Because this field is static, it is not saved with the arguments and is replaced each time
	 * newInstance runs.
	 */
	static QuestionDialogCallback listener;

	public static QuestionDialogFragment newInstance(String header, String question, String positive, String negative, QuestionDialogCallback listener)
	{
		QuestionDialogFragment frag = new QuestionDialogFragment();
		Bundle args = new Bundle();
		args.putString("header", header);
		args.putString("question", question);
		args.putString("positive", positive);
		args.putString("negative", negative);
		frag.setArguments(args);
		QuestionDialogFragment.listener = listener;
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dialog_question, container);
		// This must come before the dialog's content is set, which DialogFragment does after this
		// method returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Taps outside the dialog don't dismiss it; the user has to pick an answer or press back.
		getDialog().setCanceledOnTouchOutside(false);

		TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
		TextView tvQuestion = (TextView) view.findViewById(R.id.tv_question);
		TextView tvAnswerPositive = (TextView) view.findViewById(R.id.tv_answer_positive);
		TextView tvAnswerNegative = (TextView) view.findViewById(R.id.tv_answer_negative);

		tvHeader.setText(getArguments().getString("header"));
		tvQuestion.setText(getArguments().getString("question"));
		tvAnswerPositive.setText(getArguments().getString("positive"));
		tvAnswerNegative.setText(getArguments().getString("negative"));

		tvAnswerPositive.setOnClickListener(new PositiveClickListener(this));
		tvAnswerNegative.setOnClickListener(new NegativeClickListener(this));

		return view;

	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

}
