/*
 * Holds one pick-up card with baby, school and user info, its number and id, and flags for editing
 * and display.
 */
package com.lornelio.malt.api.model;

public class PickUpCardMO extends BaseReqModel {
    // 宝贝信息
    public BabyInfo babyInfo;
    public SchoolMO schoolInfo;
    public String cardNumber;
    public String cardId;
    public long createTimeLong;
    public FriendsBabyMO userInfo;
    // 是否显示更多操作按钮
    public boolean isEdit;
    // 是否显示卡片操作
    public boolean isShowOperate;
    public boolean isAdd;
}
