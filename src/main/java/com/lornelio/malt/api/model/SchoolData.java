/*
 * Groups a school list, a class list and the class-adding flag.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class SchoolData extends BaseReqModel {
    public boolean canAddGrade; //班级是否开放添加
    public List<SchoolVO> schoolList; //学校列表
    public List<GradeMO> gradeList; //班级列表
}
