/*
 * Holds a popup's data: its type, the content-area title, text and image, the title-area icon,
 * title and subtitle, whether it can be closed, a weight, and a jump address. The three layout
 * checks choose a layout from which of these fields are empty. The image size is parsed lazily
 * from comma-separated entries in contentImage and cached in w and h.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.solnorio.android.common.WeConverters;
import com.google.gson.annotations.SerializedName;

/**
 * AlertInfoMO
 * 弹窗信息
 *
 */
public class AlertInfoMO extends BaseReqModel {
    public long id;
    /** 类型 C_** C_NEWYEAR_RED_PACKAGE*/
    public String type;
    @SerializedName("title")
    public String contentTitle;// 内容区的title，非标题区的
    @SerializedName("subtitle")
    public String content;
    @SerializedName("img")
    public String contentImage;
    @SerializedName("icon")
    public String titleLogo;
    @SerializedName("iconTitle")
    public String title;// 标题区的
    @SerializedName("iconSubtitle")
    public String subtitle;
    /** 1允许关闭，0不允许关闭 */
    public int canClose;
    /** weights*/
    public int weights;
    /** 跳转地址*/
    @SerializedName("jumpurl")
    public String jumpUrl;

    /**
     * Local state that starts as false; nothing in this class changes it.
     */
    public boolean isClosed = false;
    public boolean isCanShow = false;

    public boolean isCanClose() {
        return canClose == 1;
    }

    public boolean isRedPackage() {
        return "C_NEWYEAR_RED_PACKAGE".equals(type);
    }

    /**
     * 是否是单张图片
     * @return
     */
    public boolean isSingleImage() {
        return !TextUtils.isEmpty(contentImage) && TextUtils.isEmpty(contentTitle) &&
                TextUtils.isEmpty(content) && TextUtils.isEmpty(titleLogo) &&
                TextUtils.isEmpty(title) && TextUtils.isEmpty(subtitle);
    }
    /**
     * 是否是图片在上，内容在下
     * @return
     */
    public boolean isImageTop() {
        return !TextUtils.isEmpty(contentImage) && !TextUtils.isEmpty(contentTitle) &&
                !TextUtils.isEmpty(content) && TextUtils.isEmpty(titleLogo) &&
                TextUtils.isEmpty(title) && TextUtils.isEmpty(subtitle);
    }

    /**
     * 是否是内容在上，图片在下
     * @return
     */
    public boolean isImageBottom() {
        // Unlike the other two layout checks, this one does not test subtitle, so an image with an
        // icon and a title matches whether or not a subtitle is present.
        return !TextUtils.isEmpty(contentImage) && TextUtils.isEmpty(contentTitle) &&
                TextUtils.isEmpty(content) &&  !TextUtils.isEmpty(titleLogo)
                && !TextUtils.isEmpty(title);
    }

    /**
     * A cached size of 0 or below means not yet parsed, so a failed parse that returns -1 is tried
     * again on every getter call.
     */
    private int w = 0;
    private int h = 0;

    /**
     * 图片宽度
     * @return
     */
    public int getImageWidth() {
        if(w <= 0){
            w = parserValue("w_");
        }
        return w;
    }

    /**
     * 图片高度
     * @return
     */
    public int getImageHeight() {
        if(h <= 0){
            h = parserValue("h_");
        }
        return h;
    }

    /**
     * contentImage值解析
     * @param regex 'w_' or 'h_'
     * @return
     */
    private int parserValue(String regex){
        // Example: contentImage "pic,w_640,h_480" with prefix "h_" picks the part "h_480", which
        // splits into "h" and "480", and "480" is passed to WeConverters.convert. The prefix is
        // matched literally with startsWith. A part such as "h_4_8" splits into three pieces and
        // is skipped. The first part that splits into two pieces ends the loop, and the result is
        // -1 when no part matches.
        int w = -1;
        if(!TextUtils.isEmpty(contentImage)){
            String[] vars = contentImage.split(",");
            for (String var : vars) {
                if(!TextUtils.isEmpty(var) && var.startsWith(regex)) {
                    String[] vs = var.split("_");
                    if (vs.length == 2) {
                        w = WeConverters.convert(vs[1], -1);
                        break;
                    }
                }
            }
        }
        return w;
    }
}
