/*
 * Abstract touch listener that turns fling and tap gestures into swipe and tap callbacks. A
 * GestureDetector wraps the private gesture listener, which measures each fling and calls one of
 * the four swipe hooks. A single tap calls onSingleTap. The hooks do nothing by default, so
 * subclasses override the ones they need. Because the class is abstract, subclasses implement
 * onTouch, and the callbacks fire only for events that reach gestureDetector.
 */
package com.prilenia.ui.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeTouchListener implements View.OnTouchListener {

    protected final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    public void onSwipeRight() {

    }

    public void onSwipeLeft() {

    }

    public void onSwipeUp() {

    }

    public void onSwipeDown() {

    }

    public void onSingleTap() {

    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returns true for every down event, reporting it as handled.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // the dominant axis decides between a horizontal and a vertical swipe
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Both the distance and the speed must pass 100 on the chosen axis. For
                    // example, diffX 150, diffY 40 and velocityX 500 is a right swipe, while diffX
                    // -80 triggers nothing.
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
                // Reported as handled even when no threshold was met.
                result = true;
            } catch (Exception exception) {
                // Any exception is printed, and the fling is then reported as not handled.
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onSingleTap();
            return true;
        }
    }

}
