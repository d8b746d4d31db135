/*
 * Holds a date picked for a feed, the date already formatted for display, the kind of date chosen,
 * and optional photos and title.
 */
package com.lornelio.malt.api.model;

import com.solnorio.android.common.WeDateUtils;

import java.util.Date;
import java.util.List;

public class FeedDateInfo extends BaseReqModel {

    /**
     * These three values are meant for dateType. Neither constructor sets dateType, so it stays 0
     * until assigned.
     */
    public static final int CURRENT_DATE = 1;
    public static final int PHOTO_DATE = 2;
    public static final int CUSTOM_DATE = 3;

    public String dateStr;
    public Date date;
    public int dateType;
    public List<String> photos;
    public String dateTitle;

    public FeedDateInfo(Date date) {
        this.date = date;
        // Formats with a fixed year-month-day pattern that includes literal characters between the
        // parts.
        this.dateStr = WeDateUtils.formatDate(date, "yyyy\u5e74MM\u6708dd\u65e5");
    }

    public FeedDateInfo() {
    }

    /**
     * Produces the same result as the Date constructor, but builds it through the no-argument
     * constructor and field assignment.
     */
    public static FeedDateInfo newInstance(Date date) {
        FeedDateInfo model = new FeedDateInfo();
        model.date = date;
        model.dateStr = WeDateUtils.formatDate(date, "yyyy\u5e74MM\u6708dd\u65e5");
        return model;
    }
}
