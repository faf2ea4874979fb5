/*
 * Shows a list of Recent entries in a RecyclerView, each row with its text and a 1-based index,
 * and passes taps on a row's foreground layer to a listener. setItems keeps the list by reference,
 * so the caller must call a notify method afterwards for the change to appear. Each view holder
 * keeps the position it was last bound to and looks the item up again when tapped. The holder's
 * foreground layout and two background layouts are what the swipe callback moves and reveals.
 */
package com.rendara.textart.textstyle.ui.recent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.db.model.Recent;

import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    private List<Recent> items;
    private RecentContract.OnItemClickListener listener;

    RecentAdapter(Context context) {
        this.context = context;
    }

    void setOnItemClickListener(RecentContract.OnItemClickListener listener) {
        this.listener = listener;
    }

    void setItems(List<Recent> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_recent_item, viewGroup, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentViewHolder recentViewHolder, int i) {
        recentViewHolder.bind(i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is ever
        // called.
        return items == null? 0 : items.size();
    }

    /**
     * Returns null instead of throwing when no list is set or the position is past the end; with
     * three items, position 3 gives null.
     */
    public Recent getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }

        return null;
    }

    class RecentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView contentText;
        TextView indexText;
        RelativeLayout foregroundLayout, leftBackgroundLayout, rightBackgroundLayout;

        RecentViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tvText);
            indexText = itemView.findViewById(R.id.tvIndex);

            foregroundLayout = itemView.findViewById(R.id.view_foreground);
            leftBackgroundLayout = itemView.findViewById(R.id.view_background_left);
            rightBackgroundLayout = itemView.findViewById(R.id.view_background_right);

            // Only the foreground layer takes clicks, so the view handed to the listener is always
            // view_foreground, the id the presenter's switch matches.
            foregroundLayout.setOnClickListener(this);
        }

        void bind(int position) {
            this.position = position;
            contentText.setText(items.get(position).content);
            // The index is 1-based: position 0 shows "1".
            indexText.setText(String.valueOf(position + 1));
        }

        @Override
        public void onClick(View view) {
            // Looks the item up by the position saved in bind, so the listener gets whatever item
            // is at that position in the current list.
            listener.onItemClick(view, items.get(position));
        }
    }
}
