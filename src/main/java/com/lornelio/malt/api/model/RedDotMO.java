/*
 * Describes a follow or invitation event and whether it shows a red dot. It uses string codes for
 * the type and int constants for the flag states.
 */
package com.lornelio.malt.api.model;

/**
 * 关注时返回数据
 */
public class RedDotMO extends BaseReqModel {

    public String gradeId;
    public String babyId;
    public String schoolId;
    /**
     * 加入班级
     */
    public static final String B_INVITE_BABY = "BABY_ATTENTION_GRADE";

    /**
     * 关注宝宝
     */
    public static final String C_ATT_BABY = "ATTENTION_BABY";

    /**
     * B邀请园长加入创建班级申请
     */
    public static final String B_CREATE_GRADE_FOR_SCHOOL = "CREATE_GRADE_SCHOOL";

    /**
     * B邀请老师加入班级申请
     */
    public static final String B_INVITE_TEACHER = "TEACHER_ATTENTION_GRADE";

    /**
     * B邀请老师加入园审批申请
     */
    public static final String B_INVITE_TEACHER_FOR_SCHOOL = "TEACHER_ATTENTION_SCHOOL";



    /**
     * 关注班级
     */
    public static final String C_ATT_GRADE = "ATTENTION_GRADE_FEED";

    /**
     * 1-红点
     */
    public static final int RED_DOT = 1;

    /**
     * 2-关闭红点
     */
    public static final int RED_DOT_CLOSED = 2;


    /**
     * 3-清除红点
     */
    public static final int RED_DOT_SYNCED = 3;
    /**
     * 关注对象类型
     */
    public String type;

    /**
     * 0 没有
     * 1 有红点
     */
    public int flag;



    /**
     * Compares type against the constants by equality, so a null type gives false for both checks.
     */
    public boolean isAttentionBaby() {
        return C_ATT_BABY.equals(type);
    }

    public boolean isAttentionGrade() {
        return C_ATT_GRADE.equals(type);
    }


    public boolean hasRedDot() {
        // True only when flag is 1. The other documented states, 0, 2 and 3, all give false.
        return RED_DOT == flag;
    }

}
