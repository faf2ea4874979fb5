/*
 * Shows a fixed list of eleven words as selectable rows, with the selected row in the accent color
 * and the others in white. RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand
 * off to createHolder and bindItem. A click on a row stores its index through selectIndex, which
 * rebinds every row. It then moves the optional ViewPager to the page with that index, so a row's
 * list index and its pager page must stay equal.
 */
package com.rendara.textart.textstyle.ui.board;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;

public class SelectionAdapter extends RecyclerView.Adapter {

    /**
     * Array order sets the row order and also the pager page that each row selects, so row 0
     * ("Happy") maps to page 0.
     */
    private static final String[] WORDS=
            {"Happy",
                    "Sad",
                    "Love",
                    "Angry",
                    "Surprised",
                    "Shy",
                    "Confused",
                    "Sorry",
                    "Tired",
                    "Bye",
                    "Dance"};

    private Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first word is highlighted before any
     * click.
     */
    private int selectedIndex;
    private ViewPager pager;

    public SelectionAdapter(Context context, ViewPager pager) {
        this.context=context;
        selectedIndex=0;
        this.pager = pager;
    }

    public SelectionHolder createHolder(ViewGroup parent, int type) {
        View itemView=LayoutInflater.from(context).inflate(R.layout.layout_selection_item, parent, false);
        return new SelectionHolder(itemView);
    }

    public void bindItem(SelectionHolder holder, final int position) {
        // The index comes from the holder and is captured by the click listener, so clicking the
        // third row passes 2 to both selectIndex and setCurrentItem.
        final int index = holder.getAdapterPosition();
        ((TextView) holder.itemView.findViewById(R.id.tvText)).setText(WORDS[index]);
        if (selectedIndex == holder.getAdapterPosition()) {
            ((TextView) holder.itemView.findViewById(R.id.tvText)).setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tvText)).setTextColor(Color.WHITE);
        }

        // With eleven words, only the row at position 10 hides its divider; INVISIBLE keeps the
        // divider's space in the layout, where GONE would remove it.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            selectIndex(index);
            // With no pager, a click only moves the highlight.
            if (pager != null) {
                pager.setCurrentItem(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // WORDS is a constant array, so this returns its length, eleven.
        return WORDS != null ? WORDS.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectionHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class SelectionHolder extends RecyclerView.ViewHolder {
        View divider;

        public SelectionHolder(View view) {
            super(view);
            divider=view.findViewById(R.id.selectionDivider);
        }
    }

    public void selectIndex(int index) {
        this.selectedIndex=index;
        // Rebinding every row clears the old highlight and paints the new one in a single pass.
        notifyDataSetChanged();
    }
}
