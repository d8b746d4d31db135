/*
 * Holds a pick-up device's number, school name and creation time in two forms.
 */
package com.lornelio.malt.api.model;

public class PickUpDeviceMO extends BaseReqModel {
  // 设备编号
  public String deviceNumber;
  public long createTimeLong;
  public String schoolName;
  public String createTime;
}
