package com.lornelio.malt.api.model;

/**
 * BabyInfo
 * 关联的宝宝信息
 *
 */
public class BabyInfo extends BaseReqModel {
    /** babyId*/
    public long babyId;
    /** nickName*/
    public String nickName;
    /** birthYearDay*/
    public String birthYearDay;
    /** avatar*/
    public String avatar;
}
