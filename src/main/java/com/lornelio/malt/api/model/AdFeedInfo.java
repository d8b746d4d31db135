/*
 * Describes one feed ad read from JSON: id, text, jump address, label, images, video, background
 * music and brand. As a Parcelable it can be passed between Android components. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, because a Parcel is read back
 * by position. Video, music and brand go through Java serialization, while the images use a typed
 * list rebuilt with FeedImageMO.CREATOR.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * AdFeedInfo
 * 信息流广告明细信息
 *
 */
public class AdFeedInfo extends BaseReqModel implements Parcelable {
    /** id*/
    @SerializedName("id")
    public String adId;
    /** parentId*/
    public String parentId;
    /** type*/
    public String type;
    /** 文字描述*/
    public String description;
    /** 广告跳转地址*/
    public String jumpUrl;
    /** 广告标签*/
    public String label;
    /** 图片*/
    public List<FeedImageMO> images;
    /** 视频*/
    public FeedVideoMO video;
    /** 背景音乐*/
    @SerializedName("backgroundMusic")
    public MusicMO music;
    /** 品牌*/
    public AdBrandMO brand;

    /**
     * 是否是图片广告
     * @return
     */
    public boolean isImageType() {
        // Because equals is called on the constant code, a null type gives false instead of
        // throwing; isVideoType behaves the same way.
        return MediumTypeEnum.IMAGE.code.equals(type);
    }
    /**
     * 是否是视频广告
     * @return
     */
    public boolean isVideoType() {
        return MediumTypeEnum.VIDEO.code.equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adId);
        dest.writeString(this.parentId);
        dest.writeString(this.type);
        dest.writeString(this.description);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.label);
        dest.writeSerializable(this.video);
        dest.writeTypedList(this.images);
        dest.writeSerializable(this.music);
        dest.writeSerializable(this.brand);
    }

    public AdFeedInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field must be
     * added at the same position in both methods.
     */
    protected AdFeedInfo(Parcel in) {
        this.adId = in.readString();
        this.parentId = in.readString();
        this.type = in.readString();
        this.description = in.readString();
        this.jumpUrl = in.readString();
        this.label = in.readString();
        this.video = (FeedVideoMO) in.readSerializable();
        // createTypedArrayList gives null when a null list was written, so images may still be
        // null after unparceling.
        this.images = in.createTypedArrayList(FeedImageMO.CREATOR);
        this.music = (MusicMO) in.readSerializable();
        this.brand = (AdBrandMO) in.readSerializable();
    }

    public static final Creator<AdFeedInfo> CREATOR = new Creator<AdFeedInfo>() {
        @Override
        public AdFeedInfo createFromParcel(Parcel source) {
            return new AdFeedInfo(source);
        }

        @Override
        public AdFeedInfo[] newArray(int size) {
            return new AdFeedInfo[size];
        }
    };
}
