/*
 * Draws two circles that slide across the view in opposite directions, driven by a 0-to-1 fraction
 * that start() animates and onDraw reads.
 */
package com.solnorio.android.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner: two balls that swap places while started.
 */
public class DLLoadingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mFraction;

    public DLLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first means a second start() never leaves two animators updating mFraction.
        stop();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(350);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE with infinite repeats sends the fraction from 0 to 1 and back, 350 ms each way.
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius fits two diameters across and one down. For a 100 x 40 px view, r = 20 and
        // the red ball runs from x 20 to 80 while the cyan one mirrors it; both meet at 50 when
        // the fraction is 0.5.
        float r = Math.min(getWidth() / 4f, getHeight() / 2f);
        float left = r, right = getWidth() - r, cy = getHeight() / 2f;
        float x = left + (right - left) * mFraction;
        mPaint.setColor(Color.parseColor("#FF4040"));
        canvas.drawCircle(x, cy, r, mPaint);
        mPaint.setColor(Color.parseColor("#00C0C0"));
        canvas.drawCircle(right + left - x, cy, r, mPaint);
    }
}
