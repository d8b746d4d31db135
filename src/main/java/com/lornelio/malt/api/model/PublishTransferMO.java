/*
 * Carries one transfer log for publishing: the baby, school, type, time, remark and photos. The
 * Java fields description and mediaList are sent under the keys remark and pictures. Helper
 * methods turn the time into epoch milliseconds and classify the transfer type and the first media
 * item.
 */
package com.lornelio.malt.api.model;

import android.support.annotation.Nullable;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * 发布接送日志
 */
public class PublishTransferMO extends BaseReqModel {

    //key
    public Long babyId;
    public Long schoolId;//id
    public String transferType;
    public String logId;

    @SerializedName("remark")
    public String description;
    @SerializedName("pictures")
    public List<MaltMediaMO> mediaList;
    public Date transferTime;//接送时间

    public long getTransferTime() {
        // Epoch milliseconds, or 0 when no time is set.
        return transferTime != null ? transferTime.getTime() : 0;
    }

    public boolean isEnter() {
        // SEND means entry and TAKE means exit. A null or any other value makes both checks false.
        return "SEND".equals(transferType);
    }

    public boolean isExit() {
        return "TAKE".equals(transferType);
    }

    /**
     * 是否为图片
     */
    public boolean isImageType() {
        // Only the first photo decides the type. An empty or null list gives false.
        MaltMediaMO firstMedia = getFirstMedia();
        return firstMedia != null && MediumTypeEnum.HOMEWORK_IMAGE.code.equals(firstMedia.type);
    }

    /**
     * 是否为视频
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
