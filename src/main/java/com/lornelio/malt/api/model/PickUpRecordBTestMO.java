/*
 * Holds one grade together with a list of per-baby transfer entries, as plain data with getters
 * and setters and no logic of its own. The outer object owns the grade summary and the list. Each
 * list element repeats a grade id beside its baby id, so entries can be matched back to the grade.
 * Nothing here validates input or fills defaults: absent int ids read as 0 and absent references
 * read as null.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class PickUpRecordBTestMO extends BaseReqModel {

    /**
     * etransferGrade : {"gradeId":0,"avatar":"","name":""}
     * etransferGradeBabyList : [{"gradeId":0,"babyId":0,"avatar":"","nickName":"","name":"","transferId":"","transferType":"","transferTime":"","transferRelationName":"","transferNickName":""}]
     */

    private EtransferGradeBean etransferGrade;
    /**
     * Null until set or filled from data. No empty list is created here, so callers must check for
     * null before iterating.
     */
    private List<EtransferGradeBabyListBean> etransferGradeBabyList;

    public EtransferGradeBean getEtransferGrade () {
        return etransferGrade;
    }

    public void setEtransferGrade (EtransferGradeBean etransferGrade) {
        this.etransferGrade = etransferGrade;
    }

    public List<EtransferGradeBabyListBean> getEtransferGradeBabyList () {
        return etransferGradeBabyList;
    }

    public void setEtransferGradeBabyList (List<EtransferGradeBabyListBean> etransferGradeBabyList) {
        this.etransferGradeBabyList = etransferGradeBabyList;
    }

    /**
     * Grade header. Its int gradeId reads 0 when absent, and callers cannot tell that apart from a
     * real id of 0.
     */
    public static class EtransferGradeBean extends BaseReqModel {
        /**
         * gradeId : 0
         * avatar :
         * name :
         */

        private int gradeId;
        private String avatar;
        private String name;

        public int getGradeId () {
            return gradeId;
        }

        public void setGradeId (int gradeId) {
            this.gradeId = gradeId;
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
     * One baby's entry. The babyId and gradeId fields are primitives and default to 0, while the
     * name and avatar fields stay null when absent.
     */
    public static class EtransferGradeBabyListBean extends BaseReqModel {
        /**
         * gradeId : 0
         * babyId : 0
         * avatar :
         * nickName :
         * name :
         * transferId :
         * transferType : //SEND 接入 TAKE 接出
         * transferTime :
         * transferRelationName :
         * transferNickName :
         */

        private int gradeId;
        private int babyId;
        private String avatar;
        private String nickName;
        private String name;
        /**
         * The five transfer fields are typed Object rather than String, so a caller must check the
         * runtime type before treating a value as text. A baby with no transfer leaves them null.
         */
        private Object transferId;
        private Object transferType;
        private Object transferTime;
        private Object transferRelationName;
        private Object transferNickName;

        public int getGradeId () {
            return gradeId;
        }

        public void setGradeId (int gradeId) {
            this.gradeId = gradeId;
        }

        public int getBabyId () {
            return babyId;
        }

        public void setBabyId (int babyId) {
            this.babyId = babyId;
        }

        public String getAvatar () {
            return avatar;
        }

        public void setAvatar (String avatar) {
            this.avatar = avatar;
        }

        public String getNickName () {
            return nickName;
        }

        public void setNickName (String nickName) {
            this.nickName = nickName;
        }

        public String getName () {
            return name;
        }

        public void setName (String name) {
            this.name = name;
        }

        public Object getTransferId () {
            return transferId;
        }

        public void setTransferId (Object transferId) {
            this.transferId = transferId;
        }

        public Object getTransferType () {
            return transferType;
        }

        public void setTransferType (Object transferType) {
            this.transferType = transferType;
        }

        public Object getTransferTime () {
            return transferTime;
        }

        public void setTransferTime (Object transferTime) {
            this.transferTime = transferTime;
        }

        public Object getTransferRelationName () {
            return transferRelationName;
        }

        public void setTransferRelationName (Object transferRelationName) {
            this.transferRelationName = transferRelationName;
        }

        public Object getTransferNickName () {
            return transferNickName;
        }

        public void setTransferNickName (Object transferNickName) {
            this.transferNickName = transferNickName;
        }
    }
}
