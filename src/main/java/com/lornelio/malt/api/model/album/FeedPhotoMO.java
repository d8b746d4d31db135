/*
 * Holds one feed media item as mapped by Gson, with an image, a video or both, and gives getters
 * over them that tolerate null parts. Video takes priority: isVideoType needs a non-empty video
 * URL, and then getImageUrl returns the video cover instead of the image URL, falling back to an
 * empty string. The size getters return 0 when the matching part is null, and the choose flag is
 * local selection state.
 */
package com.lornelio.malt.api.model.album;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.ImageMO;
import com.lornelio.malt.api.model.VideoMO;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FeedPhotoMO extends BaseReqModel {
    public int id;
    public String feedId;
    @SerializedName("type")
    public int mediaType;// 媒体类型
    @SerializedName("time")
    public String dateTime;
    @SerializedName("imageTime")
    public Date takenTime;
    @SerializedName("image")
    public ImageMO image;
    @SerializedName("video")
    public VideoMO video;

    private boolean isChoose;// 是否被选择

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 判断当前是否为视频
     * 1. video 不为空
     * 2. video 的 url 不为空
     */
    public boolean isVideoType() {
        return video != null && !TextUtils.isEmpty(video.getUrl());
    }

    public boolean isImageType() {
        return image != null && !TextUtils.isEmpty(image.getUrl());
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getImageUrl() {
        if (isVideoType()) {
            // The cover is returned as is, so this path can give null where the other paths give a
            // string.
            return video.cover;
        }
        if (image != null) {
            return image.getUrl();
        }
        return "";
    }

    public int getImageWidth() {
        if (image != null) {
            return image.width;
        }
        return 0;
    }

    public int getImageHeight() {
        if (image != null) {
            return image.height;
        }
        return 0;
    }

    public int getVideoWidth() {
        if (video != null) {
            return video.width;
        }
        return 0;
    }

    public int getVideoHeight() {
        if (video != null) {
            return video.height;
        }
        return 0;
    }

    public String getVideoUrl() {
        if (isVideoType()) {
            return video.getUrl();
        }
        return "";
    }

}
