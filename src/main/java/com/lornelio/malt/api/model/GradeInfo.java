/*
 * Compact grade summary whose fields are read from JSON keys named differently from the fields;
 * for example, "gradeId" goes into id and "ytIncreaseFeedNum" into feedNumOfYesterday.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 班级信息
 */
public class GradeInfo extends BaseReqModel {

    @SerializedName("gradeId")
    public long id;
    @SerializedName("gradeName")
    public String name;
    @SerializedName("schoolName")
    public String school;
    @SerializedName("gradeAvatar")
    public String avatar;
    /** 班级动态数量*/
    @SerializedName("dynamics")
    public long dynamics;
    /** 班级昨日新增动态数量*/
    @SerializedName("ytIncreaseFeedNum")
    public long feedNumOfYesterday;
}
