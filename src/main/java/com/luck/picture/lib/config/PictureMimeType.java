package com.luck.picture.lib.config;

import java.util.Arrays;
import java.util.List;

/**
 * Media kinds of the picture selector and the video MIME types it plays (WMV is not one).
 */
public final class PictureMimeType {
    private static final List<String> VIDEO_TYPES = Arrays.asList("video/3gp", "video/3gpp",
            "video/3gpp2", "video/avi", "video/mp4", "video/quicktime", "video/x-msvideo",
            "video/x-matroska", "video/mpeg", "video/webm", "video/mp2ts");

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && VIDEO_TYPES.contains(pictureType.toLowerCase());
    }
}
