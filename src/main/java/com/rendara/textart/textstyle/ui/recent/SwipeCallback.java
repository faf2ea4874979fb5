/*
 * Handles ItemTouchHelper swipe gestures for RecentAdapter rows. While a gesture runs, it moves
 * only the row's foreground layout. It reveals the background for the one swipe direction it was
 * built with. When a swipe finishes, it reports it to a SwipeListener along with the row's adapter
 * position. Every drawing hook casts the holder to RecentAdapter.RecentViewHolder, so it works
 * only on a list backed by that adapter.
 */
package com.rendara.textart.textstyle.ui.recent;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        // Kept because each instance handles a single direction, and onSelectedChanged uses it to
        // choose the background.
        this.swipeDirection = swipeDirs;
    }

    private int swipeDirection;

    private SwipeListener listener;

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition is read at swipe time, giving the row's position in the adapter's
        // current data.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout foregroundView = ((RecentAdapter.RecentViewHolder) viewHolder).foregroundLayout;
        // Moving only the foreground by dX leaves the background layouts in place beneath it, and
        // that is what exposes them as the row slides.
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RelativeLayout foregroundView = ((RecentAdapter.RecentViewHolder) viewHolder).foregroundLayout;
        // Resets the foreground's offset when the gesture ends or is cancelled, so a reused row is
        // not drawn shifted.
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The helper passes a null holder once no row is selected any more; nothing is done then.
        if (viewHolder != null) {
            RelativeLayout foregroundView = ((RecentAdapter.RecentViewHolder) viewHolder).foregroundLayout;

            // Both helpers share one list, so showing this direction's background and hiding the
            // other keeps the wrong one from appearing.
            if (swipeDirection == ItemTouchHelper.LEFT) {
                ((RecentAdapter.RecentViewHolder)viewHolder).leftBackgroundLayout.setVisibility(View.VISIBLE);
                ((RecentAdapter.RecentViewHolder)viewHolder).rightBackgroundLayout.setVisibility(View.GONE);
            } else if (swipeDirection == ItemTouchHelper.RIGHT) {
                ((RecentAdapter.RecentViewHolder)viewHolder).rightBackgroundLayout.setVisibility(View.VISIBLE);
                ((RecentAdapter.RecentViewHolder)viewHolder).leftBackgroundLayout.setVisibility(View.GONE);
            }
            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout foregroundView = ((RecentAdapter.RecentViewHolder)viewHolder).foregroundLayout;
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    public interface SwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
