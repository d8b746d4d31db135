/*
 * Holds the canAddGrade flag and two lists whose JSON keys, attentionInstitutionList and
 * schoolGradeList, differ from the field names.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstitutionAndSchoolData extends BaseReqModel {

    public boolean canAddGrade;

    @SerializedName("attentionInstitutionList")
    public List<InstitutionVO> institutionList;

    @SerializedName("schoolGradeList")
    public List<SchoolAndGradeData> schoolList;

}
