/*
 * Holds a school summary with at most one take log and one send log, instead of the list used by
 * the per-day record model. The two log slots share one type and are filled independently, so
 * either, both or neither may be null. Each log carries time, coordinates, address, photos, names
 * of the people involved and a free-text transferInfo. The nested types share their names with
 * those in PickUpRecordMO but are separate classes, so values must be copied field by field to
 * move between the two.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class PickUpRecordUpMO extends BaseReqModel {

    /**
     * etransferSchool : {"schoolId":0,"avatar":"","name":""}
     * takeBabyDailyTransferLog : {"logId":"","schoolName":"","transferType":"","transferTime":"","longitude":"","latitude":"","address":"","pictures":"","transferRelationName":"","transferNickName":"","recordTime":"","recorderNickName":"","remark":"","isSchool":"","schoolAvatar":""}
     * sendBabyDailyTransferLog : {"logId":"","schoolName":"","transferType":"","transferTime":"","longitude":"","latitude":"","address":"","pictures":"","transferRelationName":"","transferNickName":"","recordTime":"","recorderNickName":"","remark":"","isSchool":"","schoolAvatar":""}
     */

    private EtransferSchool etransferSchool;
    /**
     * Null when the data carries no take log, so callers must check before reading its fields.
     */
    private BabyDailyTransferLogListDTO takeBabyDailyTransferLog;
    /**
     * Same type and rules as the take slot. Nothing here checks that its transferType matches the
     * slot it sits in.
     */
    private BabyDailyTransferLogListDTO sendBabyDailyTransferLog;

    public BabyDailyTransferLogListDTO getTakeBabyDailyTransferLog () {
        return takeBabyDailyTransferLog;
    }

    public void setTakeBabyDailyTransferLog (
            BabyDailyTransferLogListDTO takeBabyDailyTransferLog) {
        this.takeBabyDailyTransferLog = takeBabyDailyTransferLog;
    }

    public BabyDailyTransferLogListDTO getSendBabyDailyTransferLog () {
        return sendBabyDailyTransferLog;
    }

    public void setSendBabyDailyTransferLog (
            BabyDailyTransferLogListDTO sendBabyDailyTransferLog) {
        this.sendBabyDailyTransferLog = sendBabyDailyTransferLog;
    }

    public EtransferSchool getEtransferSchool () {
        return etransferSchool;
    }

    public void setEtransferSchool (EtransferSchool etransferSchool) {
        this.etransferSchool = etransferSchool;
    }

    /**
     * Same shape as the school type in PickUpRecordMO but a distinct class. The schoolId is a Long
     * and stays null when absent.
     */
    public static class EtransferSchool extends BaseReqModel {
        /**
         * schoolId : 0
         * avatar :
         * name :
         */

        private Long schoolId;
        private String avatar;
        private String name;

        public Long getSchoolId () {
            return schoolId;
        }

        public void setSchoolId (Long schoolId) {
            this.schoolId = schoolId;
        }

        public String getAvatar () {
            return avatar;
        }

        public void setAvatar (String avatar) {
            this.avatar = avatar;
        }

        public String getName () {
            return name;
        }

        public void setName (String name) {
            this.name = name;
        }
    }

    /**
     * One log entry. It adds transferInfo to the fields of the per-day list entry and keeps the
     * same split between nullable wrappers and primitive defaults.
     */
    public static class BabyDailyTransferLogListDTO extends BaseReqModel {
        /**
         * logId :
         * schoolName :
         * transferType :
         * transferTime :
         * longitude :
         * latitude :
         * address :
         * pictures :
         * transferRelationName :
         * transferNickName :
         * recordTime :
         * recorderNickName :
         * remark :
         * isSchool :
         * schoolAvatar :
         */

        private Long logId;
        private String schoolName;
        private String transferType;
        /**
         * Date parsing follows the format the parser is configured with, not anything in this
         * class.
         */
        private Date transferTime;
        private Double longitude;
        private Double latitude;
        private String address;

        /**
         * Photos arrive under the JSON key pictures but are stored and accessed as media. Without
         * this annotation the list would stay null.
         */
        @SerializedName("pictures")
        private List<MaltMediaMO> media;
        private String transferRelationName;
        private String transferNickName;
        private Date recordTime;
        private String recorderNickName;
        private String remark;
        /**
         * Primitive, so it is false when absent. It is accessed through isSchool() and
         * setSchool().
         */
        private boolean isSchool;
        private String schoolAvatar;

        /**
         * Free text kept as given. Nothing here builds it from the other fields.
         */
        private String transferInfo;


        public String getTransferInfo () {
            return transferInfo;
        }

        public void setTransferInfo (String transferInfo) {
            this.transferInfo = transferInfo;
        }

        public List<MaltMediaMO> getMedia () {
            return media;
        }

        public void setMedia (List<MaltMediaMO> media) {
            this.media = media;
        }



        public Date getRecordTime () {
            return recordTime;
        }

        public void setRecordTime (Date recordTime) {
            this.recordTime = recordTime;
        }

        public String getRecorderNickName () {
            return recorderNickName;
        }

        public void setRecorderNickName (String recorderNickName) {
            this.recorderNickName = recorderNickName;
        }

        /**
         * Reads agentType, which is declared after these accessors. In Java the position of a
         * field declaration does not affect the accessors.
         */
        public String getAgentType () {
            return agentType;
        }

        public void setAgentType (String agentType) {
            this.agentType = agentType;
        }

        // 发布人类型
        private String agentType;
        public Long getLogId () {
            return logId;
        }

        public void setLogId (Long logId) {
            this.logId = logId;
        }

        public String getSchoolName () {
            return schoolName;
        }

        public void setSchoolName (String schoolName) {
            this.schoolName = schoolName;
        }

        public String getTransferType () {
            return transferType;
        }

        public void setTransferType (String transferType) {
            this.transferType = transferType;
        }

        public Date getTransferTime () {
            return transferTime;
        }

        public void setTransferTime (Date transferTime) {
            this.transferTime = transferTime;
        }

        public Double getLongitude () {
            return longitude;
        }

        public void setLongitude (Double longitude) {
            this.longitude = longitude;
        }

        public Double getLatitude () {
            return latitude;
        }

        public void setLatitude (Double latitude) {
            this.latitude = latitude;
        }

        public String getAddress () {
            return address;
        }

        public void setAddress (String address) {
            this.address = address;
        }

        public String getTransferRelationName () {
            return transferRelationName;
        }

        public void setTransferRelationName (String transferRelationName) {
            this.transferRelationName = transferRelationName;
        }

        public String getTransferNickName () {
            return transferNickName;
        }

        public void setTransferNickName (String transferNickName) {
            this.transferNickName = transferNickName;
        }

        public String getRemark () {
            return remark;
        }

        public void setRemark (String remark) {
            this.remark = remark;
        }

        public boolean isSchool () {
            return isSchool;
        }

        public void setSchool (boolean school) {
            isSchool = school;
        }

        public String getSchoolAvatar () {
            return schoolAvatar;
        }

        public void setSchoolAvatar (String schoolAvatar) {
            this.schoolAvatar = schoolAvatar;
        }
    }

}
