/*
 * Holds a grade's id, name and avatar for pick-up screens.
 */
package com.lornelio.malt.api.model;

public class PickUpGradeMO extends BaseReqModel {
    // 班级ID
    public Long gradeId;
    // 班级名称
    public String name;
    public String avatar;
}
