/*
 * Bundles the home screen's message data from one response: task and message-center counts, three
 * banner lists, red dots, service switches, grade and baby banners, interaction counts, custom
 * home items, and whether the energy reward was claimed. The helper methods answer simple
 * questions from this data, such as whether the background-music switch in allConfig is on.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import com.lornelio.malt.api.constants.Consts;

import java.util.List;

/**
 *
 * 首页消息
 *
 */
public class AllMessageData extends BaseReqModel {
    // 任务消息
    public TaskCountMO task;
    // 消息中心小红点
    public MessageCountMO message;

    // 消息中心轮播图
    @SerializedName("messageBannerList")
    public List<MineBannerMO> msgBannerList;
    // 首页轮播图
    @SerializedName("mineBannerList")
    public List<MineBannerMO> bannerList;
    // 应用中心轮播图
    @SerializedName("applicationBannerList")
    public List<MineBannerMO> appBannerList;

    // 小红点列表
    @SerializedName("reddotList")
    public List<RedDotMO> redDotList;
    // 首页服务开关配置信息
    public List<MineConfigMO> allConfig;
    // 学期升级信息
    public HomeBannerMO homeGradeBanner;
    // 孕婴信息
    public HomeBannerMO homeBabyBanner;
    // 互动
    public InteractiveCountMO interactive;
    // 首页自定义item
    @SerializedName("addItem")
    public HomeItemMO homeItems;

    // 奖励是否已经领取
    public boolean hasObtainEnergy;

    /** 是否有消息*/
    public boolean hasData() {
        boolean has = false;
        // Only task and message are checked; banners, red dots and the other fields never make
        // hasData true.
        if(task != null || message != null) {
            has = true;
        }
        return has;
    }

    /** 是否有小红点*/
    public boolean hasRedDot() {
        return redDotList != null && redDotList.size() > 0;
    }

    /**
     * 是否开启背景音乐
     * @return
     */
    public boolean isOpenMusic() {
        boolean open = false;
        // Takes the first non-null entry whose type equals Consts.CONFIG_AUTO_MUSIC. A null or
        // empty list, or no such entry, leaves the music off.
        if(allConfig != null && !allConfig.isEmpty()) {
            for(MineConfigMO mo : allConfig) {
                if(mo != null && Consts.CONFIG_AUTO_MUSIC.equals(mo.type)) {
                    open = mo.open;
                    break;
                }
            }
        }
        return open;
    }
}
