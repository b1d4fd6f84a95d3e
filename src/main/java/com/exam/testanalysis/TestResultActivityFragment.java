/*
 * Computes and shows the result of one test. onActivityCreated calls loadTestData, which compares
 * each stored user answer with the question's correct option, counts correct, incorrect and
 * unanswered questions, then calls UpdateUI to draw four progress bars and a score line. The
 * counters are fields reset at the start of each load. The negative-marking flag is read in
 * onCreateView, which runs before onActivityCreated, so it is set by the time the score is
 * computed; each question is worth 2 marks.
 */
package com.exam.testanalysis;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.exam.datamanager.QuestionsManager;
import com.exam.datamanager.TestSetStatusManager;
import com.exam.models.Questions;
import com.exam.models.TestSetStatus;
import com.exam.settingui.CommonSetting;
import com.exam.spardhapariksha.R;
import com.exam.utility.FontHandler;
import com.exam.utility.NumberConvertor;

import java.util.Arrays;

/**
 * Implement methods to get callback and display result
 * User all questions, correct , incorrect, notattempted
 * total score based on user selection how much marks get score score
 */
public class TestResultActivityFragment extends Fragment {
    /**
     * For a non-negative question count, total_answered equals totalCorrect plus totalIncorrect,
     * and total_answered plus notAnswered equals totalQuestion.
     */
    private int total_answered = 0;
    private int notAnswered = 0;
    private int totalCorrect = 0;
    private int totalIncorrect = 0;
    private int totalQuestion = 0;
    private int mCategoryId;
    private int mTestId;
    private boolean isNegativemark = false;



    private ProgressBar pbtotal_ans_question,pbcorrectquestion,pbincorrectquestion,pbNot_ans_question;
    private TextView labelheading1,labelheading2,labelheading3,labelheading4,labelheading5;
    private TextView tvtotal_ans_question,tvcorrectquestion,tvincorrectquestion,tvNot_ans_question,tvtatalscore;


    private static final String ARG_CATEGORYID="CATEGORYID";
    private static final String ARG_TESTID="TESTID";


    public TestResultActivityFragment() {
        // Required empty public constructor
    }

    /**
     * Static Factory method for local initialization
     * @param cat_id
     * @param test_id
     * @return
     */
    public static TestResultActivityFragment newInstance(int cat_id,int test_id) {
        TestResultActivityFragment fragment = new TestResultActivityFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORYID, cat_id);
        args.putInt(ARG_TESTID, test_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the ids and counters survive while the
        // activity is rebuilt.
        setRetainInstance(true);
        if(getArguments()!=null){
            mCategoryId = getArguments().getInt(ARG_CATEGORYID);
            mTestId = getArguments().getInt(ARG_TESTID);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated only to give FontHandler a context; the view returned is inflated again with
        // the font theme applied.
        View inflatedView = inflater.inflate(R.layout.fragment_test_result, container,false);
        FontHandler devnagiri = new FontHandler(inflatedView.getContext());

        LayoutInflater themeChangeInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity().getApplicationContext(), devnagiri.getFontThemeID()));

        View currentView = themeChangeInflater.inflate(R.layout.fragment_test_result, container,false);



        pbtotal_ans_question = currentView.findViewById(R.id.pb_horizontal);
        pbcorrectquestion = currentView.findViewById(R.id.pb_horizontal1);
        pbincorrectquestion = currentView.findViewById(R.id.pb_horizontal2);
        pbNot_ans_question = currentView.findViewById(R.id.pb_horizontal3);

        labelheading1 = currentView.findViewById(R.id.lblheading1);
        labelheading2 = currentView.findViewById(R.id.lblheading2);
        labelheading3 = currentView.findViewById(R.id.lblheading3);
        labelheading4 = currentView.findViewById(R.id.lblheading4);
        labelheading5 = currentView.findViewById(R.id.lblheading5);


        tvtotal_ans_question = currentView.findViewById(R.id.tv_progress_horizontal);
        tvcorrectquestion = currentView.findViewById(R.id.tv_progress_horizontal1);
        tvincorrectquestion =currentView.findViewById(R.id.tv_progress_horizontal2);
        tvNot_ans_question = currentView.findViewById(R.id.tv_progress_horizontal3);
        // Refers to the same view as labelheading5, so the score line is written into that
        // heading.
        tvtatalscore = currentView.findViewById(R.id.lblheading5);

        isNegativemark = new CommonSetting(getActivity()).isNegativeMarkSysOn();

