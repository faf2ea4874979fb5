/*
 * Backs the Grace style list's RecyclerView and forwards taps on each row's foreground view to a
 * GraceClickListener. GraceFragment supplies the listener, swaps in new lists and refreshes with
 * notifyDataSetChanged. Each holder remembers the position it was bound at and uses it to read the
 * tapped item from the current list.
 */
package com.rendara.textart.textstyle.ui.defaultstyle.stylish;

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

public class GraceAdapter extends RecyclerView.Adapter {

    private List<StyleItem> items;

    private Context context;

    private GraceSelectContract.GraceClickListener clickListener;

    /**
     * The initial empty list keeps the row count at zero until data is set.
     */
    GraceAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    void setClickListener(GraceSelectContract.GraceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stores the reference as given. A null list, which GraceFragment can pass on an error with no
     * data, yields zero rows through getItemCount.
     */
    void setItems(List<StyleItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((GraceViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    /**
     * All rows share the style item layout; the view type argument is not consulted.
     */
    public GraceAdapter.GraceViewHolder inflateHolder(ViewGroup viewGroup, int i) {
        // Inflate the layout from XML then return the holder
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_style_item, viewGroup, false);

        return new GraceViewHolder(itemView);
    }

    /**
     * Rows are numbered from one, so position 2 shows "3", and the title comes from the item's
     * toString.
     */
    public void bindHolder(GraceAdapter.GraceViewHolder holder, int i) {
        holder.titleText.setText(items.get(i).toString());
        holder.indexText.setText(String.valueOf(i + 1));
        holder.position = holder.getAdapterPosition();

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Click handling is registered only on the foreground layout, which is the view id
     * GracePresenter checks for.
     */
    class GraceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView contentText;
        TextView indexText;
        TextView titleText;
        RelativeLayout foregroundLayout;
        RelativeLayout leftBackgroundLayout;
        RelativeLayout rightBackgroundLayout;
        int position;

        GraceViewHolder(View itemView) {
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
         * Ignored while no listener is set. The listener gets the list's own item object, so its
         * edits to the item persist in this adapter.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onStyleClick(v, items.get(position));
            }
        }
    }
}
