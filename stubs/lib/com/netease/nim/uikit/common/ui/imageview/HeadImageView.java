// Stand-in for the NetEase IM UI kit's HeadImageView: the avatar view, with the avatar sizes (in
// pixels) that the app sets at start-up.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeadImageView extends ImageView {
    public static int DEFAULT_AVATAR_THUMB_SIZE;
    public static int DEFAULT_AVATAR_NOTIFICATION_ICON_SIZE;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
