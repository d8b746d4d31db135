package com.lornelio.malt.api.model;

/**
 * 作业/班课/班级通知详情（C用户）(ITeacherService.mainDetailC). Only the nested sub-work bean is
 * read, by PublishHomeworkMO.
 */
public class MainHomeWorkDetailCMO extends BaseReqModel {

    /** 子作业详情: the same fields as a submitted work. */
    public static class SubWorkDetailBean extends HomeWorkSubmitMO {
    }
}
