package com.exam.subjects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.models.GridItemModel;
import com.exam.spardhapariksha.R;

import java.util.List;

public class SubjectsAdapter extends RecyclerView.Adapter<SubjectsAdapter.SubjectViewHolder> {
    /**
     * The listener is static, so every adapter and view holder shares one callback. The most
     * recently constructed adapter replaces it for all of them.
     */
    private static GridItemClickListener listener;//CallBack
    private final Context mContext;
    private final List<GridItemModel> mItems;

    /**
     * Constructor for SubjectsAdapter
     */
    public SubjectsAdapter(Context context, List<GridItemModel> dataItem, GridItemClickListener listener) {
        this.mContext = context;
        // The caller's list is kept, not copied. addItem and removeItem change the caller's list
        // too.
        this.mItems = dataItem;
        SubjectsAdapter.listener = listener;
    }

    /**
     * A Callback Interface
     */
    public interface GridItemClickListener {
        void onGridItemClick(GridItemModel gridItemModel);
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.grid_item, viewGroup, false);

        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder viewHolder, int position) {
        viewHolder.BindItem(mItems.get(position));
    }

    /**
     * The position must be between 0 and size, and the adapter is notified only after the list has
     * changed.
     */
    public void addItem(int position, GridItemModel model) {
        mItems.add(position, model);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class SubjectViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView mTitle;
        public TextView mCount;
        private ImageView imageView_icon;
        private TextView tvTestSetCount;
        private GridItemModel mCurrentItem;

        /**
         * Constructor for SubjectViewHolder
         */
        public SubjectViewHolder(View itemView) {
            super(itemView);
            // mCount and tvTestSetCount refer to the same view. BindItem writes through
            // tvTestSetCount.
            mCount = itemView.findViewById(R.id.tvTestSetCount);
            mTitle = itemView.findViewById(R.id.tvSubjectTitle);
            imageView_icon = itemView.findViewById(R.id.mIcon);
            tvTestSetCount = itemView.findViewById(R.id.tvTestSetCount);
            itemView.setOnClickListener(this); //Items are clickable
        }

        /**
         * To set the value on the respective widgets.
         */
        public void BindItem(GridItemModel item) {
            // The item is remembered so that a click reports whatever is bound to this holder now,
            // even after it has been recycled.
            mCurrentItem = item;
            mTitle.setText(item.getMenuTitle());
            imageView_icon.setImageResource(item.getMenuImageId());
            // A count of 12 is shown as "12+".
            tvTestSetCount.setText(Integer.toString(item.getMenuItemCount())+"+");
        }

        /**
         * Pass the current object to the click listener
         */
        @Override
        public void onClick(View v) {
            listener.onGridItemClick(mCurrentItem);
        }
    }
}
