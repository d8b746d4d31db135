/*
 * Global app settings: the new-year red packet configuration and a flag for hiding gold.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 全局的一些配置
 */
public class AppGlobalConfig extends BaseReqModel {
    /**
     * 新年红包
     */
    @SerializedName("newYearRedPackage")
    public NewYearRedPackage redPackage;

    @SerializedName("hideGoldFlag")
    public Integer hideFlag;

    public boolean isOpenRedPackage(){
        return redPackage != null && redPackage.isOpenRedPackage();
    }

    public boolean hasSales() {
        // Sales show unless hideFlag is exactly 1; a null flag or any other value keeps them
        // shown.
        if (hideFlag != null && hideFlag == 1) {
            return false;
        }
        return true;
    }
}
