/*
 * Holds red-package display settings and turns the nullable show time into plain values.
 */
package com.lornelio.malt.api.model;

public class NewYearRedPackage extends BaseReqModel {

  public int openFlag;
  public Integer homeUrlShowTime;
  public String homeUrl;
  public String feedUrl;

  /**
   * Only an openFlag of exactly 1 counts as open; 0, 2 or any other value does not.
   */
  public boolean isOpenRedPackage() {
    return openFlag == 1;
  }

  public int getShowTime() {
    return homeUrlShowTime == null ? 0 : homeUrlShowTime;
  }

  /**
   * True only when the show time is set and above zero. Null, 0 and -3 all give false, while 5
   * gives true; getShowTime reports null as 0.
   */
  public boolean isDismiss() {
    return homeUrlShowTime != null && homeUrlShowTime > 0;
  }
}
