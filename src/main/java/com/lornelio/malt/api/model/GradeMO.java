/*
 * A fuller grade model holding the viewer's role, relation and school role plus many counters. It
 * can be built empty, from just an id, or from a JSON string. The JSON path copies only identity,
 * role and relation fields from the parsed object. The boolean helpers read role, schoolRole or
 * relation and build on each other, for example hasInviteTeacher on isAdmin and isSchoolAdmin.
 * getJson serializes the whole object with a new Gson.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 班级信息
 */
public class GradeMO extends BaseReqModel {

    @SerializedName("gradeId")
    public long id;
    public String avatar;
    public String name;
    public String school;
    @SerializedName("ytIncreaseFeedNum")
    public int newDynamics;
    public String role;
    public String relation;
    public long schoolId;
    public String groupChatId;
    @SerializedName("babys")
    public int students;
    @SerializedName("teacheres")
    public int teachers;
    public int localId;
    public boolean finish;
    /**
     * Private, and read here only through getOtherBaby.
     */
    private List<GradeInfo> joinBabyGradeList;
    public String source;
    public String sourceId;
    public long relationId;
    public String relationName;
    public boolean valid;

    public String schoolRole;
    public int album;
    public boolean canCreateGroup;
    public boolean chat;
    public int videoes;
    public boolean joinGroup;
    public int likeds;
    public int relatives;
    public boolean schoolPage;
    public int photoes;
    public int parent;
    public int family;
    public int dynamics;

    public GradeMO() {

    }

    public GradeMO(long gradeId) {
        this.id = gradeId;
    }

    /**
     * Copies nine fields. The counters, flags, schoolRole and joinBabyGradeList keep their
     * defaults, so isSchoolAdmin is false on such an instance.
     */
    public GradeMO(String gradeJson) {
        if (TextUtils.isEmpty(gradeJson) || "null".equals(gradeJson)) {
            return;
        }
        GradeMO grade = GsonUtils.fromJson(gradeJson, GradeMO.class);
        if (grade != null) {
            this.id = grade.id;
            this.avatar = grade.avatar;
            this.name = grade.name;
            this.school = grade.school;
            this.role = grade.role;
            this.schoolId = grade.schoolId;
            this.groupChatId = grade.groupChatId;
            this.relation = grade.relation;
            this.relationName = grade.relationName;
        }
    }

    /**
     * Returns null when the list is null or the index is too large: with two entries, index 1
     * gives the second entry and index 2 gives null. The index must not be negative.
     */
    public GradeInfo getOtherBaby(int index) {
        if (joinBabyGradeList != null && joinBabyGradeList.size() > index) {
            return joinBabyGradeList.get(index);
        } else {
            return null;
        }
    }

    public boolean isAdmin() {
        return RoleEnum.ADMIN.name.equals(role);
    }

    /**
     * @param management 是否显示毕业相册
     * @return 管理员显示，成员不显示
     */
    public boolean isShowGraduation(boolean management) {
        // True only when the caller passes true and the viewer is also an admin.
        return isAdmin() && management;
    }

    public boolean isSchoolAdmin() {
        return RoleEnum.ADMIN.name.equals(schoolRole);
    }

    public boolean isPublish() {
        // A RELEASE or ADMIN role may publish; a VIEW role or an empty role may not.
        return RoleEnum.RELEASE.name.equals(role) || isAdmin();
    }

    public boolean isInGrade() {
        return !TextUtils.isEmpty(relation);
    }

    public boolean isExit() {
        // A null or empty role is read as having left the grade.
        return TextUtils.isEmpty(role);
    }

    public boolean isView() {
        return RoleEnum.VIEW.name.equals(role);
    }

    public boolean hasFollowed() {
        // An admin counts as following even with no relation; otherwise any non-empty relation
        // does.
        return isAdmin() || !TextUtils.isEmpty(relation);
    }

    public boolean hasSchoolFollowed() {
        return !TextUtils.isEmpty(schoolRole);
    }

    public boolean hasFaceRole() {
        return false;
    }

    public boolean hasInviteTeacher() {
        return isAdmin() || isSchoolAdmin();
    }

    public boolean hasInviteRole() {
        // Same rules as GradeDetailMO.hasInviteRole: admins always qualify, then only the listed
        // relation codes, matched exactly; anything else, including an empty relation, yields
        // false.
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

    public String getJson() {
        // Gson includes private fields and writes the SerializedName keys, but the String
        // constructor restores only its nine copied fields from this output.
        return new Gson().toJson(this);
    }
}
