package com.lornelio.malt.api.model;

/**
 * Used by MyBabyService.
 * Nothing in this project reads its fields, so it declares none.
 */
public class BabyFriendInfoMO extends BaseReqModel {
}
