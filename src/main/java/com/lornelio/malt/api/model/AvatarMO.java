package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * AvatarMO
 * 系统头像
 *
 */
public class AvatarMO extends BaseReqModel {
    /** avatarId*/
    @SerializedName("id")
    public int avatarId;
    /** url*/
    @SerializedName("url")
    public String avatarUrl;
}
