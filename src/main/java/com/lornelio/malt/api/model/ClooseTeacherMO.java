/*
 * A request model that pairs a grade id with a list of teacher-attention entries. Both fields are
 * plain get/set pairs with no checks, so either one may be null.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;

/**
 *保存班级的老师信息
 */
public class ClooseTeacherMO extends BaseReqModel {
    private String gradeId;
    /**
     * This list is never initialised here. Until the setter runs, the getter returns null, not an
     * empty list.
     */
    private ArrayList<TeacherAttentionGradeDMO>teacherAttentionGradeList;

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public ArrayList<TeacherAttentionGradeDMO> getTeacherAttentionGradeList() {
        return teacherAttentionGradeList;
    }

    public void setTeacherAttentionGradeList(ArrayList<TeacherAttentionGradeDMO> teacherAttentionGradeList) {
        this.teacherAttentionGradeList = teacherAttentionGradeList;
    }
}
