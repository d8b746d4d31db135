package com.lornelio.malt.biz.common;

import android.text.TextUtils;

import com.lornelio.malt.api.model.UserInfoMO;

/**
 * The logged-in user as the app keeps it. An empty token means nobody is logged in.
 */
public class DUserInfo {

    public long userId;
    public String realName;
    public String nickName;
    public String avatar;
    public String mobile;
    public String role;
    public String token;

    public DUserInfo() {
    }

    public DUserInfo(UserInfoMO mo) {
        userId = mo.userId;
        realName = mo.realName;
        nickName = mo.nickName;
        avatar = mo.avatar;
        mobile = mo.mobile;
        role = mo.role;
        token = mo.token;
    }

    public String getName() {
        return TextUtils.isEmpty(realName) ? nickName : realName;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }
}
