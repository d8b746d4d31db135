package com.lornelio.malt.api.model;

/**
 * Used by IFeedService.
 * Nothing in this project reads its fields, so it declares none.
 */
public class MusicTitleModel extends BaseReqModel {
}
