package com.lornelio.malt.api.utils;

import android.text.TextUtils;

/**
 * Display strings built from optional parts. Results are never null.
 */
public class StringBuilderUtil {

    /**
     * "name(extra)" when both are set, the one that is set otherwise, "" when neither is.
     */
    public static String formatShowName(String name, String extra) {
        if (TextUtils.isEmpty(name)) {
            return getStringNotNull(extra);
        }
        if (TextUtils.isEmpty(extra)) {
            return name;
        }
        return name + "(" + extra + ")";
    }

    public static String getStringNotNull(String str) {
        return str == null ? "" : str;
    }
}
