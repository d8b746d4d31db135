/*
 * Holds a baby's grade link: ids, names, school name and grade avatar.
 */
package com.lornelio.malt.api.model;

public class MyBabyGradeMO extends BaseReqModel {

  public long babyId;
  public String babyName;
  public long gradeId;
  public String gradeName;
  public String schoolName;
  public String gradeAvatar;
}
