/*
 * Result of a baby check: a tip text to show, and a flag that a repeated record is still being
 * followed up.
 */
package com.lornelio.malt.api.model;

public class CheckBabyMO extends BaseReqModel {
    /** 提示语*/
    private String tips;
    /** true 有重复却客户跟进中 false 无*/
    private boolean repeatFlag;

    public boolean isRepeatFlag() {
        return repeatFlag;
    }

    public void setRepeatFlag(boolean repeatFlag) {
        this.repeatFlag = repeatFlag;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
