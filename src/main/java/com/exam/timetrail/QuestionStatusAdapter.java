/*
 * Shows one grid cell per status panel item, each with a text label and an icon, and reports taps
 * back through a listener. The adapter keeps the item list given at construction, each holder
 * registers itself as its row's click handler, and a tap forwards the holder's current adapter
 * position to the listener supplied by the host.
 */
package com.exam.timetrail;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.exam.spardhapariksha.R;

import java.util.Collections;
import java.util.List;

public class QuestionStatusAdapter extends RecyclerView.Adapter<QuestionStatusAdapter.RecyclerViewHolder>
{
    private List<StatusPanelMenuItem> menuItems = Collections.emptyList();
    /**
     * Reached by this adapter's holders; held no longer than the adapter.
     */
    private StatusPanelListner mListener;

    /**
     * Both arguments are stored as given; a null list is tolerated because getItemCount then
     * reports zero rows.
     */
    public QuestionStatusAdapter(StatusPanelListner listner,List<StatusPanelMenuItem> data)
    {
        this.menuItems = data;
        mListener = listner;
    }
    @Override
    public int getItemCount()
    {
        return (menuItems != null) ? menuItems.size() : 0;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // parameters and leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.statuspanel_item, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position)
    {
        StatusPanelMenuItem menu = menuItems.get(position);
        // A null entry is skipped, so a recycled holder keeps the label and icon it showed last.
        if(menu!=null)
        {
            // set the information on the RecyclerViewHolder from the menu item values
            holder.text.setText(menu.getItemText());
            holder.image.setImageResource(menu.getItemImageResource());
        }
    }
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView text;
        public ImageView image;

        public RecyclerViewHolder(View itemView)
        {
            super(itemView);
            text = itemView.findViewById(R.id.MenuIcontxt);
            image = itemView.findViewById(R.id.imageView_icon);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v)
        {
            int position = getAdapterPosition();
            // The int returned by the listener is ignored here.
            mListener.onQustionItemClick(position);
            Log.d("Status Adapter", "onClick " + position);
        }
    }
    public interface StatusPanelListner {
        int onQustionItemClick(int position);
    }
}
