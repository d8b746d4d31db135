/*
 * Describes an uploaded video and resolves its playable URL.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class VideoMO extends BaseReqModel {

    public int height;
    public String bucketName;
    public long duration;
    public String objectKey;
    public int width;
    public String cover;
    public double latitude;
    public double longitude;
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        // An explicit url wins. Only when it is empty and both bucketName and objectKey are set is
        // the URL built from them; otherwise url is returned as is, even if null or empty.
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
            return MaltMediaMO.getOssUrl(bucketName, objectKey);
        } else {
            return url;
        }
    }
}
