/*
 * ItemTouchHelper callback for DecorateAdapter rows. During a swipe only the row's foreground
 * layout moves, uncovering a background layer behind it. When the swipe finishes, the callback
 * reports the holder, direction and adapter position to an OnSwipeListener. Every holder is cast
 * to DecorateHolder, so it fits only a list backed by DecorateAdapter.
 */
package com.rendara.textart.textstyle.ui.decorate;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;

import com.rendara.textart.textstyle.ui.decorate.DecorateAdapter.DecorateHolder;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    private OnSwipeListener listener;
    /**
     * The swipe flags given to the constructor, used in onSelectedChanged to choose which
     * background to show.
     */
    private int direction;

    public SwipeCallback(int dragDirs, int swipeDirs, OnSwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        direction = swipeDirs;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // DecorateFragment passes 0 drag directions, so no drag starts from its callbacks.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int direction) {
        // ItemTouchHelper passes null here when a selection ends, so this branch runs only when a
        // swipe starts.
        if (viewHolder != null) {
            RelativeLayout foregroundView = ((DecorateHolder) viewHolder).foregroundLayout;
            // A left-only callback shows the left background and hides the right one, and a
            // right-only callback does the opposite; a callback holding both flags changes
            // neither.
            if (this.direction == ItemTouchHelper.LEFT) {
                ((DecorateHolder) viewHolder).leftBackground.setVisibility(View.VISIBLE);
                ((DecorateHolder) viewHolder).rightBackground.setVisibility(View.GONE);
            } else if (this.direction == ItemTouchHelper.RIGHT) {
                ((DecorateHolder) viewHolder).rightBackground.setVisibility(View.VISIBLE);
                ((DecorateHolder) viewHolder).leftBackground.setVisibility(View.GONE);
            }
            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout foregroundView = ((DecorateHolder) viewHolder).foregroundLayout;
        // Passing only the foreground keeps the background still while the foreground moves over
        // it.
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RelativeLayout foregroundView = ((DecorateHolder) viewHolder).foregroundLayout;
        // Resets the foreground's movement when the swipe ends or is cancelled.
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout foregroundView = ((DecorateHolder) viewHolder).foregroundLayout;
        // The foreground is shifted by dX, which uncovers the background on the side the row moves
        // away from.
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe finishes, before the listener rebinds the row.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public int convertToAbsoluteDirection(int dragFlags, int swipeFlags) {
        return super.convertToAbsoluteDirection(dragFlags, swipeFlags);
    }

    public interface OnSwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
