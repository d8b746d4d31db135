/*
 * Carries a homework or a homework review for publishing, built either empty or from one of three
 * source models. The two submission-based constructors fill the work ids, text, media and baby id.
 * The detail-based constructor fills id, status, visibility, due time and media, and derives the
 * grade from the publish info. Helper methods then read status, due time, visibility and the first
 * media item, each with a default when the field is null.
 */
package com.lornelio.malt.api.model;

import android.support.annotation.Nullable;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评作业参数
 */
public class PublishHomeworkMO extends BaseReqModel {

    public String id;
    public String status;

    public String workId;//作业ID
    public String subWorkId;//子作业ID
    public String babyId;//宝宝ID

    @SerializedName("content")
    public String description;

    @SerializedName("local_org_info")
    public OrgInfoMO localOrgInfo;

    @SerializedName("planFinishTime")
    public Long finishTime;
    @SerializedName("studentVisible")
    public Integer studentVisible = 1; // 1可见，0不可见

    @SerializedName("gradeIdList")
    public List<Long> gradeIds;

    @SerializedName("mediaList")
    public List<MaltMediaMO> mediaList;

    public PublishHomeworkMO() {
    }

    /**
     * Ids become strings by concatenation with an empty string, so a null reference from a getter
     * would become the text null. studentVisible keeps its default of 1, and babyId stays null
     * when there is no submit info.
     */
    public PublishHomeworkMO(HomeWorkSubmitMO homeWorkSubmitMO) {
        this.workId = homeWorkSubmitMO.getWorkId() + "";
        this.subWorkId = homeWorkSubmitMO.getId() + "";
        this.description = homeWorkSubmitMO.getContent();
        this.mediaList = homeWorkSubmitMO.getMediaList();

        HomeWorkSubmitMO.SubmitInfoBean submitInfo = homeWorkSubmitMO.getSubmitInfo();
        if (submitInfo != null) {
            this.babyId = submitInfo.getBabyId() + "";
        }
    }

    /**
     * Same mapping as the submission constructor, but taken from a sub-work detail bean.
     */
    public PublishHomeworkMO(MainHomeWorkDetailCMO.SubWorkDetailBean subWorkDetailBean) {
        this.workId = subWorkDetailBean.getWorkId() + "";
        this.subWorkId = subWorkDetailBean.getId() + "";
        this.description = subWorkDetailBean.getContent();
        this.mediaList = subWorkDetailBean.getMediaList();

        HomeWorkSubmitMO.SubmitInfoBean submitInfo = subWorkDetailBean.getSubmitInfo();
        if (submitInfo != null) {
            this.babyId = submitInfo.getBabyId() + "";
        }
    }


    /**
     * Leaves workId, subWorkId and babyId null. studentVisible is overwritten by the source value,
     * which may be null, and isVisible treats null as visible.
     */
    public PublishHomeworkMO(MainHomeWorkDetailMO mainHomeWorkDetailMO) {
        this.id = mainHomeWorkDetailMO.getId();
        this.status = mainHomeWorkDetailMO.getStatus();
        this.studentVisible = mainHomeWorkDetailMO.getStudentVisible();
        this.description = mainHomeWorkDetailMO.getContent();
        this.finishTime = mainHomeWorkDetailMO.getPlanFinishTimeLong();
        this.mediaList = mainHomeWorkDetailMO.getMediaList();

        MainHomeWorkDetailMO.PublishInfoBean publishInfo = mainHomeWorkDetailMO.getPublishInfo();
        if (publishInfo != null) {
            // Copies the grade name and id into a new org info and also puts the id into a
            // one-element gradeIds list. Without publish info both stay null, so getGradeName
            // returns an empty string and getGradeId returns 0.
            this.localOrgInfo = new OrgInfoMO();
            this.localOrgInfo.name = publishInfo.getGradeName();
            this.localOrgInfo.id = publishInfo.getGradeId();
            this.gradeIds = new ArrayList<>();
            this.gradeIds.add(this.localOrgInfo.id);
        }
    }

    public boolean isClosed() {
        return "FINISH".equals(status);
    }

    /**
     * 是否已逾期
     */
    public boolean isOverTime() {
        // Counts as overdue only when a due time is set. A null finishTime gives 0, which is never
        // overdue, while any positive due time earlier than now is overdue.
        return getPlanFinishTime() > 0 && getPlanFinishTime() < System.currentTimeMillis();
    }

    /**
     * 获取当前班级名称
     */
    public String getGradeName() {
        return localOrgInfo != null ? localOrgInfo.name : "";
    }

    /**
     * 获取当前班级id
     */
    public long getGradeId() {
        return localOrgInfo != null ? localOrgInfo.id : 0;
    }

    public long getPlanFinishTime() {
        return finishTime != null ? finishTime : 0;
    }

    public boolean isVisible() {
        // Null counts as visible, as does 1. Any other value, such as 0, counts as hidden.
        return studentVisible == null || studentVisible == 1;
    }

    public void setVisible(boolean isVisible) {
        studentVisible = isVisible ? 1 : 0;
    }


    /**
     * 是否为图片作业
     */
    public boolean isImageType() {
        // Only the first media item decides the type, so a mixed list is classified by its first
        // element. An empty or null list gives false.
        MaltMediaMO firstMedia = getFirstMedia();
        return firstMedia != null && MediumTypeEnum.HOMEWORK_IMAGE.code.equals(firstMedia.type);
    }

    /**
     * 是否为视频作业
     */
    public boolean isVideoType() {
        MaltMediaMO firstMedia = getFirstMedia();
        return firstMedia != null && MediumTypeEnum.HOMEWORK_VIDEO.code.equals(firstMedia.type);
    }

    @Nullable
    public MaltMediaMO getFirstMedia() {
        if (mediaList != null && mediaList.size() > 0) {
            return mediaList.get(0);
        }
        return null;
    }
}
