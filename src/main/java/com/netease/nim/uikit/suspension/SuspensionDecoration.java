/*
 * Reserves and paints section title bands in a RecyclerView for a list of ISuspensionInterface
 * items. getItemOffsets pushes an item down by mTitleHeight, and onDraw fills that gap with a
 * background rectangle and the item's tag, so both must apply the same test for which items get a
 * band. onDrawOver reads the first visible position and compares its tag with the next item's. The
 * colours are static fields shared by every instance. The other settings belong to one instance,
 * and their setters return this for chaining.
 */
package com.netease.nim.uikit.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.List;

/**
 * Draws a title band above the first item and above each item whose tag differs from the previous
 * one; an item with a null tag gets none. The mDatas index is the layout position minus
 * mHeaderViewCount.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Static, so setColorTitleBg on any instance changes the band colour for every
     * SuspensionDecoration; COLOR_TITLE_FONT behaves the same way for text.
     */
    private static int COLOR_TITLE_BG = Color.parseColor("#f4f4f4");
    private static int mTitleFontSize;
    private static int COLOR_TITLE_FONT = Color.parseColor("#FF999999");
    /**
     * Defaults to 0, so layout positions index mDatas directly; with 2 headers, layout position 2
     * reads mDatas[0], and positions 0 and 1 get no band.
     */
    private int mHeaderViewCount = 0;

    private Paint mPaint;
    /**
     * Pixel height used both for the offset reserved in getItemOffsets and for the band painted in
     * drawTitleArea.
     */
    private int mTitleHeight;
    private List<? extends ISuspensionInterface> mDatas;
    private Rect mBounds;//用于存放测量文字Rect
    private LayoutInflater mInflater;
    private int mTitleLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        super();
        mDatas = datas;
        mPaint = new Paint();
        mBounds = new Rect();
        // 22dp converted to pixels and truncated to int; at a density of 3.0 this is 66.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                22, context.getResources().getDisplayMetrics());
        mTitleLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16, context.getResources().getDisplayMetrics());
        // COMPLEX_UNIT_SP scales by the user's font size setting as well as by screen density.
        mTitleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                13, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(mTitleFontSize);
        mPaint.setAntiAlias(true);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Takes pixels, not dp, and replaces the 22dp default for both the offset and the drawing.
     */
    public SuspensionDecoration setmTitleHeight(int mTitleHeight) {
        this.mTitleHeight = mTitleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        COLOR_TITLE_BG = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        COLOR_TITLE_FONT = colorTitleFont;
        return this;
    }

    /**
     * Paint.setTextSize takes pixels, so callers must convert sp themselves.
     */
    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    /**
     * Read on every layout and draw pass, so it must be the list the adapter shows, in the same
     * order.
     */
    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    public int getHeaderViewCount() {
        return mHeaderViewCount;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Headers give negative values here, which the range check below skips.
            int position = params.getViewLayoutPosition() - getHeaderViewCount();
            // With a null or empty list the whole pass stops; a child outside the list's range,
            // such as a header or footer, is skipped without ending the loop.
            if (mDatas != null && !mDatas.isEmpty()) {
                if (position > mDatas.size() - 1 || position < 0) {
                    continue;
                }
            } else {
                return;
            }
            // Items that opt out or carry no tag draw nothing, matching getItemOffsets, which
            // reserves no space for them.
            if (!mDatas.get(position).isShowSuspension() || position <= -1
                    || mDatas.get(position).getSuspensionTag() == null) {
                continue;
            }
            // With tags A, A, B at positions 0 to 2, bands go above positions 0 and 2; equals is
            // case-sensitive, and a previous item with a null tag always counts as different.
            if (position == 0) {
                drawTitleArea(c, left, right, view, params, position);
            } else {
                if (mDatas.get(position).getSuspensionTag() != null
                        && !mDatas.get(position).getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag())) {
                    //绘制标题栏
                    drawTitleArea(c, left, right, view, params, position);
                }
            }
        }
    }

    private void drawTitleArea(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        mPaint.setColor(COLOR_TITLE_BG);
        // The rectangle spans the padded width and ends at the child's top margin, filling the
        // mTitleHeight gap that getItemOffsets left above it.
        c.drawRect(left, view.getTop() - params.topMargin - mTitleHeight, right, view.getTop() - params.topMargin, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        // Measures the tag into mBounds so its height can be used to centre the text vertically.
        mPaint.getTextBounds(mDatas.get(position).getSuspensionTag(), 0, mDatas.get(position).getSuspensionTag().length(), mBounds);

        // x comes from the text_margin_31 dimension read through NimUIKit's context. The baseline
        // sits mTitleHeight/2 - height/2 above the band bottom, using integer division: a 66px
        // band with 30px text puts it 18px above.
        c.drawText(mDatas.get(position).getSuspensionTag(),
                NimUIKit.getContext().getResources().getDimension(R.dimen.text_margin_31),
                view.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2),
                mPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Needs a LinearLayoutManager or subclass, or the cast throws. With no visible item the
        // finder returns -1, which stays negative after subtracting headers, so the method
        // returns.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() - getHeaderViewCount();
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        } else {
            if (position > mDatas.size() - 1 || position < 0 || !mDatas.get(position).isShowSuspension()) {
                return;
            }
        }
        String tag = mDatas.get(position).getSuspensionTag();
        View child = parent.findViewHolderForLayoutPosition(position + getHeaderViewCount()).itemView;
        boolean flag = false;
        // Acts only when the first visible item is the last of its tag group, meaning the next
        // item's tag differs.
        if ((position + 1) < mDatas.size() && tag != null && !tag.equals(mDatas.get(position + 1).getSuspensionTag())) {
            Log.d("suspension", "onDrawOver() called with: c = [" + child.getTop());
            // Top plus height is the child's bottom edge; below mTitleHeight the canvas shifts up
            // by the shortfall, so a bottom at 40 with a 66px band shifts by -26.
            if (child.getHeight() + child.getTop() < mTitleHeight) {
                c.save();
                flag = true;
                c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
            }
        }
        // Restores only when save was called, keeping save and restore calls paired.
        if (flag) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int position = lp.getViewLayoutPosition() - getHeaderViewCount();

        // A negative position (a header) passes this check and is stopped by the position > -1
        // test below, leaving outRect at zero.
        if (mDatas == null || mDatas.isEmpty() || position > mDatas.size() - 1) {
            return;
        }

        if (position > -1) {
            ISuspensionInterface data = mDatas.get(position);
            if (!data.isShowSuspension() || data.getSuspensionTag() == null) {
                return;
            }
            if (position == 0) {
                outRect.set(0, mTitleHeight, 0, 0);
            } else {
                // Same tag test as onDraw; keep the two in step, or bands will cover item content
                // or leave empty gaps.
                if (data.getSuspensionTag() != null && !data.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag())) {
                    outRect.set(0, mTitleHeight, 0, 0);
                }
            }
        }
    }

}
