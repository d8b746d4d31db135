/*
 * Holds one local media item queued for publishing, keyed by creation time, file path and the baby
 * and grade it belongs to. It also carries picture, video-cut and result fields. Two accessors
 * fill gaps: getPictureType falls back to a JPEG type, and getImageTime picks a display date from
 * the best timestamp available.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.solnorio.android.common.WeDateUtils;

import java.util.Date;

/**
 * 发布数据
 */
public class PublishData extends BaseReqModel {
    /**
     * Values for mimeType, which holds one of these ints rather than a MIME string. isVideoType
     * compares mimeType against TYPE_VIDEO.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    /**
     * Values for the status result field.
     */
    public static final int STATUS_TODO = 0;
    public static final int STATUS_DONE = 1;

    //key
    public long createTime;
    public String path;
    public long babyId;
    public long gradeId;

    //basic
    public BabyMO baby;
    public GradeMO grade;

    //pic
    public String pictureType;
    public int mimeType;
    public String url;
    public int orgSts;
    public long takeTime;
    public double longitude, latitude;
    public int width, height;

    //show
    public transient String mDateTime = "";

    //same
    public String cmpPath;

    //video
    public long duration;
    public long cutBegin, cutEnd;
    public String cutPath;

    //result
    public int status;

    public String getPictureType() {
        // Writes the default back into the field, so after the first call the field is no longer
        // empty even if nothing else set it.
        if (TextUtils.isEmpty(pictureType)) {
            pictureType = "image/jpeg";
        }
        return pictureType;
    }

    public boolean isVideoType() {
        return mimeType == TYPE_VIDEO;
    }

    public String getImageTime() {
        // mDateTime starts as an empty string, so this return only happens once something else has
        // set it. The date computed below is not cached there.
        if (!TextUtils.isEmpty(mDateTime)) return mDateTime;
        // Starts at the current time, which is used when neither timestamp is positive. For
        // example, takeTime 0 with a positive createTime gives createTime's day, and both at 0
        // gives today.
        Date date = new Date();
        if (this.takeTime > 0) {
            date.setTime(this.takeTime);
        } else if (this.createTime > 0) {
            date.setTime(this.createTime);
        }
        return WeDateUtils.formatDate(date, "yyyy-MM-dd");
    }
}
