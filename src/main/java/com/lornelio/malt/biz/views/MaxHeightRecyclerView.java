/*
 * RecyclerView whose measured height can be capped. When a positive maximum is set, onMeasure
 * replaces the parent's height spec with an AT_MOST spec of that size before normal measuring. A
 * value of zero or less leaves measurement unchanged.
 */
package com.lornelio.malt.biz.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's spec is discarded, so a cap of 500 under a parent limit of 300 still allows
        // up to 500.
        if (mMaxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight,
                MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * 自定义最大高度
     */
    public void setMaxHeight(int maxHeight) {
        // Takes effect on the next measure pass; this method does not request one.
        mMaxHeight = maxHeight;
    }
}
