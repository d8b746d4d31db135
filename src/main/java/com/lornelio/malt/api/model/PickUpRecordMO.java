/*
 * Holds a school summary and a list of daily transfer log entries. Each entry describes one
 * drop-off or pick-up, with its time, place, photos, the person who made the transfer and the
 * person who recorded it. Field names match the JSON keys in the doc comments, except where an
 * annotation renames them, so Gson can fill the objects directly. Ids, coordinates and dates use
 * wrapper types, so an absent value reads as null rather than 0. The isSchool flag is a primitive
 * and reads false when absent.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class PickUpRecordMO extends BaseReqModel {

    /**
     * etransferSchool : {"schoolId":0,"avatar":"","name":""}
     * babyDailyTransferLogList : [{"logId":"","schoolName":"","transferType":"","transferTime":"","longitude":"","latitude":"","address":"","pictures":"","transferRelationName":"","transferNickName":"","recordTime":"","recorderNickName":"","remark":"","isSchool":"","schoolAvatar":""}]
     */

    private EtransferSchool etransferSchool;
    /**
     * Null when the data carries no list, because no empty default is created.
     */
    private List<BabyDailyTransferLogListDTO> babyDailyTransferLogList;

    public EtransferSchool getEtransferSchool () {
        return etransferSchool;
    }

    public void setEtransferSchool (EtransferSchool etransferSchool) {
        this.etransferSchool = etransferSchool;
    }

    public List<BabyDailyTransferLogListDTO> getBabyDailyTransferLogList () {
        return babyDailyTransferLogList;
    }

    public void setBabyDailyTransferLogList (List<BabyDailyTransferLogListDTO> babyDailyTransferLogList) {
        this.babyDailyTransferLogList = babyDailyTransferLogList;
    }

    /**
     * The schoolId is a Long here, so a missing id stays null instead of becoming 0.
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
     * One log entry, read straight from data and never cross-checked. For example, transferType is
     * a plain String, and any value other than the two documented ones is kept as it is.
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
        // SEND ：为接入，TAKE : 接出
        private String transferType;
        /**
         * How this Date is parsed from JSON text depends on the date format of the parser in use,
         * not on this class.
         */
        private Date transferTime;
        /**
         * Coordinates are wrappers, so null means no location was sent, whereas 0.0 would be a
         * real point.
         */
        private Double longitude;
        private Double latitude;
        private String address;

        /**
         * The photo list is stored in media but travels under the JSON key pictures, because of
         * the annotation on the field below.
         */
        public List<MaltMediaMO> getMedia () {
            return media;
        }

        public void setMedia (List<MaltMediaMO> media) {
            this.media = media;
        }

        /**
         * Maps the JSON key pictures onto media. Renaming the field without keeping this
         * annotation would stop the photos from being read.
         */
        @SerializedName("pictures")
        private List<MaltMediaMO> media;
        private String transferRelationName;
        private String transferNickName;
        private Date recordTime;
        private String recorderNickName;
        private String remark;
        /**
         * Primitive, so it is false when absent. Its accessors are isSchool() and setSchool(),
         * following boolean bean naming, while the JSON key still comes from the field name.
         */
        private boolean isSchool;
        private String schoolAvatar;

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

        // 发布人类型
        private String agentType;

        public String getAgentType () {
            return agentType;
        }

        public void setAgentType (String agentType) {
            this.agentType = agentType;
        }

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

    public static class MediaItem extends BaseReqModel {
    }
}
