/*
 * Reserves space below every row except the last and paints the divider drawable into that gap,
 * across the list width inside its left and right padding.
 */
package com.lorrivex.sunflower.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable (its intrinsic height, at least 1px) between the rows of a vertical list.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mHeight;

    public DividerItemDecoration2(Context context, @DrawableRes int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        // getIntrinsicHeight returns -1 for drawables without a size, such as a plain colour, so
        // the floor of 1 px keeps the line visible.
        mHeight = Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the bottom offset is set. With 5 items, positions 0 to 3 get mHeight and position 4
        // gets 0.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Rows at or past the last position are skipped, matching the zero offset given to the
            // last row.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            mDivider.setBounds(left, top, right, top + mHeight);
            mDivider.draw(c);
        }
    }
}
