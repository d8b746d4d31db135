/*
 * Grade details as read from JSON, together with the viewer's role and relation in that grade.
 * Several fields are mapped from differently named keys by SerializedName. The two checks decide
 * whether the viewer is an admin and whether the viewer may invite others.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class GradeDetailMO extends BaseReqModel {

    /**
     * Fed from the "gradeId" key; students comes from "babys" and teachers from "teacheres".
     */
    @SerializedName("gradeId")
    public int id;
    @SerializedName("gradeAvatar")
    public String avatar;
    @SerializedName("gradeName")
    public String name;
    @SerializedName("babys")
    public int students;
    @SerializedName("teacheres")
    public int teachers;
    public String groupChatId;
    public String school;
    public int schoolId;
    public String role;
    public String relation;
    public String relationName;
    public int localId;
    public boolean finish;
    private int totalVisitDay;
    private Date lastVisitDate;

    public boolean isAdmin() {
        // Comparing from the constant side means a null role is simply not admin.
        return RoleEnum.ADMIN.name.equals(role);
    }

    public boolean hasInviteRole() {
        // Admins may always invite. Otherwise only the listed relation codes qualify, matched
        // exactly and case-sensitively. A null or empty relation, or any other code, yields false.
        if (isAdmin()) {
            return true;
        }
        if (!TextUtils.isEmpty(relation)) {
            switch (relation) {
                case "DAD":
                case "MOM":
                case "GRANDPA":
                case "GRANDMA":
                case "WAIGONG":
                case "WAIPO":
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }
}
