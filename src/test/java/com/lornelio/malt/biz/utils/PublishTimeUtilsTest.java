package com.lornelio.malt.biz.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PublishTimeUtilsTest {

    private static Date ago(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, -amount);
        return c.getTime();
    }

    @Test
    public void publishTimeTexts() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("刚刚", PublishTimeUtils.getPublishTime(ctx, ago(Calendar.SECOND, 30)));
        assertEquals("5分钟前", PublishTimeUtils.getPublishTime(ctx, ago(Calendar.MINUTE, 5)));

        Date twoHours = ago(Calendar.HOUR_OF_DAY, 2);
        boolean sameDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 2;
        assertEquals(sameDay ? "2小时前" : "昨天", PublishTimeUtils.getPublishTime(ctx, twoHours));
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(twoHours);
        assertEquals(sameDay ? hm : "昨天 " + hm, PublishTimeUtils.getMessagePublishTime(ctx, twoHours));

        assertEquals("3天前", PublishTimeUtils.getShowDateTime(ago(Calendar.DAY_OF_MONTH, 3)));
        Date old = ago(Calendar.DAY_OF_MONTH, 400);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(old),
                PublishTimeUtils.getPublishTime(ctx, old));
    }
}
