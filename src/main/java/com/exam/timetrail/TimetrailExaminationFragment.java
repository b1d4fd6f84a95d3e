/*
 * A timed multiple-choice exam screen that shows one question of a test at a time. It lets the
 * user save, mark for review or clear an answer for that question. The current question number
 * lives in the stored TestSetResult, so each handler re-reads it, writes a per-question
 * TestSetStatus and then stores the next number before calling updateQuestion. A CountDownTimer
 * runs from 36 seconds per question, or from the saved remaining time after recreation, and ends
 * in a dialog offering the result screen. The status panel dialog reports a picked question back
 * through onQustionSelect.
 */
package com.exam.timetrail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.exam.datamanager.FavouriteQuestionsManager;
import com.exam.datamanager.QuestionsManager;
import com.exam.datamanager.TestSetResultManager;
import com.exam.datamanager.TestSetStatusManager;
import com.exam.models.Questions;
import com.exam.models.TestSetResult;
import com.exam.models.TestSetStatus;
import com.exam.spardhapariksha.R;
import com.exam.testanalysis.TestResultActivity;
import com.exam.utility.ColoredSnackbar;
import com.exam.utility.FontHandler;
import com.exam.utility.NumberConvertor;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

public class TimetrailExaminationFragment extends Fragment implements
        QuestionStausPanelDialog.QuestionSelectListner {
    /**
     * Rewritten on every timer tick with the remaining minutes and seconds, and with the time-over
     * text when the countdown ends.
     */
    private TextView mTimerLabel;

    /**
     * The status values the clear, save and review handlers store for a question.
     */
    public static final int QUESTION_NOT_ANSWERED = 0;
    public static final int QUESTION_ANSWERED = 1;
    public static final int QUESTION_MARK_REVIEW = 2;
    private static final String TAG = TimetrailExaminationFragment.class
            .getSimpleName();
    /**
     * Tick period in milliseconds, so the timer label refreshes once a second.
     */
    static final int UPDATE_INTERVAL = 1000;
    private CountDownTimer timer;
    /**
     * Countdown length in milliseconds passed to the CountDownTimer; stays -1 until
     * onActivityCreated or a restored bundle sets it.
     */
    private long totalTime = -1;
    /**
     * Last time left reported by onTick; onSaveInstanceState writes it under "TIME" so a recreated
     * screen resumes the countdown from there.
     */
    private long remainingTime = 0L;
    /**
     * Together with catID this keys every lookup in the result, status and question managers.
     */
    private int testID;
    private int catID;
    private TextView questionLangTv1;
    private TextView quesTitleTv1;
    private TextView examtitleTv;
    private ImageButton btnQuesStatus;
    /**
     * Loaded by updateQuestion; the handlers read its correct option when no status row exists
     * yet, so it must be loaded before any button is pressed.
     */
    private Questions curr_question;
    private RadioButton btnOpt1, btnOpt2, btnOpt3, btnOpt4;
    private RadioGroup rgOptionGroup;
    private ImageButton btnSave, btnReview, btnClear;
    private static final String ARG_TESTID = "TESTID";
    private static final String ARG_CATEGORYID = "CATEGORYID";
    private boolean isWraptext = false;

    /**
     * Puts both ids in the arguments bundle, which onCreate reads back, so they survive the
     * fragment being recreated by the system.
     */
    public static TimetrailExaminationFragment newInstance(int cat, int testid) {
        TimetrailExaminationFragment fragment = new TimetrailExaminationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORYID, cat);
        args.putInt(ARG_TESTID, testid);
        fragment.setArguments(args);
        return fragment;
    }

    public TimetrailExaminationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as the ids and the
        // timer persist while onCreateView rebuilds the views.
        setRetainInstance(true);
        if (getArguments() != null) {
            catID = getArguments().getInt(ARG_CATEGORYID);
            testID = getArguments().getInt(ARG_TESTID);
        }
        // A saved bundle means the screen is being recreated; the countdown restarts from the time
        // left rather than from the full length.
        if (savedInstanceState != null) {
            System.out.println("onCreate in");
            remainingTime = savedInstanceState.getLong("TIME");
            totalTime = remainingTime;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflater is cloned with a ContextThemeWrapper for the theme FontHandler picks, so
        // the inflated layout uses that theme.
        FontHandler fontHandler = new FontHandler(getActivity());
        LayoutInflater localInflater = inflater
                .cloneInContext(new ContextThemeWrapper(getActivity(), fontHandler
                        .getFontThemeID()));
        // Inflate the layout for getActivity() fragment
        View view = localInflater.inflate(
                R.layout.fragment_timetrial_examination, container, false);
        mTimerLabel = view.findViewById(R.id.txtExamTime);
        quesTitleTv1 = view.findViewById(R.id.txtQuesTitle);
        btnQuesStatus = view.findViewById(R.id.btnQuesStatus);
        questionLangTv1 = view.findViewById(R.id.QuestionTv1);
        btnOpt1 = view.findViewById(R.id.radio1);
        btnOpt2 = view.findViewById(R.id.radio2);
        btnOpt3 = view.findViewById(R.id.radio3);
        btnOpt4 = view.findViewById(R.id.radio4);
        rgOptionGroup = view.findViewById(R.id.btnoptionGroup);
        btnSave = view.findViewById(R.id.btnSave);
        btnReview = view.findViewById(R.id.btnReview);
        btnClear = view.findViewById(R.id.btnClear);
        // Listeners are fields initialised at construction, so they already exist when the buttons
        // are wired here.
        btnSave.setOnClickListener(saveListener);
        btnReview.setOnClickListener(reviewListener);
        btnClear.setOnClickListener(clearListener);
        btnQuesStatus.setOnClickListener(statusListener);
        return view;
    }

    /**
     * Passes this fragment as the select listener, so a question picked in the panel comes back
     * through onQustionSelect.
     */
    private void ShowStatusPanel() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        QuestionStausPanelDialog statusPanelDialog = QuestionStausPanelDialog
                .newInstance(this, catID, testID);
        statusPanelDialog.show(fm, "ENDAPP");
    }

    /**
     * Opens the result screen with both ids under the keys "CatrgoryId" and "TestId", then cancels
     * the countdown so it cannot fire the time-up dialog afterwards. Failures are only logged;
     * each caller finishes the host activity itself.
     */
    private void CallResultAcitivity() {
        try {

            Intent resIntent = new Intent();
            resIntent.setClass(getActivity(), TestResultActivity.class);
            resIntent.putExtra("CatrgoryId", catID);
            resIntent.putExtra("TestId", testID);
            startActivity(resIntent);
            StopTimer();
        } catch (Exception e) {
            Log.e("Call Result Exception:", e.toString());
            Log.e("Cause :", Arrays.toString(e.getStackTrace()));
        }

    }

    /**
     * Shown when a handler moves past the last question. "Yes" restarts from question 1 and keeps
     * the exam and timer running. "View Result" opens the results and finishes the host activity.
     */
    public void showReviewExamDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());

        // set title
        alertDialogBuilder.setTitle("Competitive Mantra");

        // set dialog message
        alertDialogBuilder
                .setMessage("Do You Want To Review?");

        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // go back to the first question
                        TestSetResultManager testSetResultManager = new TestSetResultManager(
                                getActivity());
                        TestSetResult setResult = testSetResultManager
                                .getTestSetResult(catID, testID);
                        // Resetting the stored position matters because save and review read it
                        // back; without this they would keep stepping past the end.
                        setResult.setCurrentQuestionID(1);
                        testSetResultManager.updateTestSetResult(setResult);
                        updateQuestion(1);
                    }
                });

        alertDialogBuilder.setNegativeButton("View Result",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        CallResultAcitivity();
                        getActivity().finish();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Needs a checked option. It stores that option with the review status, then advances exactly
     * as save does. With nothing checked it only shows a snackbar and stays on the question.
     */
    private View.OnClickListener reviewListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                int qid;
                int radioButtonId = rgOptionGroup.getCheckedRadioButtonId();
                if (radioButtonId != -1) {
                    View radioButton = rgOptionGroup.findViewById(radioButtonId);
                    // One-based position of the checked button among the group's children,
                    // matching the 1 to 4 cases in updateQuestion. For example, the third button
                    // gives idx 3; this relies on the four buttons being the group's children in
                    // order.
                    int idx = rgOptionGroup.indexOfChild(radioButton) + 1;
                    TestSetResultManager testSetResultManager = new TestSetResultManager(
                            getActivity());
                    TestSetResult setResult = testSetResultManager
                            .getTestSetResult(catID, testID);
                    qid = setResult.getCurrentQuestionID();
                    int totalQuestions = setResult.getTotalQuestions();
                    // A stored position beyond the last question writes no status but still takes
                    // part in the advance step below.
                    if (qid <= totalQuestions) {
                        TestSetStatusManager testSetStatusManager = new TestSetStatusManager(
                                getActivity());
                        TestSetStatus testSetStatus = testSetStatusManager
                                .getTestSetStatus(catID, testID, qid);
                        // First answer for this question: the row is built from the ids, the
                        // question number and the correct option of the question on screen.
                        if (testSetStatus == null) {
                            testSetStatus = new TestSetStatus(testID, catID,
                                    qid, curr_question.getCorrectOption());
                        }
                        testSetStatus.setUserAnswer(idx);
                        testSetStatus.setStatus(QUESTION_MARK_REVIEW); // Mark Question For Review
                        // Exists decides between insert and update, so each test and question pair
                        // keeps a single status row.
                        if (testSetStatusManager.Exists(catID, testID, qid) == false) {
                            testSetStatusManager.insertTestStatus(testSetStatus);
                        } else
                            testSetStatusManager.updateTestStatus(testSetStatus);

                    }
                    // For example, at question 10 of 10 the number becomes 11, which fails the
                    // check. The stored position stays 10 and the review dialog appears.
                    qid = qid + 1;
                    if (qid <= totalQuestions) {
                        setResult.setCurrentQuestionID(qid);
                        testSetResultManager.updateTestSetResult(setResult);
                        updateQuestion(qid);
                    } else {
                        // Unlike save, this branch ignores isShown and shows the dialog every time
                        // review is pressed on the last question.
                        showReviewExamDialog();
                    }
                } else {
                    ColoredSnackbar.alert(
                            Snackbar.make(getView(),
                                    "Please Select Answer To Mark Question For Review",
                                    Snackbar.LENGTH_LONG)).show();
                }
            } catch (Exception e) {
                Log.e("Review Exception:", e.toString());
                Log.e("Cause :", Arrays.toString(e.getStackTrace()));
            }
        }
    };

    /**
     * Unchecks the options and stores answer 0 with the not-answered status for the current
     * question; it does not move to another question.
     */
    private View.OnClickListener clearListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                int qid;

                clearAnswer();

                TestSetResultManager testSetResultManager = new TestSetResultManager(
                        getActivity());
                TestSetResult setResult = testSetResultManager.getTestSetResult(
                        catID, testID);
                qid = setResult.getCurrentQuestionID();
                int totalQuestions = setResult.getTotalQuestions();
                if (qid <= totalQuestions) {
                    TestSetStatusManager testSetStatusManager = new TestSetStatusManager(
                            getActivity());
                    TestSetStatus testSetStatus = testSetStatusManager
                            .getTestSetStatus(catID, testID, qid);
                    if (testSetStatus == null) {
                        testSetStatus = new TestSetStatus(testID, catID, qid,
                                curr_question.getCorrectOption());
                    }
                    // Zero means no choice, and updateQuestion then restores no selection for this
                    // question.
                    testSetStatus.setUserAnswer(0);
                    testSetStatus.setStatus(QUESTION_NOT_ANSWERED); // Mark Question Not Answered
                    if (testSetStatusManager.Exists(catID, testID, qid) == false) {
                        testSetStatusManager.insertTestStatus(testSetStatus);
                    } else
                        testSetStatusManager.updateTestStatus(testSetStatus);

                }
            } catch (Exception e) {
                Log.e("Clear answer Exception:", e.toString());
                Log.e("Cause :", Arrays.toString(e.getStackTrace()));
            }

        }
    };

    /**
     * Opens the question status panel; any failure is logged, not shown to the user.
     */
    private View.OnClickListener statusListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                ShowStatusPanel();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                Log.e("Cause :", Arrays.toString(e.getStackTrace()));
            }

        }
    };
    /**
     * Read by the save handler before it shows the end-of-exam review dialog.
     */
    private boolean isShown = false;
    /**
     * Stores the checked option as answered, if there is one, and then always advances. Pressing
     * save with nothing checked therefore skips ahead and leaves that question's stored status as
     * it was.
     */
    private View.OnClickListener saveListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                int qid;

                TestSetResultManager testSetResultManager = new TestSetResultManager(
                        getActivity());
                TestSetResult setResult = testSetResultManager.getTestSetResult(
                        catID, testID);
                qid = setResult.getCurrentQuestionID();
                int totalQuestions = setResult.getTotalQuestions();

                int radioButtonId = rgOptionGroup.getCheckedRadioButtonId();
                if (radioButtonId != -1) {
                    View radioButton = rgOptionGroup.findViewById(radioButtonId);
                    // Same one-based index as in the review handler, so 1 to 4 map to the four
                    // option buttons.
                    int idx = rgOptionGroup.indexOfChild(radioButton) + 1;
                    if (qid <= totalQuestions) {
                        TestSetStatusManager testSetStatusManager = new TestSetStatusManager(
                                getActivity());
                        TestSetStatus testSetStatus = testSetStatusManager
                                .getTestSetStatus(catID, testID, qid);
                        if (testSetStatus == null) {
                            testSetStatus = new TestSetStatus(testID, catID,
                                    qid, curr_question.getCorrectOption());
                        }
                        testSetStatus.setUserAnswer(idx);
                        testSetStatus.setStatus(QUESTION_ANSWERED); // Mark Question Answered
                        if (testSetStatusManager.Exists(catID, testID, qid) == false) {
                            testSetStatusManager.insertTestStatus(testSetStatus);
                        } else
                            testSetStatusManager.updateTestStatus(testSetStatus);

                    }
                }
                // Advancing past the last question keeps the stored position unchanged and leads
                // to the review dialog instead.
                qid = qid + 1;
                if (qid <= totalQuestions) {
                    setResult.setCurrentQuestionID(qid);
                    testSetResultManager.updateTestSetResult(setResult);
                    updateQuestion(qid);
                } else if (isShown == false) {
                    showReviewExamDialog();
                }
            } catch (Exception e) {
                Log.e("Save answer Exception:", e.toString());
                Log.e("Cause :", Arrays.toString(e.getStackTrace()));
            }
        }
    };

    /**
     * Unchecking the group clears whichever option was picked; errors are logged and otherwise
     * ignored.
     */
    private void clearAnswer() {
        try {
            rgOptionGroup.clearCheck();
        } catch (Exception e) {
            Log.e("Clear answer Exception:", e.toString());
            Log.e("Cause :", Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Clears the previous choice first, so an unanswered question never shows the last question's
     * selection. It then loads question qid, fills the title, text and four options, and re-checks
     * any stored answer. It does not change the stored position; callers save it beforehand.
     */
    private void updateQuestion(final int qid) {
        try {
            clearAnswer();
            String str_questionTitle = getResources().getString(
                    R.string.questionno);

            QuestionsManager questionDB = new QuestionsManager(getActivity());
            questionDB.getTotalQuestion(catID, testID);
            curr_question = questionDB.getSingleQuestion(this.catID, this.testID, qid);
            // The displayed number is the question's own id converted by NumberConvertor, not the
            // qid argument.
            String newQno = NumberConvertor.AsciiToDevnagiri(Long
                    .toString(curr_question.getQuestionid()));

            quesTitleTv1.setText(str_questionTitle + ": " + newQno );
            questionLangTv1.setText(curr_question.getQuestionlang1());

            btnOpt1.setText(curr_question.getOption1());
            btnOpt2.setText(curr_question.getOption2());
            btnOpt3.setText(curr_question.getOption3());
            btnOpt4.setText(curr_question.getOption4());

            TestSetStatusManager testSetStatusManager = new TestSetStatusManager(
                    getActivity());
            // The saved status is looked up by the question number, as it is saved.
            TestSetStatus testSetStatus = testSetStatusManager
                    .getTestSetStatus(catID, testID, qid);
            // A stored answer of 1 to 4 re-checks that button. Zero, or any other value, leaves
            // nothing selected.
            if (testSetStatus != null) {
                int Idx = testSetStatus.getUserAnswer();
                if (Idx != 0) {
                    switch (Idx) {
                        case 1:
                            rgOptionGroup.check(R.id.radio1);
                            break;

                        case 2:
                            rgOptionGroup.check(R.id.radio2);
                            break;

                        case 3:
                            rgOptionGroup.check(R.id.radio3);
                            break;

                        case 4:
                            rgOptionGroup.check(R.id.radio4);
                            break;

                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Log.e("Cause :", Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Builds and starts a new countdown of totalTime milliseconds, so totalTime must be set before
     * this is called. Each tick copies the time left into remainingTime for state saving.
     */
    private void StartTimer() {
        try {
            timer = new CountDownTimer(totalTime, UPDATE_INTERVAL) {
                @Override
                public void onTick(long totalTime) {
                    remainingTime = totalTime;
                    // For example, 95,400 ms becomes 95 seconds, then 1 minute with 35 seconds
                    // left, so "01" and "35" are formatted with two digits before NumberConvertor
                    // converts them.
                    final int TOTALSECONDS = (int) (totalTime / 1000);
                    final int TOTALMINUTES = TOTALSECONDS / 60;
                    final int SECONDS = TOTALSECONDS - (TOTALMINUTES * 60);
                    String str_time = getResources().getString(R.string.timeleft);
                    mTimerLabel.setText(str_time + " " + NumberConvertor.AsciiToDevnagiri(String.format(
                            "%02d", TOTALMINUTES))
                            + ":"
                            + NumberConvertor.AsciiToDevnagiri(String.format(
                            "%02d", SECONDS)));
                }

                @Override
                public void onFinish() {
                    String str_time = getResources().getString(R.string.timeover);
                    mTimerLabel.setText(str_time);
                    showTimeUPExamAlert();
                }
            }.start();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Log.e("Cause :", Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Only cancels a timer that was created; it is safe to call before StartTimer has run.
     */
    private void StopTimer() {
        if (timer != null)
            timer.cancel();
    }

    /**
     * Shown once the countdown ends. "View Result" opens the results and "Quit" just closes; both
     * buttons finish the host activity.
     */
    public void showTimeUPExamAlert() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());

        // set title
        alertDialogBuilder.setTitle("Competitive Mantra");

        // set dialog message
        alertDialogBuilder
                .setMessage("We Are Sorry!!! Time Up?");

        alertDialogBuilder.setPositiveButton("View Result",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, close
                        // current activity
                        CallResultAcitivity();
                        getActivity().finish();
                    }
                });
        alertDialogBuilder.setNegativeButton("Quit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getActivity().finish();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Stores the last ticked time left under "TIME", the key that onCreate and onActivityCreated
     * read back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("TIME", remainingTime);
    }

    /**
     * A stored position of 0 is treated as a fresh test: question 1 is written back so the
     * handlers find a valid number. The countdown is restored from the bundle, or else derived
     * from the question count. Then the question is shown and the timer started. Any failure here
     * is swallowed, which leaves a blank screen with no timer.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            TestSetResultManager testSetResultManager = new TestSetResultManager(getActivity());
            TestSetResult setResult = testSetResultManager.getTestSetResult(catID, testID);
            int qid = setResult.getCurrentQuestionID();

            if (qid == 0) {
                qid = 1;
                setResult.setCurrentQuestionID(qid);
                testSetResultManager.updateTestSetResult(setResult);
            }
            int totalQuestions = setResult.getTotalQuestions();
            if (savedInstanceState != null) {
                remainingTime = savedInstanceState.getLong("TIME");
                totalTime = remainingTime;
            } else {
                // 36 seconds per question; for example, 50 questions give 1,800,000 ms, or 30
                // minutes. The product is computed in int before widening, which stays in range up
                // to 59,652 questions.
                totalTime = (totalQuestions * 36 * 1000);
            }
            updateQuestion(qid);
            StartTimer();
        } catch (Exception e) {/* Do Nothing */}

    }

    /**
     * Cancelling here stops ticks and the time-up dialog from touching views and the activity
     * after the fragment is detached.
     */
    @Override
    public void onDetach() {
        if (timer != null)
            timer.cancel();
        super.onDetach();
    }

    /**
     * Gives the user the same result-or-quit choice as the time-up dialog; both buttons finish the
     * host activity.
     */
    public void onBackButtonPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());

        // set title
        alertDialogBuilder.setTitle("Competitive Mantra");

        // set dialog message
        alertDialogBuilder
                .setMessage("What You Want To Do?");
        alertDialogBuilder.setPositiveButton("View Result",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, close
                        // current activity
                        CallResultAcitivity();
                        getActivity().finish();
                    }
                });
        alertDialogBuilder.setNegativeButton("Quit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getActivity().finish();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * The boolean from insertFavouriteQuestion selects the message: true reports the question as
     * added, false as already in the list. It uses curr_question, so a question must be loaded
     * first.
     */
    public void AddtoFavourite() {
        FavouriteQuestionsManager favouriteQuestionsManager = new FavouriteQuestionsManager(
                getActivity());
        if (favouriteQuestionsManager.insertFavouriteQuestion(curr_question))
            ColoredSnackbar.alert(
                    Snackbar.make(getView(),
                            "Added Question To Your Favourite List",
                            Snackbar.LENGTH_LONG)).show();
        else
            ColoredSnackbar
                    .alert(Snackbar.make(getView(),
                            "Question Alreday Present In Your Favourite List",
                            Snackbar.LENGTH_LONG)).show();

    }

    /**
     * Receives the panel's index and adds one to get the question number, so index 0 opens
     * question 1. That number is stored as the current position before the question is shown, so
     * save and review continue from it.
     */
    @Override
    public void onQustionSelect(int index) {
        TestSetResultManager testSetResultManager = new TestSetResultManager(
                getActivity());
        TestSetResult setResult = testSetResultManager.getTestSetResult(catID,
                testID);
        index = index + 1;
        setResult.setCurrentQuestionID(index);
        testSetResultManager.updateTestSetResult(setResult);
        updateQuestion(index);
    }

}
