/*
 * Builds a dialog with a three-column grid of every question in one test of one category, marking
 * each as not answered, answered or marked for review, and hands a tapped question back to the
 * caller. newInstance stores the category and test IDs in the arguments, which onCreate reads
 * before onCreateView builds the grid. The listener is set directly on the instance, and
 * setRetainInstance keeps that instance across configuration changes. A tap travels from the
 * adapter to onQustionItemClick, which notifies the caller's listener and then closes the dialog.
 */
package com.exam.timetrail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exam.datamanager.TestSetResultManager;
import com.exam.datamanager.TestSetStatusManager;
import com.exam.models.TestSetStatus;
import com.exam.spardhapariksha.R;
import com.exam.testui.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class QuestionStausPanelDialog extends DialogFragment implements QuestionStatusAdapter.StatusPanelListner
{
    private static final String ARG_CATEGORYID="CATEGORYID";
    private static final String ARG_TESTID="TESTID";

    private int mCategoryId;
    private int mTestId;

    /**
     * Status codes compared against TestSetStatus.getStatus when choosing each question's icon.
     */
    public static final int QUESTION_NOT_ANSWERED = 0;
    public static final int QUESTION_ANSWERED = 1;
    public static final int QUESTION_MARK_REVIEW = 2;

    private QuestionStatusAdapter mAdapter;
    private RecyclerView recyclerStatus;

    private QuestionSelectListner listner;

    /**
     * The IDs go into the arguments bundle, while the listener lives only in a field and so is not
     * saved with the arguments.
     */
    public static QuestionStausPanelDialog newInstance(QuestionSelectListner listner, int catID, int testID)
    {
        QuestionStausPanelDialog dialog = new QuestionStausPanelDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CATEGORYID,catID);
        bundle.putInt(ARG_TESTID,testID);
        dialog.setArguments(bundle);
        dialog.setListner(listner);
        return dialog;
    }
    public void setListner(QuestionSelectListner listner){
        this.listner = listner;

    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //To handled dialog configuration change
        setRetainInstance(true);

        if(getArguments() != null) {
            mCategoryId = getArguments().getInt(ARG_CATEGORYID);
            mTestId = getArguments().getInt(ARG_TESTID);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                                       Bundle savedInstanceState)
    {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_question_statuspanel,container);
        recyclerStatus = view.findViewById(R.id.recyclerStatus);
        LoadGridMenu();
        return view;
    }


    private void LoadGridMenu()
    {
        List<StatusPanelMenuItem> menuItems = new ArrayList<StatusPanelMenuItem>();
        int imageResource;
        // The question count comes from the stored result for this category and test; questions
        // are numbered from 1 up to it.
        int totalQuestions = new TestSetResultManager(getActivity()).getTestSetResult(mCategoryId,mTestId).getTotalQuestions();
        TestSetStatusManager statusManager = new TestSetStatusManager(getActivity());

        for(int i=1;i<=totalQuestions;i++)
        {
            TestSetStatus status = statusManager.getTestSetStatus(mCategoryId,mTestId,i);
            //default case based on status
            String text = getResources().getString(R.string.questionno)+String.format("%02d",i);
            imageResource = R.drawable.ic_not_answered;
            // A missing status row counts as not answered; any status other than 0 or 1 shows the
            // review icon.
            if(status != null && status.getStatus()!=QUESTION_NOT_ANSWERED) {

                if(status.getStatus()==QUESTION_ANSWERED)
                    imageResource = R.drawable.ic_answered;
                else
                    imageResource = R.drawable.ic_review_answer;
            }
            menuItems.add(new StatusPanelMenuItem(imageResource, text));
        }
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mAdapter = new QuestionStatusAdapter(this, menuItems);
        recyclerStatus.setLayoutManager(manager);
        recyclerStatus.addItemDecoration(new ItemOffsetDecoration(25));//pixel-margin between items
        recyclerStatus.setAdapter(mAdapter);
    }

    /**
     * Clearing the dismiss listener first keeps the dialog's own dismissal during a configuration
     * change from reaching the fragment, so the retained fragment survives.
     */
    @Override public void onDestroyView() {
        if (getDialog() != null && getRetainInstance())
            getDialog().setOnDismissListener(null);
        super.onDestroyView();
    }

    @Override
    public int onQustionItemClick(int position) {
        // The adapter position is zero-based, so tapping the first cell passes 0 for question 1.
        listner.onQustionSelect(position);
        dismiss();
        return 0;
    }
    public interface QuestionSelectListner {
        void onQustionSelect(int questionId);
    }
}
