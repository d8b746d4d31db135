package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SwitchAvatar
 * 切换系统头像
 *
 */
public class AvatarData extends BaseReqModel {

    /**
     * 系统头像
     */
    @SerializedName("avatars")
    public List<AvatarMO> avatars;
}
