package com.lornelio.malt.api.model;

/**
 * Used by MyBabyService, PickUpCardMO.
 * Nothing in this project reads its fields, so it declares none.
 */
public class FriendsBabyMO extends BaseReqModel {
}
