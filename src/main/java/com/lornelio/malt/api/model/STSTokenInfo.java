package com.lornelio.malt.api.model;

/**
 * OSS临时授权信息
 */
public class STSTokenInfo extends BaseReqModel {

    /**
     * accessKeyId : YOUR_ACCESS_KEY_ID
     * accessKeySecret : YOUR_ACCESS_KEY_SECRET
     * securityToken : YOUR_SECURITY_TOKEN
     * expiration : 2000-01-01T00:00:00Z
     */

    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    /**
     * Kept as a string. The sample uses the ISO-8601 UTC form, so callers must parse it
     * themselves.
     */
    public String expiration;

}
