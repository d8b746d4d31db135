/*
 * Loads an image URL into an ImageView with Glide, showing the group avatar drawable while loading
 * and on failure, scaled with fitCenter.
 */
package com.netease.nim.uikit.support.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;

public class GlideImgUtils {
    /**
     * 加载图片，加载中和加载失败时显示群头像
     *
     * @param mContext mContext
     * @param url   图片地址
     * @param img  图片控件
     */
    public static void glideLoader(Context mContext, String url, ImageView img){
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.nim_avatar_group)
                .error(R.drawable.nim_avatar_group)
                .fitCenter();
        // into(img) replaces any earlier Glide request on the same ImageView.
        Glide.with(mContext).load(url).apply(options).into(img);
    }
}
