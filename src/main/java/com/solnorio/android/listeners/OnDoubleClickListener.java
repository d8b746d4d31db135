/*
 * Single-method callback that hands an implementer a View and its MotionEvent.
 */
package com.solnorio.android.listeners;

import android.view.MotionEvent;
import android.view.View;

public interface OnDoubleClickListener {
    void onDoubleClick(View v, MotionEvent event);
}
