/*
 * Logs through android.util.Log, turning a null message into the text "null" with String.valueOf;
 * d without a tag uses WeLog.
 */
package com.solnorio.android.common;

import android.util.Log;

/**
 * Log wrapper that accepts null messages.
 */
public class WeLog {

    private static final String TAG = "WeLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
