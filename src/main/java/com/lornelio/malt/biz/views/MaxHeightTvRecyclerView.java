/*
 * RecyclerView with the same optional height cap plus remote-control key handling that is on only
 * when setIsTv(true) has been called. In that mode, the D-pad keys step a private index through
 * the adapter's range and report it through FocusOperateCallback. Center and enter confirm, and
 * back returns. Key presses this class handles never reach RecyclerView's own focus movement or
 * scrolling, so the callback owner decides what the index means on screen. setAdapter resets the
 * index.
 */
package com.lornelio.malt.biz.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * tv端的recyclerView
 */

public class MaxHeightTvRecyclerView extends RecyclerView {

    private int mMaxHeight;
    /**
     * Stays within 0 to itemCount - 1 only through the bounds checks on each key; nothing else
     * adjusts it when adapter data shrinks.
     */
    private int mCurrentPosition;
    /**
     * False by default, so every key goes to RecyclerView's normal handling until setIsTv(true).
     */
    private boolean mIsTv = false;
    /**
     * Optional; every use is null-checked, so keys still move the index without a listener.
     */
    private FocusOperateCallback callback;

    public MaxHeightTvRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightTvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightTvRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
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
        mMaxHeight = maxHeight;
    }

    /**
     * A new adapter starts the remote's index at its first item again.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The callback is not told about this reset.
        mCurrentPosition = 0;
        super.setAdapter(adapter);
    }

    /**
     * 遥控器键盘操作部分回调；
     */
    public void setFocusOperateCallback(FocusOperateCallback callback) {
        this.callback = callback;
    }

    public interface FocusOperateCallback {
        void onCurrentPosition(int position);

        //确认
        void onConfirm();

        //回退
        void onReturn();
    }

    /**
     * 设置是否是tv;
     */
    public void setIsTv(boolean isTv) {
        mIsTv = isTv;
    }

    /**
     * TV遥控器的分发键盘事件
     */
    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        if (mIsTv) {
            // Every key-up is consumed, even without an adapter, so only down events and their
            // auto-repeats move the index.
            if (event.getAction() == android.view.KeyEvent.ACTION_UP)
                return true;
            int keyCode = event.getKeyCode();

            // Without an adapter, down events return false and also skip RecyclerView's own
            // handling.
            if (getAdapter() == null) {
                return false;
            }

            // Down and right both advance and up and left both step back, so one handler serves
            // vertical and horizontal lists; with 3 items at index 2, down returns false and the
            // index stays.
            if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                if (mCurrentPosition < getAdapter().getItemCount() - 1) {
                    mCurrentPosition = mCurrentPosition + 1;
                    if (callback != null) {
                        callback.onCurrentPosition(mCurrentPosition);
                    }
                    return true;
                } else {
                    return false;
                }
            } else if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                if (mCurrentPosition > 0) {
                    mCurrentPosition = mCurrentPosition - 1;
                    if (callback != null) {
                        callback.onCurrentPosition(mCurrentPosition);
                    }
                    return true;
                } else {
                    return false;
                }
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mCurrentPosition < getAdapter().getItemCount() - 1) {
                    mCurrentPosition = mCurrentPosition + 1;
                    if (callback != null) {
                        callback.onCurrentPosition(mCurrentPosition);
                    }
                    return true;
                } else {
                    return false;
                }
            } else if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mCurrentPosition > 0) {
                    mCurrentPosition = mCurrentPosition - 1;
                    if (callback != null) {
                        callback.onCurrentPosition(mCurrentPosition);
                    }
                    return true;
                } else {
                    return false;
                }
            } else if (keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER) {
                // Center and enter both confirm.
                if (callback != null) {
                    callback.onConfirm();
                }
                return true;
            } else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                if (callback != null) {
                    callback.onReturn();
                }
                return true;
            } else if (keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                if (callback != null) {
                    callback.onConfirm();
                }
                return true;
            }
        }
        // Keys not handled above, and all keys when not in TV mode, use RecyclerView's standard
        // dispatch.
        return super.dispatchKeyEvent(event);
    }

}
