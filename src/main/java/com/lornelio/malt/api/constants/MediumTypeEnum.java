/*
 * Media types in two code families, lowercase for posts and uppercase for homework items, each
 * with a Chinese label.
 */
package com.lornelio.malt.api.constants;

public enum MediumTypeEnum {
    IMAGE("image-text", "图文"),
    VIDEO("video", "视频"),
    TXT("text", "纯文本"),
    HOMEWORK_IMAGE("IMAGE", "图片"),
    HOMEWORK_VIDEO("VIDEO", "视频"),
    HOMEWORK_VOICE("VOICE", "语音");

    public String code;
    public String name;

    MediumTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
