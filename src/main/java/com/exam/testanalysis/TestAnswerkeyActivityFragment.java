/*
 * Builds the answer-key list for one test. The category and test ids arrive as fragment arguments,
 * onCreateView inflates a themed layout and sets up the RecyclerView, and onActivityCreated reads
 * every question with the user's stored answer and attaches a TestAnswerKeyAdapter. Questions come
 * from QuestionsManager and answers from TestSetStatusManager, both keyed by category, test and
 * question number.
 */
package com.exam.testanalysis;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.datamanager.QuestionsManager;
import com.exam.datamanager.TestSetStatusManager;
import com.exam.models.Questions;
import com.exam.models.TestSetStatus;
import com.exam.spardhapariksha.R;
import com.exam.utility.FontHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback fragment responible for loading questions and user selected option
 * to application framework
 */
public class TestAnswerkeyActivityFragment extends Fragment {
    private static final String TAG = TestAnswerkeyActivityFragment.class.getSimpleName();

    private List<Questions> questionList;

    private Context context;

    private RecyclerView testList ;
    private String questionjson;
    private int mCategoryId;
    private int mTestId;
    private static final String ARG_CATEGORYID="CATEGORYID";
    private static final String ARG_TESTID="TESTID";



    public TestAnswerkeyActivityFragment() {
        //  required empty constructor
    }

    /**
     * Receive Category and Test id from Activity to load questions ,handle Fragment ui ui component
     * @param cat_id
     * @param test_id
     * @return
     */
    public static TestAnswerkeyActivityFragment newInstance(int cat_id,int test_id) {
        // The ids go in the arguments Bundle so they are still there when the system recreates the
        // fragment.
        TestAnswerkeyActivityFragment fragment = new TestAnswerkeyActivityFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORYID, cat_id);
        args.putInt(ARG_TESTID, test_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so its fields keep their values
        // while the activity is rebuilt.
        setRetainInstance(true);
        // Without arguments both ids stay 0.
        if(getArguments()!=null) {
            mCategoryId = getArguments().getInt(ARG_CATEGORYID);
            mTestId = getArguments().getInt(ARG_TESTID);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This first inflation only supplies a context for FontHandler to read the font theme; the
        // view returned is the second one below.
        View inflatedView =  inflater.inflate(R.layout.fragment_test_answerkey, container,false);
        FontHandler devnagiri = new FontHandler(inflatedView.getContext());

        // Cloning the inflater with a ContextThemeWrapper applies the font theme to this layout
        // without changing the activity's theme.
        LayoutInflater themeChangeInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity().getApplicationContext(), devnagiri.getFontThemeID()));

        View currentView = themeChangeInflater.inflate(R.layout.fragment_test_answerkey, container,false);


        // The themed context is kept for the adapter, whose holders read their label strings
        // through it.
        context = currentView.getContext();



        testList = currentView.findViewById(R.id.questionlist);

        testList.setLayoutManager(new LinearLayoutManager(getActivity()));

        return currentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


            QuestionsManager questionsDB = new QuestionsManager(getActivity());

            TestSetStatusManager testSetStatusManager = new TestSetStatusManager(getActivity());

            questionList = new ArrayList<>();
            // Questions are numbered 1 to this count, and the loop fetches each by its number.
            int total_questions = questionsDB.getTotalQuestion(mCategoryId,mTestId);

            for(int i=1;i<=total_questions;i++)
            {
                Questions questions = questionsDB.getSingleQuestion(mCategoryId,mTestId,i);
                TestSetStatus testSetStatus = testSetStatusManager.getTestSetStatus(mCategoryId,mTestId,i);

                // A missing status row and a stored answer of 0 both end as user option 0, which
                // the holder shows as not answered.
                if(testSetStatus!=null) {

                    if(testSetStatus.getUserAnswer()!= 0) {
                        questions.setUserOption(testSetStatus.getUserAnswer());
                    }else {
                        questions.setUserOption(0);
                    }

                }else {
                    questions.setUserOption(0);
                }

                questionList.add(questions);
            }

        // The adapter is built after the list is filled and keeps this list by reference.
        TestAnswerKeyAdapter adapter = new TestAnswerKeyAdapter(context,questionList);


        testList.setAdapter(adapter);


    }
}
