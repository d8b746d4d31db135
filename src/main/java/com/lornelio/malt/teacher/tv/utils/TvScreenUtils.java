/*
 * Converts dp sizes to pixels for TV layouts by handing the work to WeDisplays.
 */
package com.lornelio.malt.teacher.tv.utils;

import android.content.Context;

import com.solnorio.android.common.WeDisplays;

/**
 * Sizes on the TV screen.
 */
public class TvScreenUtils {

    public static int dip2px(Context context, float dp) {
        return WeDisplays.dip2px(context, dp);
    }
}
