package com.lornelio.malt.api.model;

/**
 * Used by AllMessageData, MyMessageService.
 * Nothing in this project reads its fields, so it declares none.
 */
public class MessageCountMO extends BaseReqModel {
}
