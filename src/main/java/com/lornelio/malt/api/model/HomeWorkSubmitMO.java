/*
 * Holds one submitted piece of work: its own id, the work it answers, its text and media, and who
 * submitted it. Fields are read only through getters, and nothing shown here sets them.
 */
package com.lornelio.malt.api.model;

import java.util.List;

/**
 * 学生提交的作业/学习反馈 (ITeacherService.subWorkList), turned into a PublishHomeworkMO.
 * Ids are boxed, so a missing id stays null.
 */
public class HomeWorkSubmitMO extends BaseReqModel {

    private Long id;
    private Long workId;
    private String content;
    private List<MaltMediaMO> mediaList;
    /**
     * May be null when the reply carries no submitter block, so getSubmitInfo() needs a null check
     * before getBabyId() is called on it.
     */
    private SubmitInfoBean submitInfo;

    public Long getId() {
        return id;
    }

    public Long getWorkId() {
        return workId;
    }

    public String getContent() {
        return content;
    }

    public List<MaltMediaMO> getMediaList() {
        return mediaList;
    }

    public SubmitInfoBean getSubmitInfo() {
        return submitInfo;
    }

    /** 提交人信息 */
    public static class SubmitInfoBean extends BaseReqModel {

        /**
         * Reached only through submitInfo, so a missing baby id can come from either level being
         * absent.
         */
        private Long babyId;

        public Long getBabyId() {
            return babyId;
        }
    }
}
