/*
 * Request data for creating a grade: source, display details, school, the creator's role and
 * relation, two permission flags, and the teachers to attach.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateGradeData extends BaseReqModel {
    public String source;

    public String sourceId;
    public String avatar;
    public String name;
    public String school;
    public long schoolId;
    public String role;
    public String relation;
    public String relationName;
    public boolean chat;
    public boolean commentView;

    /**
     * On the wire the list is named "teacherListDTO". It starts empty, not null, so callers can
     * add to it straight away.
     */
    @SerializedName("teacherListDTO")
    public ArrayList<TeacherAttentionGradeDMO> teacherList = new ArrayList<>();
}
