package com.lornelio.malt.api.oss;

/**
 * 获取图片资源
 */
public interface AliyunOssTokenCallback {
    /**
     * 返回token对应的url
     */
    void onTokenUrl(String url);

    /**
     * 获取资源有异常、给出提示性文字
     */
    void onTokenError(String msg);
}
