package com.lornelio.malt.api.model;

import java.util.List;

/**
 * ListBaby
 * 宝贝列表
 *
 */
public class BabyData extends BaseReqModel {
    /** myBabyList*/
    public List<BabyMO> mybaby;
    /** attentionBabyList*/
    public List<BabyMO> attentionbaby;
}
