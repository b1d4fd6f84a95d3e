/*
 * Feeds a list of HomeMenu entries into a RecyclerView as tiles built from the home_menu_item
 * layout. onBindViewHolder hands each entry to its holder, which fills the title, icon and count
 * and remembers the entry. A tap on the tile then reports the holder's adapter position and that
 * entry to the one listener set on the adapter. The list is kept as given, not copied.
 */
package com.exam.spardhapariksha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.models.HomeMenu;

import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.HomeMneuHolder> {


    /**
     * Held by reference, and getItemCount and onBindViewHolder read it directly, so its size
     * bounds every valid position.
     */
    private List<HomeMenu> homeMenuArrayList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public HomeMenuAdapter(Context context, List<HomeMenu> modelList) {
        mContext = context;
        homeMenuArrayList = modelList;
    }

    @Override
    public int getItemCount() {
        return homeMenuArrayList.size();
    }

    @Override
    public HomeMneuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.home_menu_item, parent, false);
        return new HomeMneuHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeMneuHolder holder, final int position) {
        holder.BindItem(homeMenuArrayList.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, HomeMenu model);
    }

    public class HomeMneuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mTitle;
        public TextView mCount;
        private HomeMenu currentMenu;
        private TextView tvTestSetCount;
        private ImageView imageView_icon;

        /**
         * Views are looked up once per holder. A recycled holder reuses them, and only BindItem
         * runs again for its new entry.
         */
        public HomeMneuHolder(final View itemView) {
            super(itemView);
            mTitle =  itemView.findViewById(R.id.tvSubjectTitle);
            mCount = itemView.findViewById(R.id.tvTestSetCount);
            imageView_icon=itemView.findViewById(R.id.mIcon);
            tvTestSetCount=itemView.findViewById(R.id.tvTestSetCount);
            itemView.setOnClickListener(this);
        }

        public void BindItem(HomeMenu menu) {
            currentMenu =menu;
            mTitle.setText(menu.getMenuTitle());
            imageView_icon.setImageResource(menu.getMenuImageId());
            // The count is shown with a trailing plus sign, so a count of 25 reads "25+".
            tvTestSetCount.setText(Integer.toString(menu.getMenuItemCount())+"+");
        }

        @Override
        public void onClick(View view) {
            // setOnItemClickListener must have been called before any tap. The position is read at
            // tap time and is RecyclerView.NO_POSITION when the holder no longer maps to an item.
            onItemClickListener.onItemClick(getAdapterPosition(),currentMenu);
        }
    }

}
