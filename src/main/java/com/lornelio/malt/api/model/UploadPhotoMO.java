/*
 * Tracks one local photo's upload state, path, photo hash, feature hashes and stored URL.
 */
package com.lornelio.malt.api.model;

public class UploadPhotoMO extends BaseReqModel {

    public boolean upload; //是否上传
    public String photoDate; //照片时间
    public String path; //照片路径
    public String photoMd5; //照片md5

    public String clientFeatureMd5; //特征值md5
    public String serverFeatureMd5; //服务器特征值md5
    public String ossUrl;
}
