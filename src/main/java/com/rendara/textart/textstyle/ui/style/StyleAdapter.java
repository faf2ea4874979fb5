/*
 * Lists StyleItem rows, each showing the item's text and a one-based index, and sends foreground
 * taps to an optional listener. The list starts empty and setItems replaces it as a whole, after
 * which the caller must notify. Each holder comes from a layout with a foreground plus left and
 * right background layers, which the swipe callback uses.
 */
package com.rendara.textart.textstyle.ui.style;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;

import java.util.ArrayList;
import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleViewHolder> {

    private List<StyleItem> items;

    private Context context;
    private StyleContract.StyleItemClickListener itemClickListener;

    StyleAdapter(Context context) {
        this.context = context;
        // Starts as an empty list, so getItemCount is 0 before data arrives. setItems may still
        // set it to null, which getItemCount also counts as 0.
        items = new ArrayList<>();
    }

    void setItemClickListener(StyleContract.StyleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    void setItems(List<StyleItem> items) {
        this.items = items;
    }

    @Override
    public StyleAdapter.StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_style_item, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StyleAdapter.StyleViewHolder viewHolder, int pos) {
        // StyleItem.toString returns its text, so the title shows the styled text itself.
        viewHolder.titleText.setText(items.get(pos).toString());
        viewHolder.indexText.setText(String.valueOf(pos + 1));
        // Clicks read this stored value, taken from viewHolder.getAdapterPosition(), rather than pos.
        viewHolder.position = viewHolder.getAdapterPosition();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class StyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Written in onBindViewHolder and read in onClick to pick the tapped item from items.
         */
        int position;
        TextView titleText, indexText, contentText;
        RelativeLayout foregroundLayout;
        RelativeLayout leftBackgroundLayout;
        RelativeLayout rightBackgroundLayout;

        StyleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvText);
            indexText = itemView.findViewById(R.id.tvIndex);
            contentText = itemView.findViewById(R.id.tvContent);
            foregroundLayout = itemView.findViewById(R.id.view_foreground);
            // Only the foreground takes taps, and its id is the one StyleClickHandler matches.
            foregroundLayout.setOnClickListener(this);
            leftBackgroundLayout = itemView.findViewById(R.id.view_background_left);
            rightBackgroundLayout = itemView.findViewById(R.id.view_background_right);
        }

        @Override
        public void onClick(View v) {
            // A tap before setItemClickListener has been called does nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, items.get(position));
            }
        }
    }

    /**
     * Returns null when items is null or position is at or past its size; with 5 items, getItem(4)
     * is the last one and getItem(5) is null.
     */
    public StyleItem getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }
    }
}
