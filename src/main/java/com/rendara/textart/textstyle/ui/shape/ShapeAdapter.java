/*
 * Shows a list of Shape entries in a RecyclerView, each row with its content text and a one-based
 * index, and sends taps on a row's foreground to a listener. The list and the listener are set
 * from outside and shared by every view holder through the inner class. setShapes only swaps the
 * reference, so the caller must follow it with a notify call. Each row layout has a foreground
 * plus left and right backgrounds, which the swipe callback reveals and slides.
 */
package com.rendara.textart.textstyle.ui.shape;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.db.model.Shape;

import java.util.List;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {

    /**
     * Null until setShapes runs; getItemCount reports 0 then, so no row is bound from a null list.
     */
    private List<Shape> shapes;

    private Context context;
    private ShapeContract.ShapeItemClickListener itemClickListener;

    ShapeAdapter(Context context) {
        this.context = context;
    }

    void setItemClickListener(ShapeContract.ShapeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    void setShapes(List<Shape> shapes) {
        this.shapes = shapes;
    }

    @Override
    public ShapeAdapter.ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_decorate_item, parent, false);
        return new ShapeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShapeAdapter.ShapeViewHolder viewHolder, int pos) {
        viewHolder.bind(pos);
    }

    @Override
    public int getItemCount() {
        return shapes == null ? 0 : shapes.size();
    }

    class ShapeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Set in bind and read by onClick, so a tap reports the item at the position this holder
         * was last bound to.
         */
        int position;
        TextView contentText;
        TextView indexText;
        RelativeLayout foregroundLayout;
        RelativeLayout leftBackgroundLayout;
        RelativeLayout rightBackgroundLayout;

        ShapeViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tvText);
            indexText = itemView.findViewById(R.id.tvIndex);
            foregroundLayout = itemView.findViewById(R.id.view_foreground);
            leftBackgroundLayout = itemView.findViewById(R.id.view_background_left);
            rightBackgroundLayout = itemView.findViewById(R.id.view_background_right);
            // Only the foreground layer listens for taps, and its id is the one the click handler
            // switches on.
            foregroundLayout.setOnClickListener(this);
        }

        void bind(int pos) {
            position = pos;
            contentText.setText(shapes.get(pos).content);
            // The index is one-based: position 0 shows "1", position 4 shows "5".
            indexText.setText(String.valueOf(pos + 1));
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(view, shapes.get(position));
        }
    }

    /**
     * Returns null when no list is set or when position is at or past its size; with 3 shapes,
     * getItem(2) is the last one and getItem(3) is null.
     */
    public Shape getItem(int position) {
        if (shapes != null && shapes.size() > position) {
            return shapes.get(position);
        } else {
            return null;
        }
    }
}
