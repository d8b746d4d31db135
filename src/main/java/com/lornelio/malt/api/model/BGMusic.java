package com.lornelio.malt.api.model;

/**
 * Used by BGMusicData, IFeedService.
 * Nothing in this project reads its fields, so it declares none.
 */
public class BGMusic extends BaseReqModel {
}
