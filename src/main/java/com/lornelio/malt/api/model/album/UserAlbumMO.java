/*
 * Describes one monthly album as mapped by Gson, with title, year, month, media counts, a cover
 * and a local selection flag; the constructor fills only title and cover.
 */
package com.lornelio.malt.api.model.album;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.ImageMO;
import com.google.gson.annotations.SerializedName;

public class UserAlbumMO extends BaseReqModel {
    public String title;// 月份标题
    public String month;// 月份名称
    public String year;
    public String babyTime;
    @SerializedName("time")
    public String dateTime;// 时间
    @SerializedName("imageCount")
    public int imgCnt;
    @SerializedName("videoCount")
    public int videoCnt;// 视频个数
    @SerializedName("image")
    public ImageMO cover;// 封面，mediaType 为 1 时是视频封面

    public boolean isChoose;// 是否被选择

    public UserAlbumMO(String title, ImageMO cover) {
        this.title = title;
        this.cover = cover;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * 返回相册月份
     */
    public String getAlbumMonth() {
        // Null and empty month both give an empty string; otherwise the month character is
        // appended, so "3" becomes "3月".
        if (TextUtils.isEmpty(month)) {
            return "";
        } else {
            return month + "月";
        }
    }

    /**
     * 判断当前是否是视频类型的相册
     */
    public boolean isVideoImage() {
        // A cover whose mediaType is 1 marks a video album; a null cover counts as not video.
        return cover != null && cover.mediaType == 1;
    }
}
