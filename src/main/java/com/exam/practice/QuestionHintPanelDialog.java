/*
 * Shows one question's explanation in a dialog. newInstance packs the category, test and question
 * ids into the arguments, and onCreate unpacks them. onCreateView builds the view, wires the close
 * button to dismiss the dialog, and loads the explanation from QuestionsManager as HTML.
 */
package com.exam.practice;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.exam.datamanager.QuestionsManager;
import com.exam.spardhapariksha.R;

public class QuestionHintPanelDialog extends DialogFragment {
	private static final String ARG_CATEGORYID = "CATEGORYID";
	private static final String ARG_TESTID = "TESTID";
	private static final String ARG_QUESTIONID = "QUESTIONID";
	private TextView txtTile;
	private TextView txtExplanation;
	private ImageButton btnClose;
	private int mCategoryId;
	private int mTestId;
	private int mQuestionId;

	public QuestionHintPanelDialog() {
		// Empty constructor required for DialogFragment
	}

	/**
	 * The ids travel in the arguments bundle so they survive the framework recreating the dialog
	 * through the empty constructor.
	 */
	public static QuestionHintPanelDialog newInstance(int mCategoryId,
			int mTestId, int mQuestionId) {
		QuestionHintPanelDialog frag = new QuestionHintPanelDialog();
		Bundle args = new Bundle();
		args.putInt(ARG_CATEGORYID, mCategoryId);
		args.putInt(ARG_TESTID, mTestId);
		args.putInt(ARG_QUESTIONID, mQuestionId);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining keeps the ids across a configuration change; onDestroyView adjusts the dialog
		// for this.
		setRetainInstance(true);
		if (getArguments() != null) {
			mCategoryId = getArguments().getInt(ARG_CATEGORYID);
			mTestId = getArguments().getInt(ARG_TESTID);
			mQuestionId = getArguments().getInt(ARG_QUESTIONID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_question_hints, container);
		txtTile = view.findViewById(R.id.txtTitle);
		txtExplanation = view.findViewById(R.id.txtExplanation);
		btnClose = view.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
		loadExplanation();
		return view;
	}

	private void loadExplanation() {
		QuestionsManager questionsManager = new QuestionsManager(getActivity());
		String explanation = questionsManager.getQuestionHint(mCategoryId,
				mTestId, mQuestionId);
		// A null hint falls back to a fixed bold notice; both are rendered from HTML.
		if (explanation != null) {
			txtExplanation.setText(Html.fromHtml(explanation));
		} else {
			txtExplanation.setText(Html
					.fromHtml("<strong>Explanation not uploaded yet!!!</strong>"));
		}
	}

	@Override
	public void onDestroyView() {
		// With a retained instance the old dialog is torn down on a configuration change. Clearing
		// its dismiss listener first keeps that teardown from dismissing the retained fragment.
		if ((getDialog() != null) && getRetainInstance())
			getDialog().setOnDismissListener(null);
		super.onDestroyView();
	}

}
