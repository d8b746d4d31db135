/*
 * Describes an image that can be passed between Android components as a Parcelable. getUrl prefers
 * the stored url. Only when url is empty and both bucketName and objectKey are present does it
 * build one through MaltMediaMO.getOssUrl.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 图片
 */
public class ImageMO extends BaseReqModel implements Parcelable {

    private String url;

    public int width;

    public int height;

    public double latitude;

    public double longitude;

    public Date imageTime;

    public String bucketName;

    public String objectKey;

    public String exif;

    public String cover;

    /**
     * Read and written under the JSON key type.
     */
    @SerializedName("type")
    public int mediaType;

    public ImageMO(){

    }

    public ImageMO(String url){
        this.url = url;
    }


    public void setUrl(String url){
        this.url = url;
    }

    /**
     * Example: with url empty, bucketName b and objectKey k, the result is the storage URL for b
     * and k. If either is empty, the empty url itself is returned.
     */
    public String getUrl() {
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            return MaltMediaMO.getOssUrl(bucketName, objectKey);
        } else {
            return url;
        }
    }

    /**
     * The field order here must match the Parcel constructor exactly. The raw url field is
     * written, not the derived getUrl result.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // A null imageTime is written as -1 and read back as null, so a Date of exactly -1 ms
        // would also come back null.
        dest.writeLong(this.imageTime != null ? this.imageTime.getTime() : -1);
        dest.writeString(this.bucketName);
        dest.writeString(this.objectKey);
        dest.writeString(this.exif);
        dest.writeString(this.cover);
        dest.writeInt(this.mediaType);
    }

    protected ImageMO(Parcel in) {
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        long tmpImageTime = in.readLong();
        this.imageTime = tmpImageTime == -1 ? null : new Date(tmpImageTime);
        this.bucketName = in.readString();
        this.objectKey = in.readString();
        this.exif = in.readString();
        this.cover = in.readString();
        this.mediaType = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ImageMO> CREATOR = new Parcelable.Creator<ImageMO>() {
        @Override
        public ImageMO createFromParcel(Parcel source) {
            return new ImageMO(source);
        }

        @Override
        public ImageMO[] newArray(int size) {
            return new ImageMO[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
