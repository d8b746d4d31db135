package com.lornelio.malt.api.model;

/**
 * Used by IUserService.
 * Nothing in this project reads its fields, so it declares none.
 */
public class SwitchBabyMO extends BaseReqModel {
}
