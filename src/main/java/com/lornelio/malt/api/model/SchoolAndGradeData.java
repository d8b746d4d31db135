/*
 * Holds the followed grades and school, read from the JSON keys attentionGradeList and
 * attentionSchool.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolAndGradeData extends BaseReqModel {
    @SerializedName("attentionGradeList")
    public List<GradeMO> gradeList;

    @SerializedName("attentionSchool")
    public SchoolVO school;


}
