package com.lornelio.malt.api.model;

/**
 * Used by MyMessageService.
 * Nothing in this project reads its fields, so it declares none.
 */
public class InteractiveListMO extends BaseReqModel {
}
