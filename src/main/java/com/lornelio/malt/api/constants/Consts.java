/*
 * Gathers shared constants. These are keys for the client host name and port with a default port,
 * page addresses, setting keys, grouping type codes, and integer status codes for images, feed
 * publishing, video cropping and compression, photos and face recognition. The small values are
 * reused across groups: for example 0 is an image, photo, face and publish status. A code
 * therefore means something only within its own group.
 */
package com.lornelio.malt.api.constants;

public class Consts {
    public static final String HOST_NAME = "MALT_CLIENT_HOST_NAME";
    public static final String HOST_PORT = "MALT_CLIENT_HOST_PORT";
    public static final int HOST_DEFAULT_PORT = 6666;
    public static final String APP_PROTOCOL_URL = "http://app.example/rules.html"; // 用户协议
    public static final String APP_OPEN_RED_PACKAGE = "app_open_red_package"; //是否显示红包
    /**
     * These three type codes equal the code fields of MaltClientEnum B, SCHOOL and INSTITUTION (1,
     * 2, 3), while MaltClientEnum.C uses 0, which has no constant here.
     */
    public static final int GRADE_TYPE = 1;
    public static final int SCHOOL_TYPE = 2;
    public static final int INSTITUTION_TYPE = 3;

    public static final int FEED_IMAGE_MAX = 9999;
    /**
     * 好友申请需要验证
     */
    public static final int INVITE_FLAG = 1;
    /**
     * DONE is 0, so an int field that was never assigned reads as done.
     */
    public static final int IMAGE_STATUS_DONE = 0;
    public static final int IMAGE_STATUS_TODO = 1;
    public static final int IMAGE_STATUS_INVALID = 2;

    //发布动态状态
    public static final int FEED_STATUS_PUBLISH = 0;
    public static final int FEED_STATUS_DRAFT = 1;
    /**
     * The publish codes are neither contiguous nor ordered, so each must be tested by equality.
     * Retry and no-retry failures have distinct codes, which lets a caller tell whether to offer a
     * retry.
     */
    public static final int FEED_STATUS_PUBLISH_ERROR_RETRY = 6668;//发布动态失败，带重试
    public static final int FEED_STATUS_PUBLISH_ERROR = 68;//发布动态失败，不带重试
    public static final int FEED_STATUS_PUBLISH_DATA_ERROR = 69;//数据错误
    public static final int FEED_STATUS_FILE_NO_FOUND = 67; //文件找不到

    public static final int FEED_STATUS_DOING = 55;
    public static final int FEED_STATUS_TIMEOUT = 66;
    public static final int FEED_STATUS_ERROR = 99;
    //裁剪失败时状态
    public static final int VIDEO_CROP_ERROR = 70;
    public static final int VIDEO_CROP_TIMEOUT = 71;
    public static final int VIDEO_COMPRESS_ERROR = 80;
    public static final int VIDEO_COMPRESS_TIMEOUT = 81;

    //自动音乐配置
    public static final String CONFIG_AUTO_MUSIC = "AUTO_MUSIC";

    public static final int PHOTO_STATUS_INIT = 0;
    public static final int PHOTO_STATUS_DONE = 1;

    //人脸识别状态值
    public static final int FACE_STATUS_INIT = 0;
    public static final int FACE_STATUS_DONE = 1;
    public static final int FACE_STATUS_SERVER = 2;
    public static final int FACE_STATUS_COMPARE = 3;

    public static final String SYSTEM_MAINTAIN_KEY = "system_maintain_key"; // 系统维护通知
    public static final String APP_PRIVACY_URL = "http://app.example/rules.html"; // app 隐私信息
}
