/*
 * Holds feature flags read from upper snake case JSON keys. SerializedName maps each key to a
 * boolean field, and each has-method returns its field unchanged. A key missing from the input
 * leaves its flag false.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

public class HomeItemMO extends BaseReqModel {

    private static final boolean HAS_FLAG = true;

    //B_ATTENTION_GRADE_FEED
    @SerializedName("B_ATTENTION_GRADE_FEED")
    public boolean bParentAttentionGrade;
    //B_TEACHER_ATTENTION_GRADE
    @SerializedName("B_TEACHER_ATTENTION_GRADE")
    public boolean bTeacherAttentionGrade;
    //C_ATTENTION_GRADE_FEED
    @SerializedName("C_ATTENTION_GRADE_FEED")
    public boolean cAttentionGrade;
    /**
     * The annotation values are the wire contract: renaming a field is harmless, but changing a
     * value breaks the mapping.
     */
    @SerializedName("B_ADD_TEACHER_JOIN_GRADE")
    public boolean bAddTeacherGrade;
    @SerializedName("B_SCHOOL_CREATE")
    public boolean bCreateSchool;
    @SerializedName("B_GRADE_CREATE")
    public boolean bCreateGrade;
    @SerializedName("C_ATTENTION_BABY")
    public boolean cAttentionBaby;
    @SerializedName("C_BABY_CREATE")
    public boolean cBabyCreate;


    /**
     * Returns the field mapped from C_ATTENTION_GRADE_FEED.
     */
    public boolean hasAttentionGrade() {
        return cAttentionGrade;
    }

    public boolean hasAttentionBaby() {
        return cAttentionBaby;
    }

    public boolean hascBabyCreate() {
        return cBabyCreate;
    }

    public boolean hasParentAttentionGrade() {
        return bParentAttentionGrade;
    }

    public boolean hasTeacherAttentionGrade() {
        return bTeacherAttentionGrade;
    }

    public boolean hasAddTeacherGrade() {
        return bAddTeacherGrade;
    }

    public boolean hasCreateSchool() {
        return bCreateSchool;
    }

    public boolean hasCreateGrade() {
        return bCreateGrade;
    }

}
