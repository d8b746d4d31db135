/*
 * Describes a teacher in a class. Some fields use a different JSON key, such as name into realName
 * and totalVisitDay into visit.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.utils.StringBuilderUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TeacherMO extends BaseReqModel {

    public long id;
    public String userId;
    public String avatar;
    @SerializedName("name")
    public String realName;
    public String nickName;
    public String birthYearDay;
    @SerializedName("lastVisitDate")
    public Date recentTime;
    @SerializedName("totalVisitDay")
    public int visit;
    public String relation; //身份
    public String relationName; //身份名
    public boolean userActive; //用户是否可用

    public String role; //权限

    public String getShowName() {
        return StringBuilderUtil.formatShowName(nickName, realName);
    }

    public boolean isAdmin() {
        // Admin rights hold only when role equals the ADMIN name from RoleEnum; a null role gives
        // false.
        return RoleEnum.ADMIN.name.equals(role);
    }
}
