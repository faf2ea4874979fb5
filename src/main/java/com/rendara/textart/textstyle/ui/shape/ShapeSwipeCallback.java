/*
 * Runs swipe gestures on shape rows. Each instance allows one swipe direction, reveals the
 * matching background layer when a row is picked up, and moves only the foreground layer while the
 * finger drags. When a swipe completes, it reports the holder, the direction and the adapter
 * position to its listener, which picks the action. Every callback casts the holder to
 * ShapeAdapter.ShapeViewHolder, so it works only on a list backed by that adapter.
 */
package com.rendara.textart.textstyle.ui.shape;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;

public class ShapeSwipeCallback extends ItemTouchHelper.SimpleCallback {

    public interface ShapeSwipeListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    private ShapeSwipeListener listener;
    /**
     * The single swipe direction passed to the constructor; onSelectedChanged compares it with
     * LEFT and RIGHT to pick a background.
     */
    private int direction;

    public ShapeSwipeCallback(int dragDirs, int swipeDirs, ShapeSwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        this.direction = swipeDirs;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // ShapeFragment passes 0 drag directions, so no drag starts and this result never reorders
        // rows.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        // viewHolder is null when the selection is cleared, so only a row being picked up changes
        // its backgrounds.
        if (viewHolder != null) {
            final RelativeLayout foregroundLayout = ((ShapeAdapter.ShapeViewHolder) viewHolder).foregroundLayout;
            if(direction == ItemTouchHelper.LEFT) {
                ((ShapeAdapter.ShapeViewHolder) viewHolder).leftBackgroundLayout.setVisibility(View.VISIBLE);
                ((ShapeAdapter.ShapeViewHolder) viewHolder).rightBackgroundLayout.setVisibility(View.GONE);
            } else if(direction == ItemTouchHelper.RIGHT) {
                ((ShapeAdapter.ShapeViewHolder) viewHolder).rightBackgroundLayout.setVisibility(View.VISIBLE);
                ((ShapeAdapter.ShapeViewHolder) viewHolder).leftBackgroundLayout.setVisibility(View.GONE);
            }
            // Selection effects apply to the foreground layer only, so the background under it
            // stays where it is.
            getDefaultUIUtil().onSelected(foregroundLayout);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final RelativeLayout foregroundLayout = ((ShapeAdapter.ShapeViewHolder) viewHolder).foregroundLayout;
        // Works on the foreground layer so that it matches onChildDraw, which moves only that
        // layer.
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundLayout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final RelativeLayout foregroundLayout = ((ShapeAdapter.ShapeViewHolder) viewHolder).foregroundLayout;
        // Resets the foreground layer after a swipe ends or is cancelled, so a recycled holder
        // does not show up still shifted.
        getDefaultUIUtil().clearView(foregroundLayout);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final RelativeLayout foregroundLayout = ((ShapeAdapter.ShapeViewHolder) viewHolder).foregroundLayout;
        // Passing foregroundLayout instead of itemView shifts only the foreground by dX and
        // uncovers the background chosen in onSelectedChanged; with dX of -120 the foreground
        // slides 120 pixels left while the background stays still.
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundLayout, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position comes from viewHolder.getAdapterPosition() at swipe time and is forwarded with the direction
        // unchanged.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public int convertToAbsoluteDirection(int dragFlags, int swipeFlags) {
        // Delegates unchanged; the base class turns relative START and END flags into LEFT and
        // RIGHT for the current layout direction.
        return super.convertToAbsoluteDirection(dragFlags, swipeFlags);
    }
}
