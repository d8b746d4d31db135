package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  BG Music资源
 */
public class BGMusicData extends BaseReqModel {
    /** socialBGMusicList*/
    @SerializedName("socialBGMusicList")
    public List<BGMusic> musicList;
    /** count 总个数*/
    public int count;
}
