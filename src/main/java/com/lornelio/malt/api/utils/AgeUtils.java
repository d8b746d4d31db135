package com.lornelio.malt.api.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Ages and day differences by the local calendar.
 */
public class AgeUtils {

    /**
     * Age on today's date: "3岁", "3岁2个月", "5个月", "5个月12天" or "12天".
     * Gives "" when birth is null or after today.
     */
    public static String getShowAge(Date birth, Date today) {
        if (birth == null || today == null || birth.after(today)) {
            return "";
        }
        Calendar from = Calendar.getInstance();
        from.setTime(birth);
        Calendar to = Calendar.getInstance();
        to.setTime(today);
        int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
                + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        if (to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        // Days left after the whole months, counted from the last month-day of birth.
        from.add(Calendar.MONTH, months);
        int days = betweenDays(from.getTime(), today);
        int years = months / 12;
        months = months % 12;
        if (years > 0) {
            return months > 0 ? years + "岁" + months + "个月" : years + "岁";
        }
        if (months > 0) {
            return days > 0 ? months + "个月" + days + "天" : months + "个月";
        }
        return days + "天";
    }

    /**
     * Calendar days from one date to another: 0 on the same day, 1 when to is the next day,
     * negative when to is earlier.
     */
    public static int betweenDays(Date from, Date to) {
        long start = startOfDay(from);
        long end = startOfDay(to);
        // Rounded so a day that is 23 or 25 hours long (daylight saving) still counts once.
        return (int) Math.round((end - start) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
