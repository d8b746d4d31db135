/*
 * Describes an institution and the user's relation to it. Permissions are derived by comparing
 * role with the name of RoleEnum constants, so matching is exact.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;

public class InstitutionVO extends BaseReqModel {

    public InstitutionVO() {

    }

    /**
     * Sets only id; institutionId and relationId stay 0.
     */
    public InstitutionVO(long id) {
        this.id = id;
    }

    public long id;

    public String name;

    public String avatar;
    public String  relationName;

    public boolean valid;

    public int schools;

    public int grades;

    public int teachers;

    //是否开通班级群
    public boolean chat;

    //是否加入班级群
    public boolean joinGroup;

    public String groupChatId;

    public String role;

    public String relation;

    public String userId;

    public long institutionId;

    public long relationId;

    public boolean isAdmin() {
        return RoleEnum.ADMIN.name.equals(role);
    }

    /**
     * True only when the role is admin and graduated is true.
     */
    public boolean isShowGraduation(boolean graduated) {
        return isAdmin() && graduated;
    }

    public boolean isPublish() {
        return RoleEnum.RELEASE.name.equals(role);
    }

    public boolean isView() {
        return RoleEnum.VIEW.name.equals(role);
    }

    /**
     * Admins count as followed even when relationName is empty.
     */
    public boolean hasFollowed() {
        return isAdmin() || !TextUtils.isEmpty(relationName);
    }

    public boolean hasInviteTeacher() {
        return isAdmin();
    }

}
