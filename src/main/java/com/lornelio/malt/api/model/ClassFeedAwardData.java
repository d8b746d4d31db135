/*
 * Wraps the popup data returned when a class feed reward is claimed.
 */
package com.lornelio.malt.api.model;

/**
 * ClassFeedAward
 * 统一班级动态的奖励领取
 */
public class ClassFeedAwardData extends BaseReqModel {

    public AlertInfoMO resp;
}
