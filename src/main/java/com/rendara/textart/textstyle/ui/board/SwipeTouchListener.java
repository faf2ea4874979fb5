/*
 * Turns fling gestures on a view into calls to four empty swipe hooks that subclasses override.
 * onTouch passes each event to a GestureDetector. Its FlingListener classifies the fling by its
 * dominant axis and applies a minimum distance and a minimum speed.
 */
package com.rendara.textart.textstyle.ui.board;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;


    public SwipeTouchListener(Context ctx) {
        detector=new GestureDetector(ctx,new FlingListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void onSwipeRight(){ }
    public void onSwipeLeft() { }
    public void onSwipeUp()   { }
    public void onSwipeDown() { }


    private final class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down makes the detector keep tracking the gesture; without it no
            // fling would be reported.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result=true;
            try {
                float diffY=e2.getY() - e1.getY();
                float diffX=e2.getX() - e1.getX();
                // The larger axis wins. A move of 150 px right and 40 px down counts as
                // horizontal, and because 150 > 100 it calls onSwipeRight, provided the horizontal
                // speed is also above 100 px per second.
                if(Math.abs(diffX) > Math.abs(diffY)) {
                    if(Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if(diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        return result;
                    }
                } else if(Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if(diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    return result;
                }
            } catch(Exception exception) {
                exception.printStackTrace();
            }
            // A fling that fails either threshold, or one that throws, is reported as not handled.
            return false;
        }
    }
}
