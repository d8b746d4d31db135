/*
 * Describes one media item and resolves where to load it from. An explicit url wins; otherwise a
 * storage URL is built from bucketName and objectKey. The type string selects image, video or
 * voice, and video items show their cover as the image. Transient fields hold local-only state
 * that Gson skips.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * @description 阿里oss存储
 */
public class MaltMediaMO extends BaseReqModel {

    public String objectKey;

    @SerializedName("type")
    public String type;

    private String url;

    public String cover;

    public String bucketName;

    public Date imageTime;

    public int width;

    public int height;

    public long duration;

    //用于结果保存的返回值
    public transient String localPath;

    public transient long cropBeginTime;

    public transient long cropEndTime;



    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * For video this returns cover, which may be null, rather than the video URL.
     */
    public String getImageUrl() {
        if (isVideoType()) {
            return cover;
        } else {
            return getUrl();
        }
    }
    public String getUrl() {
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            return getUrlFromBucket();
        } else {
            return url;
        }
    }

    public boolean isImageType() {
        return MediumTypeEnum.HOMEWORK_IMAGE.code.equals(type);
    }

    public boolean isVideoType() {
        return MediumTypeEnum.HOMEWORK_VIDEO.code.equals(type);
    }

    public boolean isVoiceType() {
        return MediumTypeEnum.HOMEWORK_VOICE.code.equals(type);
    }

    /**
     * True when url is set, or when both bucketName and objectKey are set.
     */
    public boolean isDone() {
        return !TextUtils.isEmpty(getUrl());
    }

    public boolean isMediaValid() {
        return !TextUtils.isEmpty(localPath);
    }

    /**
     * Example: begin 2000 and end 5000 gives true; an end of 0, or an end not above begin, gives
     * false.
     */
    public boolean needCrop() {
        return cropEndTime > 0 && cropEndTime > cropBeginTime;
    }

    /**
     * The repeated check only matters for direct callers; when reached from getUrl, both values
     * are already non-empty.
     */
    private String getUrlFromBucket() {
        if (TextUtils.isEmpty(bucketName) || TextUtils.isEmpty(objectKey)) {
            return url;
        } else {
            return getOssUrl(bucketName, objectKey);
        }
    }

    public static String getOssUrl(String bucket, String objectKey) {
        StringBuilder builder = new StringBuilder("https://");
        if (!TextUtils.isEmpty(bucket)) {
            builder.append(bucket).append(".");
        }
        builder.append("oss-cn-hangzhou.aliyuncs.com").append("/").append(objectKey);
        return builder.toString();
    }
}
