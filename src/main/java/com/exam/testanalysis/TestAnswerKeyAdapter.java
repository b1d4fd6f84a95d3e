/*
 * Feeds a RecyclerView with one row per question. onCreateViewHolder inflates the answer-key row
 * layout and wraps it in a TestAnswerKeyHolder, and onBindViewHolder hands the question at that
 * position to the holder to fill in. The list is kept by reference as passed in, and the
 * constructor's context is given to every holder for its resource lookups.
 */
package com.exam.testanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.models.Questions;
import com.exam.spardhapariksha.R;

import java.util.List;

/**
 * Custom Array adapter to show proper question answers based on user selection
 */
public class TestAnswerKeyAdapter extends RecyclerView.Adapter<TestAnswerKeyHolder> {
    private static final String TAG = TestAnswerKeyAdapter.class.getSimpleName();
    private List<Questions> items;
    private final Context mContext;


    /**
     * Constructor to load question list and Context
     * @param mContext
     * @param items
     */
    public TestAnswerKeyAdapter(Context mContext, List<Questions> items)
    {

        this.items = items;
        this.mContext = mContext;
    }


    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return (items!=null?items.size():0);

    }

    @Override
    public void onBindViewHolder(TestAnswerKeyHolder holder, int position) {
        holder.bindQuestions(items.get(position));
    }

    @Override
    public TestAnswerKeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.anskeylist_item,parent,false);
        return new TestAnswerKeyHolder(itemView,this.mContext);
    }
}
