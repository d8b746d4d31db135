/*
 * Models one drop-off or pick-up record and turns it into display labels. transferType picks the
 * wording: "SEND" means entry, "TAKE" means leaving, and isEnter checks only for "SEND". agentType
 * "MANUAL" switches the person fallback to the recorder wording. Null times and empty text are
 * shown as a dash instead of a blank.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.utils.StringBuilderUtil;
import com.solnorio.android.common.WeDateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class TransferRecordMO extends BaseReqModel {
    public long logId; //transfer id
    public String recordName; //记录人标签名
    @SerializedName("transferName")
    public String name; //接送人标签名
    public String recorderNickName; //记录人nick
    public String recorderRelationName;//记录人relation
    public String transferType; //SEND入校，TAKE离校
    @SerializedName("transferNickName")
    public String nick; //接送人nick
    @SerializedName("transferRelationName")
    public String relation; //接送人relation
    public Date recordTime; //记录时间
    public Date transferTime; //接送时间
    public String schoolName;
    public String schoolId;
    public String avatar;
    @SerializedName("remark")
    public String description;
    @SerializedName("pictures")
    public List<MaltMediaMO> mediaList;
    public Double latitude;
    public Double longitude;
    public String transferInfo;
    public String address;
    /**
     * MANUAL 人工标记
     */
    public String agentType;

    /**
     * transient keeps isEmpty and isExpand out of Gson and Java serialization, so they hold
     * in-memory state only.
     */
    transient public boolean isEmpty;
    transient public boolean isExpand;

    public TransferRecordMO() {
    }

    public TransferRecordMO(String transferType) {
        this.transferType = transferType;
    }

    public boolean isEnter() {
        return "SEND".equals(transferType);
    }

    public boolean isManual() {
        return "MANUAL".equals(agentType);
    }

    public String getTransferTimeLabel() { //送（入校/离校）时间
        // With type "SEND" and a time of 08:05:30 this gives "入校时间：08:05:30". A null time keeps
        // the prefix and ends in a dash, and an unknown type gives no prefix.
        if (transferTime != null)
            return getTransferLabelType() + WeDateUtils.formatDate(transferTime, "HH:mm:ss");
        else
            return getTransferLabelType() + "——";
    }

    public String getRecordTimeLabel() { //记录时间
        if (recordTime != null)
            return WeDateUtils.formatDate(recordTime, "yyyy年MM月dd日 HH:mm:ss");
        else
            return "——";
    }

    public String getTransferLabelType() {
        if ("SEND".equals(transferType))
            return "入校时间：";
        else if ("TAKE".equals(transferType))
            return "离校时间：";
        // Any transferType other than SEND or TAKE, null included, gets an empty prefix.
        return "";
    }

    public String getTransferPersonLabel() {
        if (isManual()) {
            // A non-empty transferInfo is returned unchanged in both branches; only the fallback
            // text differs between manual and other records.
            return TextUtils.isEmpty(transferInfo) ? "记录人    ：——" : transferInfo;
        } else {
            return TextUtils.isEmpty(transferInfo) ? "接送人    ：——" : transferInfo;
        }
    }

    public boolean hasTransferPerson() { //接送记录是否有接送人信息
        // True when either the transfer person's nick and relation, or the recorder's, format to a
        // non-empty name.
        return !TextUtils.isEmpty(StringBuilderUtil.formatShowName(nick, relation)) ||
                !TextUtils.isEmpty(StringBuilderUtil.formatShowName(recorderNickName,
                        recorderRelationName));
    }


    public String getTransferLocationLabel() {
        return TextUtils.isEmpty(address) ? "" : "定位        ：" + address;
    }

}
