/*
 * Holds the signed-in user's profile and session as read from JSON. Each field names its JSON key,
 * and some keys differ from the field name: id goes into userId, sessionId into token and mobileSw
 * into isHideMobile. The two verify helpers only test whether a value is missing.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UserInfoMO extends BaseReqModel {

    @SerializedName("id")
    public long userId;
    @SerializedName("source")
    public int source;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("name")
    public String realName;
    @SerializedName("sex")
    public int sex;
    @SerializedName("role")
    public String role;
    @SerializedName("wechatUnionId")
    public String wechatUnionId;
    @SerializedName("imAccid")
    public String imAccid;
    @SerializedName("imSessionId")
    public String imSessionId;
    @SerializedName("gold")
    public int gold;
    @SerializedName("goldText")
    public String goldStr;
    @SerializedName("goldShowType")
    public int goldShow;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("mobileSw")
    public boolean isHideMobile;
    @SerializedName("email")
    public String email;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("password")
    public String password;
    @SerializedName("energy")
    public int energy;

    @SerializedName("sessionId")
    public String token;

    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;

    public boolean isVerifyMobile() {
        // Returns true only when mobile is null or empty, so a user with a stored number gets
        // false.
        return TextUtils.isEmpty(mobile);
    }

    public boolean isVerifyIdCard() {
        // Follows the same rule for idCard: true when it is null or empty, false once any value is
        // stored.
        return TextUtils.isEmpty(idCard);
    }
}
