package com.calmevia.biblesources;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Turns the touches of a view into swipes, pinches and double taps. The touch still goes on to the
 * view, so its taps, long presses, scrolling and links keep working. Callers override what they
 * need; every callback does nothing by default.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    /**
     * Both thresholds are in pixels: the distance from the event coordinates, the velocity per
     * second.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
        // Returning true from onScale makes the detector measure each step from the previous one.
        // So onZoom gets step factors such as 1.05 and then 1.03, not a running total.
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                onZoom(detector.getScaleFactor());
                return true;
            }
        });
    }

    public void onSwipeLeft() {}

    public void onSwipeRight() {}

    /**
     * A pinch step, with the factor of that step.
     */
    public void onZoom(float scaleFactor) {}

    public void onDoubleClick() {}

    /**
     * A new touch begins.
     */
    public void onTouched(MotionEvent event) {}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // onTouched fires only for the first finger down of a gesture, not for later pointers or
        // moves.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) onTouched(event);
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning false passes every event on to the view's own handling, so taps, scrolling and
        // links still work.
        return false;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleClick();
            return true;
        }

        // A fling counts as a swipe when it is more horizontal than vertical and long and fast enough.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // e1 is null when the detector never saw the down event of this fling; such a fling is
            // ignored.
            if (e1 == null) return false;
            float distanceX = e2.getX() - e1.getX();
            float distanceY = e2.getY() - e1.getY();
            // For example, 150 px right and 40 px down at 800 px/s is a right swipe. A move of 90
            // px, or one more vertical than horizontal, is not.
            if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > SWIPE_DISTANCE
                    && Math.abs(velocityX) > SWIPE_VELOCITY) {
                if (distanceX > 0) onSwipeRight();
                else onSwipeLeft();
                return true;
            }
            return false;
        }
    }
}
