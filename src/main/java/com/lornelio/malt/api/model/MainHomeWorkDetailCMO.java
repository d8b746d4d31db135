package com.lornelio.malt.api.model;

import java.util.List;

/**
 * 作业/班课/班级通知详情（C用户）(ITeacherService.mainDetailC). Only the nested sub-work bean is
 * read, by PublishHomeworkMO.
 */
public class MainHomeWorkDetailCMO extends BaseReqModel {

    /** 子作业详情 */
    public static class SubWorkDetailBean extends BaseReqModel {

        private Long id;
        private Long workId;
        private String content;
        private List<MaltMediaMO> mediaList;
        private HomeWorkSubmitMO.SubmitInfoBean submitInfo;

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

        public HomeWorkSubmitMO.SubmitInfoBean getSubmitInfo() {
            return submitInfo;
        }
    }
}
