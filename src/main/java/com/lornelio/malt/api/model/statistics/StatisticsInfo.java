/*
 * One user-behavior record sent for reporting; client defaults to 1, and because localId and
 * status are transient, Gson leaves them out of the JSON body.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Date;

// 用户行为统计信息
public class StatisticsInfo extends BaseReqModel {
    public static final int STATUS_TODO = 0;// 需要上报
    public static final int STATUS_DONE = 1;// 已经完成

    public int client = 1;

    public transient long localId;

    public String userId;

    public Date time;

    public String type;

    public String target;

    public String target2;

    public String duration;

    public String action;

    public String ex;

    public String version;

    public transient int status = STATUS_TODO;// 0:需要上报 1：已上报
}
