/*
 * Lets a template row be swiped while only its foreground layout moves, so a background layout
 * stays visible underneath. Each instance serves a single swipe direction: on selection it shows
 * the background for that direction and hides the other one. The draw, select and clear hooks all
 * hand the foreground view to the default UI helper, which moves and resets it. A finished swipe
 * is passed to the listener with the direction and the holder's adapter position. The fragment
 * attaches two of these to one list, one for LEFT and one for RIGHT.
 */
package com.rendara.textart.textstyle.ui.template;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;

public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    private SwipeListener listener;
    /**
     * The direction given to the constructor decides which background layout to reveal.
     */
    private int swipeFlags;

    /**
     * swipeDirs is kept only for an equality test against LEFT or RIGHT in onSelectedChanged, so a
     * combined mask such as LEFT|RIGHT would switch neither background.
     */
    public SwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        this.swipeFlags = swipeDirs;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The fragment passes 0 drag directions, so no drag starts and this result has no effect
        // there.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when the selection ends, and then there is no row
        // to prepare.
        if (viewHolder != null) {
            // The cast requires every holder in the attached list to be a
            // TemplateAdapter.TemplateViewHolder; any other holder type throws ClassCastException
            // here and in the hooks below.
            RelativeLayout mViewForeground = ((TemplateAdapter.TemplateViewHolder) viewHolder).foregroundLayout;
            // show the background that belongs to this callback's swipe direction
            if (swipeFlags == ItemTouchHelper.LEFT) {
                ((TemplateAdapter.TemplateViewHolder) viewHolder).leftBackgroundLayout.setVisibility(View.VISIBLE);
                ((TemplateAdapter.TemplateViewHolder) viewHolder).rightBackgroundLayout.setVisibility(View.GONE);
            } else if (swipeFlags == ItemTouchHelper.RIGHT) {
                ((TemplateAdapter.TemplateViewHolder) viewHolder).rightBackgroundLayout.setVisibility(View.VISIBLE);
                ((TemplateAdapter.TemplateViewHolder) viewHolder).leftBackgroundLayout.setVisibility(View.GONE);
            }
            getDefaultUIUtil().onSelected(mViewForeground);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout mViewForeground = ((TemplateAdapter.TemplateViewHolder) viewHolder).foregroundLayout;
        // Only the foreground is handed over, so it alone is drawn at the swipe offset while the
        // revealed background stays in place.
        getDefaultUIUtil().onDrawOver(c, recyclerView, mViewForeground, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RelativeLayout mViewForeground = ((TemplateAdapter.TemplateViewHolder) viewHolder).foregroundLayout;
        // Resets the foreground after a swipe ends or is cancelled, so a rebound row shows no
        // leftover offset.
        getDefaultUIUtil().clearView(mViewForeground);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout mViewForeground = ((TemplateAdapter.TemplateViewHolder) viewHolder).foregroundLayout;
        // dX is the horizontal offset the foreground is moved by during the swipe, negative for a
        // left swipe.
        getDefaultUIUtil().onDraw(c, recyclerView, mViewForeground, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe completes, before the listener removes or changes
        // the row.
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Only delegates, so relative flags are resolved to LEFT or RIGHT by the base class.
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * Direction is ItemTouchHelper.LEFT or RIGHT, matching the swipe directions the callback was
     * built with.
     */
    public interface SwipeListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position);
    }
}
