/*
 * Runs a practice test one question at a time. The current question number lives in the stored
 * TestSetResult; the previous and next listeners read it, move it one step, write it back, then
 * call HandleButton to set the navigation buttons and LoadQuiz to show that question. Tapping an
 * option goes through onUserAnswer, which records the answer once in the TestSetStatus store,
 * colours the options and recomputes the score from the stored counts. LoadQuiz has to run before
 * any answer, explanation or favourite action, since those read curr_question. The End button
 * opens a dialog that either goes to the result screen or closes the activity.
 */
package com.exam.practice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.exam.datamanager.FavouriteQuestionsManager;
import com.exam.datamanager.QuestionsManager;
import com.exam.datamanager.TestSetResultManager;
import com.exam.datamanager.TestSetStatusManager;
import com.exam.models.Questions;
import com.exam.models.TestSetResult;
import com.exam.models.TestSetStatus;
import com.exam.settingui.CommonSetting;
import com.exam.spardhapariksha.R;
import com.exam.testanalysis.TestResultActivity;
import com.exam.utility.ColoredSnackbar;
import com.exam.utility.FontHandler;
import com.exam.utility.NumberConvertor;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

public class PracticeExaminationActivityFragment extends Fragment {
	private static final String TAG = PracticeExaminationActivityFragment.class
			.getSimpleName();
	private static final String ARG_CATEGORYID = "CATEGORYID";
	private static final String ARG_TESTID = "TESTID";
	/**
	 * Read from CommonSetting in onCreateView. When true, the score loses two points for each full
	 * group of four wrong answers.
	 */
	private boolean isNegativemark = false;
	/**
	 * Status codes kept in TestSetStatus. onUserAnswer compares against QUESTION_ANSWERED to lock
	 * a question after its first answer.
	 */
	public static final int QUESTION_NOT_ANSWERED = 0;
	public static final int QUESTION_ANSWERED = 1;
	public static final int QUESTION_MARK_REVIEW = 2;
	private TextView txtQuesionNum;
	private TextView txtExaminationScore;
	private TextView txtQuestion;
	private Button btnOpt1;
	private Button btnOpt2;
	private Button btnOpt3;
	private Button btnOpt4;
	private ImageButton btnPrevious;
	private ImageButton btnNext;
	private ImageButton btnExplanation;
	private RelativeLayout bottomControlLayout;
	private boolean isWraptext = false;
	private ImageButton btnEndExam;
	/**
	 * catID and testID identify the test set. They are set from the arguments in onCreate and
	 * passed to every store lookup, so all reads and writes stay within this one test.
	 */
	private int testID;
	private int catID;
	/**
	 * The question on screen, replaced by each successful LoadQuiz. It is null until the first
	 * load and is read by onUserAnswer, the explanation listener and AddtoFavourite.
	 */
	private Questions curr_question;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @return A new instance of fragment PracticeExaminationActivityFragment.
	 */
	public static PracticeExaminationActivityFragment newInstance(
			int quizCatID, int TestCatID) {
		// The ids go into a Bundle rather than constructor parameters, so the framework can
		// rebuild the fragment with them through the empty constructor.
		PracticeExaminationActivityFragment fragment = new PracticeExaminationActivityFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_CATEGORYID, quizCatID);
		args.putInt(ARG_TESTID, TestCatID);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The framework needs a public no-argument constructor to recreate the fragment; the values
	 * come from the arguments set by newInstance.
	 */
	public PracticeExaminationActivityFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance keeps catID, testID and curr_question across a configuration change
		// instead of rebuilding the fragment.
		setRetainInstance(true);
		if (getArguments() != null) {
			catID = getArguments().getInt(ARG_CATEGORYID);
			testID = getArguments().getInt(ARG_TESTID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FontHandler fhandler = new FontHandler(getActivity());
		// Inflating through a clone of the inflater wrapped in the font theme makes every view in
		// the layout pick up the chosen font theme.
		ContextThemeWrapper mContext = new ContextThemeWrapper(getActivity(),
				fhandler.getFontThemeID());
		inflater = inflater.cloneInContext(mContext);
		View view = inflater.inflate(R.layout.fragment_practice_examination,
				container, false);
		txtQuesionNum = view.findViewById(R.id.txtQuesionNum);
		txtExaminationScore = view.findViewById(R.id.txtMarks);
		txtQuestion = view.findViewById(R.id.txtQuestion);

		btnOpt1 = view.findViewById(R.id.btnOption1);
		btnOpt2 = view.findViewById(R.id.btnOption2);
		btnOpt3 = view.findViewById(R.id.btnOption3);
		btnOpt4 = view.findViewById(R.id.btnOption4);
		btnOpt1.setOnClickListener(option1Listener);
		btnOpt2.setOnClickListener(option2Listener);
		btnOpt3.setOnClickListener(option3Listener);
		btnOpt4.setOnClickListener(option4Listener);
		// Clearing the transformation method turns off the button's default all-caps display, so
		// option text appears exactly as stored.
		btnOpt1.setTransformationMethod(null);
		btnOpt2.setTransformationMethod(null);
		btnOpt3.setTransformationMethod(null);
		btnOpt4.setTransformationMethod(null);

		btnPrevious = view.findViewById(R.id.btnPrevious);
		btnNext = view.findViewById(R.id.btnNext);
		btnEndExam = view.findViewById(R.id.btnEndExam);
		btnExplanation = view.findViewById(R.id.btnExplanation);
		// Both buttons start hidden. HandleButton shows End at the last question, and answering or
		// loading an answered question shows Explanation.
		btnEndExam.setVisibility(View.GONE);
		btnExplanation.setVisibility(View.GONE);
		btnPrevious.setOnClickListener(previousListener);
		btnNext.setOnClickListener(nextListener);
		btnEndExam.setOnClickListener(exitListener);
		btnExplanation.setOnClickListener(explanationListener);

		CommonSetting setting = new CommonSetting(getActivity());
		// Read here rather than in onCreate, so the setting is checked again whenever the view is
		// rebuilt, even though the instance is retained.
		isNegativemark = setting.isNegativeMarkSysOn();
		return view;
	}
	/**
	 * Steps back one question. The position is read from storage on every click, so the stored
	 * TestSetResult, not a field, is the single source of the current position.
	 */
	private OnClickListener previousListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				TestSetResultManager resultManager = new TestSetResultManager(
						getActivity());
				TestSetResult setResult = resultManager.getTestSetResult(catID,
						testID);
				int currentQNo = setResult.getCurrentQuestionID();
				int totalQuestion = setResult.getTotalQuestions();
				// The guard keeps the stored number from going below zero. From 1 it drops to 0,
				// which HandleButton treats by hiding both arrows.
				if (currentQNo > 0) {
					currentQNo = currentQNo - 1;
					setResult.setCurrentQuestionID(currentQNo);
					resultManager.updateTestSetResult(setResult);
				}
				// Buttons and content are refreshed even when the number did not change, so a
				// click at either end still reloads the current question.
				HandleButton(currentQNo, totalQuestion);
				LoadQuiz(currentQNo);
			} catch (Exception e) {
				Log.e("Previous Exception:", e.toString());
				Log.e("Cause :", Arrays.toString(e.getStackTrace()));
			}

		}

	};

	/**
	 * Advances one question, mirroring previousListener. The number is capped at the total, so
	 * with 10 questions a click at 10 leaves it at 10 and just reloads that question.
	 */
	private OnClickListener nextListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				TestSetResultManager resultManager = new TestSetResultManager(
						getActivity());
				TestSetResult setResult = resultManager.getTestSetResult(catID,
						testID);
				int currentQNo = setResult.getCurrentQuestionID();
				int totalQuestion = setResult.getTotalQuestions();
				if (currentQNo < totalQuestion) {
					currentQNo = currentQNo + 1;
					setResult.setCurrentQuestionID(currentQNo);
					resultManager.updateTestSetResult(setResult);
				}
				HandleButton(currentQNo, totalQuestion);
				LoadQuiz(currentQNo);
			} catch (Exception e) {
				Log.e("Clear answer Exception:", e.toString());
				Log.e("Cause :", Arrays.toString(e.getStackTrace()));
			}
		}
	};
	/**
	 * Opens the hint dialog for the shown question, passing its question id narrowed to int rather
	 * than its position in the test.
	 */
	private OnClickListener explanationListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			QuestionHintPanelDialog hintPanelDialog=QuestionHintPanelDialog.newInstance(catID, testID, (int) curr_question.getQuestionid());
			hintPanelDialog.show(getActivity().getSupportFragmentManager(), "HINTS");
		}
	};
	/**
	 * Shown from the End button. Both choices finish the hosting activity; Answer Key first starts
	 * TestResultActivity with the category and test ids.
	 */
	private OnClickListener exitListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Competitive Mantra");
			builder.setMessage("You Have Completed Test Set.");
			builder.setPositiveButton("Answer Key",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								Intent finishIntent = new Intent();
								finishIntent.setClass(getActivity(),
										TestResultActivity.class);
								// Intent extras are looked up by key name, so the receiving
								// activity has to read exactly these spellings.
								finishIntent.putExtra("CatrgoryId", catID);
								finishIntent.putExtra("TestId", testID);
								startActivity(finishIntent);
								getActivity().finish();
							} catch (Exception e) {
								Log.e("Call Result Exception:", e.toString());
								Log.e("Cause :",
										Arrays.toString(e.getStackTrace()));
							}

						}
					});
			builder.setNegativeButton("Next Test Set",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Closes the activity without opening the results.
							getActivity().finish();
						}
					});
			builder.show();

		}
	};


	/**
	 * Each option listener passes its 1-based position, matching the numbering compared against
	 * getCorrectOption and used by the highlight methods.
	 */
	private OnClickListener option1Listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onUserAnswer(1);
		}
	};
	private OnClickListener option2Listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onUserAnswer(2);
		}
	};
	private OnClickListener option3Listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onUserAnswer(3);
		}
	};
	private OnClickListener option4Listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onUserAnswer(4);
		}
	};

	/**
	 * Sets arrow and End visibility by checking these cases in order. A position of 0 or below, or
	 * no questions, hides both arrows. The last question shows Previous and End and hides Next.
	 * Question 1 hides Previous and End and shows Next. Any other question shows both arrows and
	 * hides End. The first two branches leave End as it was. With a total of 1, position 1 matches
	 * the last-question case before the question-1 case.
	 */
	private void HandleButton(int CurrentQuestion, int TotalQuestion) {
		try {
			if (CurrentQuestion <= 0) {
				btnPrevious.setVisibility(View.GONE);
				btnNext.setVisibility(View.GONE);
			} else if (TotalQuestion <= 0) {
				btnPrevious.setVisibility(View.GONE);
				btnNext.setVisibility(View.GONE);
			} else if (TotalQuestion == CurrentQuestion) {
				btnPrevious.setVisibility(View.VISIBLE);
				btnNext.setVisibility(View.GONE);
				btnEndExam.setVisibility(View.VISIBLE);
			} else if (CurrentQuestion == 1) {
				btnPrevious.setVisibility(View.GONE);
				btnNext.setVisibility(View.VISIBLE);
				btnEndExam.setVisibility(View.GONE);
			} else {
				btnNext.setVisibility(View.VISIBLE);
				btnPrevious.setVisibility(View.VISIBLE);
				btnEndExam.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			Log.e("Cause :", Arrays.toString(e.getStackTrace()));
		}
	}

	/**
	 * Records the tapped option for the current question and updates the display. The position
	 * comes from the stored TestSetResult and the question details from curr_question, so LoadQuiz
	 * must have shown the same position.
	 */
	private void onUserAnswer(int ans) {
		TestSetResultManager resultManager = new TestSetResultManager(
				getActivity());
		TestSetResult setResult = resultManager.getTestSetResult(catID, testID);
		int currentQNo = setResult.getCurrentQuestionID();

		TestSetStatusManager manager = new TestSetStatusManager(getActivity());
		TestSetStatus testSetStatus = manager.getTestSetStatus(catID, testID,
				currentQNo);
		// No stored row for this position yet, so a new status is started carrying the question's
		// correct option.
		if (testSetStatus == null) {
			testSetStatus = new TestSetStatus(testID, catID, currentQNo,
					curr_question.getCorrectOption());
		}
		// Only the first answer to a question counts. Later taps on any option change nothing,
		// including the colours and the score.
		if (testSetStatus.getStatus() == QUESTION_ANSWERED) {
			return;
		}
		testSetStatus.setUserAnswer(ans);
		testSetStatus.setStatus(QUESTION_ANSWERED);
		// Exists chooses between insert and update, because the lookup above may have returned a
		// stored row that was not yet answered.
		if (!manager.Exists(catID, testID, currentQNo)) {
			manager.insertTestStatus(testSetStatus);
		} else {
			manager.updateTestStatus(testSetStatus);
		}

		// A right answer turns only that option green. A wrong one turns the correct option green,
		// the tapped one red, and shakes the correct one.
		if (curr_question.getCorrectOption() == testSetStatus.getUserAnswer()) {
			HighlightCorrect(testSetStatus.getUserAnswer());
		} else {
			HighlightCorrect(curr_question.getCorrectOption());
			HighlightWrong(testSetStatus.getUserAnswer());
			AnimateCorrect(curr_question.getCorrectOption());
		}

		// The score is recomputed from the stored counts for the whole test rather than adjusted
		// by this one answer.
		int correct = manager.getCorrectQuestion(catID, testID);
		int wrong = manager.getInCorrectQuestion(catID, testID);
		int totalScore = 0;
		if (isNegativemark) {
			Log.i("Calculate Score:", "Negative Marking enabled");
			// Integer division drops partial groups. For example, 5 correct and 7 wrong gives 10 -
			// (7/4)*2 = 10 - 2 = 8, while 3 wrong deduct nothing. The result can be negative: 0
			// correct and 8 wrong gives -4.
			totalScore = (correct * 2) - ((wrong / 4) * 2);
			Log.i("Incorrect Score:", Integer.toString(wrong));
			Log.i("Correct Score:", Integer.toString(correct));
			Log.i("Total Score:", Integer.toString(totalScore));
		} else {
			Log.i("Calculate Score:", "Negative Marking disbled");
			totalScore = (correct * 2);
		}
		String total = getResources().getString(R.string.totalscore);
		// %02d pads to two digits, so 8 becomes 08 before NumberConvertor.AsciiToDevnagiri
		// converts the digits; a negative score such as -4 stays -4.
		txtExaminationScore
				.setText(total
						+ " : "
						+ NumberConvertor.AsciiToDevnagiri(String.format("%02d", totalScore)));
		btnExplanation.setVisibility(View.VISIBLE);
	}

	/**
	 * Turns green the option with the given 1-based number. Any other value falls through the
	 * switch and changes nothing.
	 */
	private void HighlightCorrect(int ans) {

		try {
			switch (ans) {
			case 1:
				btnOpt1.setBackgroundResource(R.drawable.roundbuttongreen);
				break;
			case 2:
				btnOpt2.setBackgroundResource(R.drawable.roundbuttongreen);
				break;
			case 3:
				btnOpt3.setBackgroundResource(R.drawable.roundbuttongreen);
				break;
			case 4:
				btnOpt4.setBackgroundResource(R.drawable.roundbuttongreen);
				break;

			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			Log.e("Cause :", Arrays.toString(e.getStackTrace()));
		}
	}

	/**
	 * Plays the shake animation on the given option. The animation is loaded anew on each call,
	 * and values outside 1 to 4 do nothing.
	 */
	private void AnimateCorrect(int ans) {
		Animation shake = AnimationUtils.loadAnimation(getActivity(),
				R.anim.shake);
		switch (ans) {
		case 1:
			try {
				btnOpt1.startAnimation(shake);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
				Log.e("Cause :", Arrays.toString(e.getStackTrace()));
			}
			break;
		case 2:
			try {
				btnOpt2.startAnimation(shake);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
				Log.e("Cause :", Arrays.toString(e.getStackTrace()));
			}
			break;
		case 3:
			try {
				btnOpt3.startAnimation(shake);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
				Log.e("Cause :", Arrays.toString(e.getStackTrace()));
			}
			break;
		case 4:
			try {
				btnOpt4.startAnimation(shake);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
				Log.e("Cause :", Arrays.toString(e.getStackTrace()));
			}
			break;

		}
	}

	/**
	 * Turns the tapped option red. Both callers run it only when the tapped option differs from
	 * the correct one, so it never overwrites the green set just before.
	 */
	private void HighlightWrong(int ans) {
		switch (ans) {
		case 1:
			try {
				btnOpt1.setBackgroundResource(R.drawable.roundedbuttonred);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
				Log.e("Cause :", Arrays.toString(e.getStackTrace()));
			}
			break;
		case 2:
			try {
				btnOpt2.setBackgroundResource(R.drawable.roundedbuttonred);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
				Log.e("Cause :", Arrays.toString(e.getStackTrace()));
			}
			break;
		case 3:
			try {
				btnOpt3.setBackgroundResource(R.drawable.roundedbuttonred);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
				Log.e("Cause :", Arrays.toString(e.getStackTrace()));
			}
			break;
		case 4:
			try {
				btnOpt4.setBackgroundResource(R.drawable.roundedbuttonred);
			} catch (Exception e) {
				Log.e(TAG, e.toString());
				Log.e("Cause :", Arrays.toString(e.getStackTrace()));
			}
			break;

		}
	}

	/**
	 * Restores all four options to the normal background. LoadQuiz calls it first so colours from
	 * the previous question do not carry over.
	 */
	private void resetbutton() {
		try {

			btnOpt1.setBackgroundResource(R.drawable.roundedbuttonnormal);
			btnOpt2.setBackgroundResource(R.drawable.roundedbuttonnormal);
			btnOpt3.setBackgroundResource(R.drawable.roundedbuttonnormal);
			btnOpt4.setBackgroundResource(R.drawable.roundedbuttonnormal);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			Log.e("Cause :", Arrays.toString(e.getStackTrace()));
		}
	}

	/**
	 * Shows the question at the given position and restores its answered state. Positions from 0
	 * to the total count inclusive are loaded. Anything else blanks the question and options but
	 * leaves curr_question and the number label unchanged; with 10 questions, 10 loads and 11
	 * blanks.
	 */
	private void LoadQuiz(int offset) {
		try {
			resetbutton();
			QuestionsManager questionsDB = new QuestionsManager(getActivity());
			int totalQuestion = questionsDB.getTotalQuestion(catID, testID);
			if (offset <= totalQuestion && offset >= 0) {
				curr_question = questionsDB.getSingleQuestion(catID, testID,
						offset);
				String questionNo = getResources()
						.getString(R.string.questionno);
				// The label shows the question's stored id, not its position in the test.
				txtQuesionNum.setText(questionNo
						+ ":"
						+ NumberConvertor.AsciiToDevnagiri(Long
								.toString(curr_question.getQuestionid())));
				txtQuestion.setText(curr_question.getQuestionlang1());
				btnOpt1.setText(curr_question.getOption1());
				btnOpt2.setText(curr_question.getOption2());
				btnOpt3.setText(curr_question.getOption3());
				btnOpt4.setText(curr_question.getOption4());
				TestSetStatusManager testSetStatusManager = new TestSetStatusManager(getActivity());
				// The status is looked up by the question number, as onUserAnswer stores it.
				TestSetStatus testSetStatus = testSetStatusManager.getTestSetStatus(catID, testID, offset);
				if (testSetStatus != null) {
					// A stored answer of 0 is treated as unanswered: no colours are applied and
					// the explanation stays hidden.
					if (testSetStatus.getUserAnswer() != 0) {
						if (curr_question.getCorrectOption() == testSetStatus
								.getUserAnswer()) {
							HighlightCorrect(testSetStatus.getUserAnswer());
						} else {
							HighlightCorrect(curr_question.getCorrectOption());
							HighlightWrong(testSetStatus.getUserAnswer());
							AnimateCorrect(curr_question.getCorrectOption());
						}
					btnExplanation.setVisibility(View.VISIBLE);
					}else{
						btnExplanation.setVisibility(View.GONE);
					}
					
				}else{
					btnExplanation.setVisibility(View.GONE);
				}
				

			} else {
				btnOpt1.setText("");
				btnOpt2.setText("");
				btnOpt3.setText("");
				btnOpt4.setText("");
				txtQuestion.setText("");
			}
		} catch (Exception e) {
			Log.e(" Load Question ", e.toString());
			Log.e("Cause :", Arrays.toString(e.getStackTrace()));
		}
	}

	/**
	 * Sets up the first display. A stored position of 0 is moved to 1 and saved, so the first view
	 * starts at question 1. Then it sets the buttons, loads the question and shows the score so
	 * far.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			TestSetResultManager resultManager = new TestSetResultManager(
					getActivity());
			TestSetResult setResult = resultManager.getTestSetResult(catID,
					testID);
			int currentQNo = setResult.getCurrentQuestionID();
			int totalQuestion = setResult.getTotalQuestions();
			if (currentQNo == 0) {
				currentQNo = 1;
				setResult.setCurrentQuestionID(currentQNo);
				resultManager.updateTestSetResult(setResult);
			}
			HandleButton(currentQNo, totalQuestion);
			LoadQuiz(currentQNo);
			TestSetStatusManager testresultmanager = new TestSetStatusManager(
					getActivity());

			int correct = testresultmanager.getCorrectQuestion(catID, testID);
			int wrong = testresultmanager.getInCorrectQuestion(catID, testID);
			int totalScore = 0;
			// Same formula as in onUserAnswer; change both together so the shown score stays
			// consistent.
			if (isNegativemark) {
				Log.i("Calculate Score:", "Negative Marking enabled");
				totalScore = (correct * 2) - ((wrong / 4) * 2);
				Log.i("Incorrect Score:", Integer.toString(wrong));
				Log.i("Correct Score:", Integer.toString(correct));
				Log.i("Total Score:", Integer.toString(totalScore));
			} else {
				Log.i("Calculate Score:", "Negative Marking disbled");
				totalScore = (correct * 2);
			}
			String total = getResources().getString(R.string.totalscore);
			txtExaminationScore
					.setText(total
							+ " : "
							+ NumberConvertor.AsciiToDevnagiri(String.format(
									"%02d", totalScore)));

		} catch (Exception e) {
			Log.e(TAG, e.toString());
			Log.e("Cause :", Arrays.toString(e.getStackTrace()));
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Public action for the host. It saves the shown question to favourites and reports the
	 * outcome in a snackbar. It needs a loaded curr_question and an existing view. A false return
	 * from insertFavouriteQuestion is reported as the question already being a favourite.
	 */
	public void AddtoFavourite() {
		FavouriteQuestionsManager favouriteQuestionsManager = new FavouriteQuestionsManager(
				getActivity());
		if (favouriteQuestionsManager.insertFavouriteQuestion(curr_question)) {
			ColoredSnackbar
					.alert(Snackbar
							.make(getView(),
									"Added Question To Your Favourite List",
									Snackbar.LENGTH_SHORT)).show();
		} else {
			ColoredSnackbar
					.alert(Snackbar
							.make(getView(),
									"Question Alreday Present In Your Favourite List",
									Snackbar.LENGTH_SHORT)).show();
		}
	}
}
