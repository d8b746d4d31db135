/*
 * Formats a Date as year-month-day text with a per-thread SimpleDateFormat, and returns an empty
 * string for a null date.
 */
package com.luck.picture.lib.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureDateUtils {

    private static final String TAG = PictureDateUtils.class.getSimpleName();
    public static String DATE_TIME_FORMAT = "yyyy-MM-dd";
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance. DATE_TIME_FORMAT
     * is read only when a thread first calls get, so a later change to it affects only threads
     * that have not formatted yet.
     */
    private static final ThreadLocal<SimpleDateFormat> DEFAULT_DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US);
        }
    };

    public static String formatDate(Date date) {

        return date != null ? DEFAULT_DATE_FORMAT.get().format(date) : "";
    }
}
