/*
 * Defines the negative markers for ad and guide feed entries and the string event names for ad
 * clicks and feed shares.
 */
package com.lornelio.malt.api.constants;

public class FeedConst {
    public static final int FEED_AD = -99;
    public static final int FEED_GUIDE = -1;

    public static final String FEED_AD_CLICK = "AD_CLICK"; //用户信息流中点击广告

    public static final String FEED_DETAIL_AD_CLICK = "AD_DETAIL_CLICK"; //用户信息流进入详情点击广告

    public static final String FEED_SHARE_H5_FRIENDS = "FEED_SHARE_H5_FRIENDS"; //动态分享给好友

    public static final String FEED_SHARE_H5_TIMELINE = "FEED_SHARE_H5_TIMELINE"; //动态分享到朋友圈
}
