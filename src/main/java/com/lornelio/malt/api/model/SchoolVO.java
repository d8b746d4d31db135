/*
 * Describes a school as seen by the current user: location, counts, QR code, group chat state and
 * role strings. The boolean helpers compare role or institutionRole with names from RoleEnum, so
 * role decides admin, publish and view rights. hasFollowed, hasInviteTeacher and isShowGraduation
 * build on isAdmin. The address helpers turn the nullable address fields into display strings or
 * empty strings.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;

public class SchoolVO extends BaseReqModel {
    public String userId;
    public long institutionId;
    public long schoolId;

    public long id;
    public String name;
    public String avatar;
    public String province;
    public String city;
    public String area;
    public String address;

    private double latitude;
    public double longitude;
    public String telephone;

    public String role;
    public String userRole;
    public String institutionRole;
    public String relation;
    public String relationName;

    public boolean chat;
    public int grades;//班级数量
    public int teachers; //老师数量
    public int dynamics;
    public int photoes;
    public int videoes;
    public int likeds;

    public String appQrCode;
    public String groupChatId;
    public boolean canCreateGroup;
    public boolean joinGroup;

    public String gradeRole;

    public String getGradeRole() {
        return gradeRole;
    }

    public void setGradeRole(String gradeRole) {
        this.gradeRole = gradeRole;
    }

    public SchoolVO() {

    }

    public SchoolVO(long id) {
        this.id = id;
    }

    /**
     * 数据可否转送
     */
    public boolean isOpenTransfer() {
        // Transfer counts as open whenever a QR code string is present; both null and "" give
        // false.
        return !TextUtils.isEmpty(appQrCode);
    }

    /**
     * 功能权限区分
     */
    public boolean isAdmin() {
        return RoleEnum.ADMIN.name.equals(role);
    }

    public boolean isInstitutionAdmin() {
        return RoleEnum.ADMIN.name.equals(institutionRole);
    }

    /**
     * The caller's flag is honoured only for admins; a non-admin gets false whatever isShow is.
     */
    public boolean isShowGraduation(boolean isShow) {
        return isAdmin() && isShow;
    }

    public boolean isPublish() {
        return RoleEnum.RELEASE.name.equals(role);
    }

    public boolean isView() {
        return RoleEnum.VIEW.name.equals(role);
    }

    public boolean hasFollowed() { //是否关注（界面）
        // Admins count as followed even without a relationName; everyone else needs a non-empty
        // relationName.
        return isAdmin() || !TextUtils.isEmpty(relationName);
    }

    public boolean hasInviteTeacher() { //是否有邀请老师权限
        return isAdmin();
    }

    public String getProvinceArea() { //显示地址
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)) {
            return "";
        } else {
            // The three parts are separated by single spaces here, and the result is empty unless
            // all three are present.
            return province + " " + city + " " + area;
        }
    }

    public String getAllAddress4Display() { //显示地址
        String allAddress = "";
        if (!TextUtils.isEmpty(province)) {
            allAddress += province;
        }
        // A city equal to the province is skipped, and so is an area equal to the city. Province
        // "X", city "X", area "Y" and address "Z" yield "XYZ", and any missing part is simply left
        // out.
        if (!TextUtils.isEmpty(city) && !city.equals(province)) {
            allAddress += city;
        }
        if (!TextUtils.isEmpty(area) && !area.equals(city)) {
            allAddress += area;
        }
        if (!TextUtils.isEmpty(address)) {
            allAddress += address;
        }
        return allAddress;
    }

    public String getProvinceNotNull() {
        return TextUtils.isEmpty(province) ? "" : province;
    }

    public String getCityNotNull() {
        return TextUtils.isEmpty(city) ? "" : city;
    }

    public String getAreaNotNull() {
        return TextUtils.isEmpty(area) ? "" : area;
    }

    public String getAddressNotNull() {
        return TextUtils.isEmpty(address) ? "" : address;
    }
}
