/*
 * Runs swipe gestures on style rows. Each instance allows one swipe direction, shows the matching
 * background layer when a row is picked up, and moves only the foreground layer while the swipe is
 * drawn. When a swipe finishes, it passes the holder, the direction and the adapter position to
 * its listener, which decides the action. Every callback casts the holder to
 * StyleAdapter.StyleViewHolder, so it works only with a list backed by that adapter.
 */
package com.rendara.textart.textstyle.ui.style;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;

public class StyleSwipeCallback extends ItemTouchHelper.SimpleCallback {

    public interface StyleSwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    private StyleSwipeListener listener;
    /**
     * Holds the one swipe direction given at construction, which onSelectedChanged uses to choose
     * the visible background.
     */
    private int direction;

    public StyleSwipeCallback(int dragDirs, int swipeDirs, StyleSwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        this.direction = swipeDirs;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // StyleFragment passes 0 drag directions, so no drag begins and this return value never
        // moves rows.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // A null holder means the selection was cleared, so background visibility changes only for
        // a row being picked up.
        if (viewHolder != null) {
            final RelativeLayout foregroundLayout = ((StyleAdapter.StyleViewHolder) viewHolder).foregroundLayout;
            if(direction == ItemTouchHelper.LEFT) {
                ((StyleAdapter.StyleViewHolder) viewHolder).leftBackgroundLayout.setVisibility(View.VISIBLE);
                ((StyleAdapter.StyleViewHolder) viewHolder).rightBackgroundLayout.setVisibility(View.GONE);
            } else if(direction == ItemTouchHelper.RIGHT) {
                ((StyleAdapter.StyleViewHolder) viewHolder).rightBackgroundLayout.setVisibility(View.VISIBLE);
                ((StyleAdapter.StyleViewHolder) viewHolder).leftBackgroundLayout.setVisibility(View.GONE);
            }
            // Only the foreground gets the selection effect, leaving the revealed background
            // unchanged.
            getDefaultUIUtil().onSelected(foregroundLayout);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final RelativeLayout foregroundLayout = ((StyleAdapter.StyleViewHolder) viewHolder).foregroundLayout;
        // Applied to the foreground layer to match onChildDraw, which moves only that layer.
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundLayout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final RelativeLayout foregroundLayout = ((StyleAdapter.StyleViewHolder) viewHolder).foregroundLayout;
        // Resets the foreground after the swipe finishes or is cancelled, so a reused holder is
        // not drawn offset.
        getDefaultUIUtil().clearView(foregroundLayout);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final RelativeLayout foregroundLayout = ((StyleAdapter.StyleViewHolder) viewHolder).foregroundLayout;
        // Only the foreground is shifted by dX, uncovering the background beneath it; a dX of 80
        // slides the foreground 80 pixels right while the background stays fixed.
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundLayout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is taken from viewHolder.getAdapterPosition() when the swipe happens and forwarded together
        // with the direction.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public int convertToAbsoluteDirection(int dragFlags, int swipeFlags) {
        // Delegates unchanged; the base class maps relative START and END flags to LEFT and RIGHT
        // for the layout direction.
        return super.convertToAbsoluteDirection(dragFlags, swipeFlags);
    }
}
