/*
 * Holds one push message with its text, links, extra data and two flags.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

/**
 * 推送消息内容
 */
public class PushMsgInfo extends BaseReqModel {

    public String title;            //标题
    public String subtitle;         //描述
    public String iconUrl;          //消息图片
    public String jumpurl;          //跳转链接
    public PushExpansionInfo data;  //拓展信息
    public boolean refreshMsg;      //是否刷新消息列表
    public boolean notice;          //是否有红点

    /**
     * Names for the actionType values listed on PushExpansionInfo.
     */
    public static final String NORMAL = "NORMAL";
    public static final String TASK = "TASK";
    public static final String TASK_ITEM = "TASK_ITEM";
    public static final String INTERACTIVE = "INTERACTIVE";
    public static final String FEED = "FEED";
    public static final String MESSAGE = "MESSAGE";

    public boolean isValid() {
        // A message is valid only if title, subtitle and jump link are all non-empty. iconUrl and
        // data may be missing.
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(subtitle) && !TextUtils.isEmpty(jumpurl);
    }
}
