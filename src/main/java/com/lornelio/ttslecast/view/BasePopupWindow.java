package com.lornelio.ttslecast.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-screen focusable popup whose content is rootView; the caller shows it (showAtLocation).
 * Back and outside touches close it through dismiss(), which subclasses may override.
 */
public class BasePopupWindow extends PopupWindow {

    protected Context context;
    protected View mRootView;

    public BasePopupWindow(Context context, View rootView) {
        super(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        this.mRootView = rootView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
