/*
 * Carries one face feature, its photo as base64 and its hash.
 */
package com.lornelio.malt.api.model;

public class UploadFeatureMO extends BaseReqModel {
    public String clientFeature; //人脸特征值
    public String clientFeaturePhoto; //头像bitmap--base64
    public String clientFeatureMd5; //特征md5
}
