/*
 * Runs the swipe gesture in one direction on the face grid. When a row is selected it shows the
 * background layer matching its own direction and hides the other one. The draw callbacks
 * translate only the foreground layer, so the chosen background shows beneath it, and clearView
 * puts the foreground back when the gesture ends. A completed swipe is forwarded with the holder's
 * adapter position; the list is never changed here.
 */
package com.rendara.textart.textstyle.ui.face;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;

public class FaceSwipeCallback extends ItemTouchHelper.SimpleCallback
{
    private SwipeListener listener;
    /**
     * Taken from the constructor's swipe flags and compared with LEFT and RIGHT exactly, so a
     * combined value shows neither background.
     */
    private int swipeDirection;

    public FaceSwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener)
    {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        this.swipeDirection = swipeDirs;
    }

    @Override
    public boolean onMove(
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull RecyclerView.ViewHolder target)
    {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int direction)
    {
        // ItemTouchHelper hands over a null holder when the gesture ends, so nothing is prepared
        // then.
        if (viewHolder != null)
        {
            // Each cast here assumes the holders come from FaceAdapter.
            final RelativeLayout foregroundView = ((FaceAdapter.FaceViewHolder) viewHolder).foregroundLayout;

            if (swipeDirection == ItemTouchHelper.LEFT)
            {
                ((FaceAdapter.FaceViewHolder) viewHolder).leftBackgroundLayout.setVisibility(View.VISIBLE);
                ((FaceAdapter.FaceViewHolder) viewHolder).rightBackgroundLayout.setVisibility(View.GONE);
            }
            else if (swipeDirection == ItemTouchHelper.RIGHT)
            {
                ((FaceAdapter.FaceViewHolder) viewHolder).rightBackgroundLayout.setVisibility(View.VISIBLE);
                ((FaceAdapter.FaceViewHolder) viewHolder).leftBackgroundLayout.setVisibility(View.GONE);
            }

            // Makes the default utility treat the foreground, not the whole row, as the view that
            // moves.
            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public void onChildDrawOver(
            @NonNull Canvas c,
            @NonNull RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            float dX,
            float dY,
            int actionState,
            boolean isCurrentlyActive)
    {
        final RelativeLayout foregroundView = ((FaceAdapter.FaceViewHolder) viewHolder).foregroundLayout;

        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder)
    {
        final RelativeLayout foregroundView = ((FaceAdapter.FaceViewHolder) viewHolder).foregroundLayout;

        // Clears the foreground's translation after a swipe or a cancel, so a rebound or reused
        // row shows in place.
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c,
                  @NonNull RecyclerView recyclerView,
                  RecyclerView.ViewHolder viewHolder,
                  float dX,
                  float dY,
                  int actionState,
                  boolean isCurrentlyActive)
    {
        final RelativeLayout foregroundView = ((FaceAdapter.FaceViewHolder) viewHolder).foregroundLayout;

        // Moving only the foreground by dX exposes the background layout behind it as the finger
        // travels.
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {
        // The adapter position is taken at swipe time, and the listener uses it to fetch the face.
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection)
    {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    public interface SwipeListener
    {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
