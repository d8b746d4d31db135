package com.lornelio.malt.api.model;

/**
 * Used by PickUpService.
 * Nothing in this project reads its fields, so it declares none.
 */
public class PickUpRecordListMO extends BaseReqModel {
}
