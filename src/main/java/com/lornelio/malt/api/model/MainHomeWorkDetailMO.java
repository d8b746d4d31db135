/*
 * Holds a published item's detail for the publishing side: id and status as strings, a
 * student-visibility flag, text, deadline, media, and the grade it was published to. Wrapper
 * fields stay null when absent.
 */
package com.lornelio.malt.api.model;

import java.util.List;

/**
 * 作业/班课/班级通知详情（B用户）(ITeacherService.mainDetailB), turned into a PublishHomeworkMO.
 */
public class MainHomeWorkDetailMO extends BaseReqModel {

    private String id;
    private String status;
    /**
     * Boxed, so an absent flag is null rather than 0, and unboxing it without a check throws.
     */
    private Integer studentVisible;
    private String content;
    private Long planFinishTimeLong;
    private List<MaltMediaMO> mediaList;
    private PublishInfoBean publishInfo;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStudentVisible() {
        return studentVisible;
    }

    public String getContent() {
        return content;
    }

    public Long getPlanFinishTimeLong() {
        return planFinishTimeLong;
    }

    public List<MaltMediaMO> getMediaList() {
        return mediaList;
    }

    public PublishInfoBean getPublishInfo() {
        return publishInfo;
    }

    /** 发布班级信息 */
    public static class PublishInfoBean extends BaseReqModel {

        private String gradeName;
        /**
         * A primitive long, so a missing grade id reads as 0, unlike the outer class's boxed
         * fields, which read as null.
         */
        private long gradeId;

        public String getGradeName() {
            return gradeName;
        }

        public long getGradeId() {
            return gradeId;
        }
    }
}
