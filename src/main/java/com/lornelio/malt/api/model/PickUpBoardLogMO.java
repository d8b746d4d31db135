/*
 * Records one pick-up board handover for a baby and sorts it by transferType.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.Date;

public class PickUpBoardLogMO extends BaseReqModel {

    public Long logId;
    // 宝贝id
    public Long babyId;
    // 宝贝头像
    public String babyAvatar;
    //宝贝名称
    public String babyName;
    //宝贝小名称
    public String babyNickName;
    // 语音播报
    public String voiceBroadcast;
    // 交接类型(TAKE,SEND)
    public String transferType;
    // 交接时间
    public Date transferTime;
    // 宝贝识别时间
    public Date recordTime;
    // 接送人身份
    public String transferRelationName;
    // 代领方式
    public String agentType;


    /**
     * 是否为接入记录
     */
    public boolean isTake() {
        // The match is case-sensitive: "TAKE" gives true, while "take", null and "" give false.
        // The empty check keeps a null type away from equals.
        return !TextUtils.isEmpty(transferType) && transferType.equals("TAKE");
    }

    /**
     * 是否为送离记录
     */
    public boolean isSend() {
        // The same rule applies with "SEND"; a record with any other type is neither take nor
        // send.
        return !TextUtils.isEmpty(transferType) && transferType.equals("SEND");
    }
}
