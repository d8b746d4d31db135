package com.solnorio.android.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read once at init, and dp to px conversion.
 */
public class WeDisplays {

    public static int sWidth;
    public static int sHeight;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sWidth = dm.widthPixels;
        sHeight = dm.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
