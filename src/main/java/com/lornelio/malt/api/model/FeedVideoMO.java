package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.utils.GsonUtils;

import java.util.Date;

public class FeedVideoMO extends BaseReqModel {

    public String cutPath;
    public String cover;
    public long duration;
    public int width;
    public int height;

    public String bucketName;
    public String objectKey;
    /**
     * Private, so reads go through getUrl, which can derive an address when this is empty.
     */
    private String url;
    public String coverUrl;
    public String localPath;
    public String address;
    public double longitude;
    public double latitude;
    public long takeTime;
    public int status;
    public long cropBeginTime;
    public long cropEndTime;
    public Date imageTime;
    public String exDevice;
    public String exModel;
    /**
     * 是否已压缩视频 0 否 1 是
     */
    public int orgSts;
    public int processStatus;

    public FeedVideoMO() {

    }

    /**
     * Never returns null: empty input, the literal "null", or a parse that yields null all give a
     * blank instance.
     */
    public static FeedVideoMO newInstance(String videoJson) {
        FeedVideoMO video = TextUtils.isEmpty(videoJson) || "null".equals(videoJson)
                ? null : GsonUtils.fromJson(videoJson, FeedVideoMO.class);
        if (video == null) {
            return new FeedVideoMO();
        } else {
            return video;
        }
    }

    /**
     * Copies only the listed fields. Fields not copied keep their defaults; for example, orgSts
     * stays 0, so hasCompressed is false on such an instance.
     */
    public FeedVideoMO(String videoJson) {
        // Empty or literal "null" input leaves every field at its default value.
        if (TextUtils.isEmpty(videoJson) || "null".equals(videoJson)) {
            return;
        }
        FeedVideoMO video = GsonUtils.fromJson(videoJson, FeedVideoMO.class);
        if (video != null) {
            url = video.url;
            localPath = video.localPath;
            cutPath = video.cutPath;
            cover = video.cover;
            duration = video.duration;
            width = video.width;
            height = video.height;

            bucketName = video.bucketName;
            objectKey = video.objectKey;
            latitude = video.latitude;
            longitude = video.longitude;
            address = video.address;
            takeTime = video.takeTime;
            status = video.status;
            cropBeginTime = video.cropBeginTime;
            cropEndTime = video.cropEndTime;
            imageTime = video.imageTime;
            exDevice = video.exDevice;
            exModel = video.exModel;
        }
    }

    public boolean hasCompressed() {
        return orgSts == 1;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A non-empty stored url always wins. Otherwise, if bucketName and objectKey are both
     * non-empty, the address comes from MaltMediaMO.getOssUrl. Otherwise the result is "", so
     * callers never receive null.
     */
    public String getUrl() {
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            return MaltMediaMO.getOssUrl(bucketName, objectKey);
        } else {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            return url;
        }
    }

    /**
     * @return 视频是否已经上传完成
     */
    public boolean isDone() {
        // Status 0 counts as uploaded; any other value means the upload is not done.
        return status == 0;
    }

    public boolean needCrop() {
        // True only when the end is positive and after the begin: begin 2000 with end 5000 needs a
        // crop, while end 0 never does.
        return cropEndTime > 0 && cropEndTime > cropBeginTime;
    }

    /**
     * 视频裁剪后的地址
     */
    public String getCutPath4Fresco() {
        if (!TextUtils.isEmpty(cutPath)) {
            return "file://" + cutPath;
        } else {
            return cutPath;
        }
    }

    /**
     * 视频本地地址
     */
    public String getLocalPath4Fresco() {
        if (!TextUtils.isEmpty(localPath)) {
            return "file://" + localPath;
        } else {
            return localPath;
        }
    }

    public String getCover4Fresco() {
        if (!TextUtils.isEmpty(cover)) {
            // Any cover starting with "http", including "https", is returned as a remote address.
            // Other non-empty values are treated as local paths.
            if (cover.startsWith("http")) {
                return cover;
            } else {
                return "file://" + cover;
            }
        } else {
            return cover;
        }
    }
}
