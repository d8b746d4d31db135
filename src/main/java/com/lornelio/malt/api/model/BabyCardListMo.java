/*
 * Pick-up card data: the babies with their bound cards, plus a grade.
 */
package com.lornelio.malt.api.model;

import java.util.List;

/**
 * 接送卡数据
 *
 */
public class BabyCardListMo extends BaseReqModel {
    public List<BabyCardMO> babyList;
    public GradeMO grade;
}
