/*
 * Handles swipes on style rows by moving only a row's foreground, while its backgrounds stay fixed
 * underneath. Each instance keeps the single swipe direction it was built with. When a row is
 * picked up, it shows the background for that direction and hides the other. A finished swipe is
 * reported to the listener along with the row's adapter position. All holder casts expect
 * StyleAdapter.StyleViewHolder rows.
 */
package com.rendara.textart.textstyle.ui.grace;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    private SwipeListener listener;
    /**
     * Compared by equality, so only exactly LEFT or RIGHT selects a background; a combined value
     * such as LEFT|RIGHT changes neither.
     */
    private int swipeDirection;

    public interface SwipeListener {

        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    public SwipeCallback(int dragDirs, int swipeDirs,
                         SwipeListener listener) {

        super(dragDirs, swipeDirs);

        this.listener = listener;
        this.swipeDirection = swipeDirs;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {

        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder,
                                    RecyclerView.ViewHolder target) {
        // Not reached for drags when dragDirs is 0, which is what GraceFragment passes.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        // The position is read at swipe time, so it matches the adapter's current list.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // ItemTouchHelper passes null here when a row is released, so nothing is changed then.
        if (viewHolder != null) {

            final View foregroundView = ((StyleAdapter.StyleViewHolder) viewHolder).foreground;
            if (swipeDirection == ItemTouchHelper.LEFT) {

                ((StyleAdapter.StyleViewHolder) viewHolder).backgroundLeft.setVisibility(View.VISIBLE);
                ((StyleAdapter.StyleViewHolder) viewHolder).backgroundRight.setVisibility(View.GONE);
            } else if (swipeDirection ==  ItemTouchHelper.RIGHT) {

                ((StyleAdapter.StyleViewHolder) viewHolder).backgroundRight.setVisibility(View.VISIBLE);
                ((StyleAdapter.StyleViewHolder) viewHolder).backgroundLeft.setVisibility(View.GONE);
            }

            // Only the foreground is handed to the default UI helper, so only it reacts to
            // selection.
            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
                                 RecyclerView.ViewHolder viewHolder,
                                 float dX, float dY, int actionState, boolean isCurrentlyActive) {

        final View foregroundView = ((StyleAdapter.StyleViewHolder) viewHolder).foreground;

        // Drawing is routed to the foreground with the swipe offset dX, leaving the backgrounds
        // unmoved so that one shows through.
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY,
                actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView,
                                        RecyclerView.ViewHolder viewHolder) {
        final View foregroundView = ((StyleAdapter.StyleViewHolder) viewHolder).foreground;

        // Resets the foreground once the swipe ends, for example when the fragment rebinds the
        // row.
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                     RecyclerView.ViewHolder viewHolder,
                                     float dX, float dY, int actionState, boolean isCurrentlyActive) {

        final View foregroundView = ((StyleAdapter.StyleViewHolder) viewHolder).foreground;
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }
}
