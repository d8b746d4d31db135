package com.lornelio.malt.api.model;

/**
 * bindCard列表
 *
 */
public class BindPickUpCardMO extends BaseReqModel {
    /** 接送卡卡号 */
    public String cardNumber;
}
