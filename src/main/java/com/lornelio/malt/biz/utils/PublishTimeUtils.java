/*
 * Parses and formats feed dates, and turns an absolute Date into a label relative to the current
 * clock. FEED_DATE is the shared full-date pattern. The relative labels combine elapsed seconds
 * with calendar-day counts from AgeUtils.betweenDays. For older dates, a same-year check drops the
 * year from the output. Some phrases come from string resources through the Context, while
 * getShowDateTime uses hard-coded Chinese text.
 */
package com.lornelio.malt.biz.utils;

import android.content.Context;

import com.lornelio.malt.api.utils.AgeUtils;
import com.lornelio.malt.biz.R;
import com.solnorio.android.common.WeDateUtils;

import java.util.Calendar;
import java.util.Date;

public class PublishTimeUtils {

    /**
     * One pattern used both to parse and to format, so feed dates round-trip through parseFeedDate
     * and getFeedDate.
     */
    public static final String FEED_DATE = "yyyy年MM月dd日";

    public static Date parseFeedDate(String date) {
        return WeDateUtils.parseDate(date, FEED_DATE);
    }

    public static String getFeedDate(Date date) {
        return WeDateUtils.formatDate(date, FEED_DATE);
    }

    public static String getFeedDate(long time) {
        return WeDateUtils.formatDate(new Date(time), FEED_DATE);
    }

    /**
     * The "mm" field is minute-of-hour, so it wraps every hour: in a whole-hour time zone,
     * 3,725,000 ms (62 min 5 s) shows as 02:05.
     */
    public static String covertToDate(long time) {
        return WeDateUtils.formatDate(new Date(time), "mm:ss");
    }

    public static String getShowDateTime(Date date) {

        // A day count of 0 through 5 gives a relative label; any other value, including a negative
        // one for a future date, falls to default and prints a date.
        final int days = AgeUtils.betweenDays(date, new Date());

        switch (days) {
            case 0:
                return "今天";
            case 1:
                return "昨天";
            case 2:
            case 3:
            case 4:
            case 5:
                return days + "天前";
            default:
                final Calendar cDay = Calendar.getInstance();
                cDay.setTime(date);
                final int dateYear = cDay.get(Calendar.YEAR);
                final Calendar now = Calendar.getInstance();
                final int yearNow = now.get(Calendar.YEAR);
                // A date in the current year drops the year, e.g. 03月15日; older dates keep it.
                if (yearNow == dateYear) {
                    return WeDateUtils.formatDate(date, "MM月dd日");
                } else {
                    return WeDateUtils.formatDate(date, FEED_DATE);
                }
        }
    }

    /**
     * 获取发布的时间
     */
    public static String getPublishTime(Context context, Date date) {
        // Reading the clock once keeps every comparison against the same instant; a null date
        // counts as now and yields the just-now label.
        Date fixDate = new Date();
        date = date == null ? fixDate : date;
        // Future dates give negative seconds and so also land in the just-now branch.
        int seconds = (int) ((fixDate.getTime() - date.getTime()) / 1000);
        if (seconds < 60) {
            return context.getString(R.string.publish_just_now);
        } else if (seconds / 60 > 60) {
            int hours = seconds / 3600;
            // Hours is floor(seconds / 3600), so this branch starts at 25 hours (90,000 s).
            if (hours > 24) {
                int days = AgeUtils.betweenDays(date, fixDate);
                if (days < 5) {
                    // The resource receives days + 1, e.g. a day count of 1 is shown with 2.
                    return context.getString(R.string.publish_days_ago, days + 1);
                } else {
                    final Calendar cDay = Calendar.getInstance();
                    cDay.setTime(date);
                    final int dateYear = cDay.get(Calendar.YEAR);
                    final Calendar now = Calendar.getInstance();
                    now.setTime(fixDate);
                    final int yearNow = now.get(Calendar.YEAR);
                    if (yearNow == dateYear) {
                        return WeDateUtils.formatDate(date, "MM月dd日");
                    } else {
                        return WeDateUtils.formatDate(date, FEED_DATE);
                    }
                }
            } else {
                // Between 61 minutes and 24 hours 59 minutes: the same calendar day shows hours,
                // and a day change shows yesterday.
                int days = AgeUtils.betweenDays(date, fixDate);
                if (days == 0) {
                    return context.getString(R.string.publish_hours_ago, hours);
                } else {
                    return context.getString(R.string.publish_yesterday);
                }
            }
        } else {
            return context.getString(R.string.publish_minutes_ago, seconds / 60);
        }
    }

    /**
     * 获取消息发布时间
     */
    public static String getMessagePublishTime(Context context, Date date) {
        // Uses the same elapsed-time thresholds as getPublishTime, but adds clock times (HH:mm)
        // instead of relative day counts.
        Date fixDate = new Date();
        date = date == null ? fixDate : date;
        int seconds = (int) ((fixDate.getTime() - date.getTime()) / 1000);
        if (seconds < 60) {
            return context.getString(R.string.publish_just_now);
        } else if (seconds / 60 > 60) {
            int hours = seconds / 3600;
            if (hours > 24) {
                int days = AgeUtils.betweenDays(date, fixDate);
                // Past 24 hours with fewer than 2 calendar days, the label is the yesterday
                // resource plus the time; 2 or more days shows a date with time.
                if (days < 2) {
                    return context.getString(R.string.yesterday) + " " + WeDateUtils.formatDate(date, "HH:mm");
                } else {
                    final Calendar cDay = Calendar.getInstance();
                    cDay.setTime(date);
                    final int dateYear = cDay.get(Calendar.YEAR);
                    final Calendar now = Calendar.getInstance();
                    now.setTime(fixDate);
                    final int yearNow = now.get(Calendar.YEAR);
                    if (yearNow == dateYear) {
                        return WeDateUtils.formatDate(date, "MM月dd日 HH:mm");
                    } else {
                        return WeDateUtils.formatDate(date, "yyyy年MM月dd日 HH:mm");
                    }
                }
            } else {
                int days = AgeUtils.betweenDays(date, fixDate);
                if (days == 0) {
                    // Within the same day after 61 minutes, only the clock time is shown, with no
                    // relative phrase.
                    return WeDateUtils.formatDate(date, "HH:mm");
                } else {
                    return context.getString(R.string.publish_yesterday) + " " + WeDateUtils.formatDate(date, "HH:mm");
                }
            }
        } else {
            return context.getString(R.string.publish_minutes_ago, seconds / 60);
        }
    }

}
