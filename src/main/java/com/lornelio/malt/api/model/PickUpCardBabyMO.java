/*
 * Pairs a baby card with its grade and a title-display flag.
 */
package com.lornelio.malt.api.model;

public class PickUpCardBabyMO extends BaseReqModel {
  public BabyCardMO babyCardMO;
  public GradeMO grade;
  public boolean isShowTitle;
}
