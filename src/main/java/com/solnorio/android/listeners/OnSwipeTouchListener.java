/*
 * Turns touch events on a View into four swipe callbacks. onTouch passes each event to a
 * GestureDetector, and its private listener measures a fling and calls onSwipeLeft, onSwipeRight,
 * onSwipeTop or onSwipeBottom. Those hooks do nothing here, so a subclass overrides the ones it
 * needs.
 */
package com.solnorio.android.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Distance is in pixels and velocity in pixels per second, the units MotionEvent and
     * GestureDetector report.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
            boolean result = false;

            try {
                float diffY = moveEvent.getY() - downEvent.getY();
                float diffX = moveEvent.getX() - downEvent.getX();

                // The larger displacement picks the axis, and a tie goes to the vertical branch.
                // Example: dx -150, dy 40 and vx -800 pass both thresholds and call onSwipeLeft.
                // Screen y grows downward, so a positive dy is a bottom swipe.
                if (Math.abs(diffX) > Math.abs(diffY)) {// 水平方向滑动
                    if (Math.abs(diffX) > SWIPE_THRESHOLD
                            && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {// 横向滑动，大于滑动临界距离，与速度临界值
						if (diffX > 0) {// 向右滑动
							onSwipeRight();
						} else {// 向左滑动
							onSwipeLeft();
						}
                        result = true;
                    }
                } else {// 垂直方向滑动
                    if (Math.abs(diffY) > SWIPE_THRESHOLD
                            && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {// 仅垂直滑动，大于滑动临界距离，与速度临界值
						if (diffY > 0) {// 向下滑动
							onSwipeBottom();
						} else {// 向上滑动
							onSwipeTop();
						}
                        result = true;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }
}
