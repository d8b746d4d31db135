/*
 * Checks that formatDate gives a yyyy-MM-dd day string and an empty string for null.
 */
package com.luck.picture.lib.tools;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class PictureDateUtilsTest {
    @Test
    public void formatsDayOrEmptyForNull() {
        Calendar c = Calendar.getInstance();
        // A time of 23:59 still formats as that same day.
        c.set(2021, Calendar.MARCH, 4, 23, 59);
        assertEquals("2021-03-04", PictureDateUtils.formatDate(c.getTime()));
        assertEquals("", PictureDateUtils.formatDate(null));
    }
}