        return  currentView;


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadTestData();

    }

    /**
     * Load test data from database and count correct, incorrect
     * and not attempted questions.
     *
     */
    private void loadTestData() {
        // Resetting first keeps counts from adding onto an earlier load when this runs again on
        // the retained instance.
        total_answered = 0;
        notAnswered = 0;
        totalCorrect = 0;
        totalIncorrect = 0;
        totalQuestion = 0;
        QuestionsManager questionsDB = new QuestionsManager(getActivity());

        TestSetStatusManager testSetStatusManager = new TestSetStatusManager(getActivity());

        totalQuestion = questionsDB.getTotalQuestion(mCategoryId,mTestId);

        // Questions are fetched by number from 1 to the total; one with no status row or a stored
        // answer of 0 counts as not answered.
        for(int i=1;i<=totalQuestion;i++)
        {
            Questions questions = questionsDB.getSingleQuestion(mCategoryId,mTestId,i);
            TestSetStatus testSetStatus = testSetStatusManager.getTestSetStatus(mCategoryId,mTestId,i);

            if(testSetStatus!=null) {

                if(testSetStatus.getUserAnswer()!= 0) {
                    // Option numbers are compared directly, so any non-zero stored answer that
                    // differs from the correct option counts as incorrect.
                    if (questions.getCorrectOption() == testSetStatus.getUserAnswer()) {
                        totalCorrect++;
                    } else {
                        totalIncorrect++;
                    }
                    total_answered++;

                }else {
                    notAnswered++;
                }

            }else {
                notAnswered++;
            }


        }

        UpdateUI();
    }

    /***
     * Display progressbar with updated User selection.
     */

    private void UpdateUI() {
        try {
            pbtotal_ans_question.setProgressDrawable(getResources().getDrawable(R.drawable.progresscoral));
            pbcorrectquestion.setProgressDrawable(getResources().getDrawable(R.drawable.progressgreen));
            pbincorrectquestion.setProgressDrawable(getResources().getDrawable(R.drawable.progressred));
            pbNot_ans_question.setProgressDrawable(getResources().getDrawable(R.drawable.progresscyan));

            // The answered and not-answered bars are scaled to all questions, while the correct
            // and incorrect bars are scaled to answered questions only; with 20 questions, 12
            // answered and 9 correct, the bars show 12/20, 9/12, 3/12 and 8/20.
            pbtotal_ans_question.setMax(totalQuestion);
            pbtotal_ans_question.setProgress(total_answered);
            tvtotal_ans_question.setText(NumberConvertor.AsciiToDevnagiri(Integer.toString(total_answered)));

            pbcorrectquestion.setMax(total_answered);
            pbcorrectquestion.setProgress(totalCorrect);
            tvcorrectquestion.setText(NumberConvertor.AsciiToDevnagiri(Integer.toString(totalCorrect)));

            pbincorrectquestion.setMax(total_answered);
            pbincorrectquestion.setProgress(totalIncorrect);
            tvincorrectquestion.setText(NumberConvertor.AsciiToDevnagiri(Integer.toString(totalIncorrect)));

            pbNot_ans_question.setMax(totalQuestion);
            pbNot_ans_question.setProgress(notAnswered);
            tvNot_ans_question.setText(NumberConvertor.AsciiToDevnagiri(Integer.toString(notAnswered)));
            int score=0;

            if(isNegativemark ) {
                Log.i("Calculate Score:","Negative Marking enabled");

                // Each correct answer earns 2 and each full group of 4 wrong answers costs 2, by
                // integer division; 10 correct and 7 wrong gives 20 - (7/4)*2 = 20 - 2 = 18, and 3
                // wrong answers cost nothing.
                score = (totalCorrect*2-((totalIncorrect/4)*2));

            }else {
                Log.i("Calculate Score:","Negative Marking disbled");
                // Without negative marking wrong answers cost nothing; 10 correct gives 20.
                score = totalCorrect*2;

            }
            String scoreLabel = getResources().getString(R.string.totalscore);


            // Shown as score/maximum, where the maximum is 2 per question, so 20 questions gives
            // /40; both numbers pass through NumberConvertor.AsciiToDevnagiri.
            tvtatalscore.setText(scoreLabel+": "+NumberConvertor.AsciiToDevnagiri(Integer.toString(score))+"/"+NumberConvertor.AsciiToDevnagiri(Integer.toString((totalQuestion*2))));

        }catch (Exception ex){
            // Any failure while drawing the results, such as a missing view or resource, is logged
            // and the rest of the update is skipped.
            Log.e("Update UI Exception:",ex.toString());
            Log.e("Cause :", Arrays.toString(ex.getStackTrace()));
        }


    }

}
