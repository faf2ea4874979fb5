/*
 * Feeds a RecyclerView with StyleItem rows and reports taps on a row's foreground view to a click
 * listener. The fragment installs the listener, replaces the list and then calls
 * notifyDataSetChanged itself. Each holder stores its position at bind time and uses it on click
 * to look the item up in the current list.
 */
package com.rendara.textart.textstyle.ui.defaultstyle.style;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.ui.style.StyleItem;

import java.util.ArrayList;
import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter {

    private List<StyleItem> items;

    private Context context;

    private StyleSelectContract.StyleClickListener clickListener;

    /**
     * Starts with an empty list so getItemCount is 0 before any data arrives.
     */
    StyleAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    void setClickListener(StyleSelectContract.StyleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Keeps the given list by reference without notifying, so callers must trigger the refresh; a
     * null list is allowed and counts as zero rows.
     */
    void setItems(List<StyleItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((StyleViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    /**
     * Every row uses the same layout whatever the view type.
     */
    public StyleViewHolder inflateHolder(ViewGroup viewGroup, int i) {
        // Inflate the layout from XML then return the holder
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_style_item, viewGroup, false);

        return new StyleViewHolder(itemView);
    }

    /**
     * The index label is one-based: the row at i = 0 shows "1" and the row at i = 4 shows "5".
     */
    public void bindHolder(StyleViewHolder holder, int i) {
        holder.titleText.setText(items.get(i).toString());
        holder.indexText.setText(String.valueOf(i + 1));
        holder.position = holder.getAdapterPosition();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Only the foreground layout gets this holder as its click listener, so onClick receives that
     * view and the presenter's id check matches it.
     */
    class StyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView contentText;
        TextView indexText;
        TextView titleText;
        RelativeLayout foregroundLayout;
        RelativeLayout leftBackgroundLayout;
        RelativeLayout rightBackgroundLayout;
        int position;

        StyleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvText);
            indexText = itemView.findViewById(R.id.tvIndex);
            contentText = itemView.findViewById(R.id.tvContent);
            foregroundLayout = itemView.findViewById(R.id.view_foreground);
            foregroundLayout.setOnClickListener(this);
            leftBackgroundLayout = itemView.findViewById(R.id.view_background_left);
            rightBackgroundLayout = itemView.findViewById(R.id.view_background_right);
        }

        /**
         * Does nothing until a listener is set. The item passed is the same object held in the
         * list, so changes the presenter makes to it stay in the adapter's data.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onStyleClick(v, items.get(position));
            }
        }
    }
}
