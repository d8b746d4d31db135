/*
 * Holds pick-up permission data as two lists: schools open to baby transfer, and relatives with
 * their own transfer settings. Each list element is a nested model whose private fields are
 * reached through getters and setters. The outer class adds no logic and never builds or checks
 * either list, so either may be null.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class PickUpPermissionsMO extends BaseReqModel{


    /**
     * babyOpenTransferPermissionSchoolList : [{"name":"string","avatar":"string"}]
     * relativeTransferPermissionList : [{"transferId":0,"nickName":"string","relationName":"string","avatar":"string","role":"string","sw":true}]
     */


    private List<BabyOpenTransferSchoolListDTO> babyOpenTransferPermissionSchoolList;
    private List<RelativeTransferPermissionListDTO> relativeTransferPermissionList;

    /**
     * Returns the held list itself, so changes made through it show up in this object; the setter
     * likewise keeps the caller's list rather than a copy.
     */
    public List<BabyOpenTransferSchoolListDTO> getBabyOpenTransferPermissionSchoolList() {
        return babyOpenTransferPermissionSchoolList;
    }

    public void setBabyOpenTransferPermissionSchoolList(List<BabyOpenTransferSchoolListDTO> babyOpenTransferPermissionSchoolList) {
        this.babyOpenTransferPermissionSchoolList = babyOpenTransferPermissionSchoolList;
    }

    public List<RelativeTransferPermissionListDTO> getRelativeTransferPermissionList() {
        return relativeTransferPermissionList;
    }

    public void setRelativeTransferPermissionList(List<RelativeTransferPermissionListDTO> relativeTransferPermissionList) {
        this.relativeTransferPermissionList = relativeTransferPermissionList;
    }

    /**
     * A school entry that holds only a name and an avatar.
     */
    public static class BabyOpenTransferSchoolListDTO extends BaseReqModel{
        /**
         * name : string
         * avatar : string
         */

        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * A relative entry that has tag and school flags besides the sample keys above. The three
     * booleans are false until set, while transferId is a boxed Long and can be null.
     */
    public static class RelativeTransferPermissionListDTO extends BaseReqModel{
        /**
         * transferId : 0
         * nickName : string
         * relationName : string
         * avatar : string
         * role : string
         * school
         * sw
         */

        private Long transferId;
        private String nickName;
        private String relationName;
        private String avatar;
        private boolean tag;
        private String role;
        private boolean sw;
        private boolean school;

        /**
         * sw, school and tag each have a plain getter and setter, and setting one never changes
         * the others.
         */
        public boolean isSw() {
            return sw;
        }

        public void setSw(boolean sw) {
            this.sw = sw;
        }

        public boolean isSchool() {
            return school;
        }

        public void setSchool(boolean school) {
            this.school = school;
        }

        public boolean isTag() {
            return tag;
        }

        public void setTag(boolean tag) {
            this.tag = tag;
        }

        /**
         * May return null; unboxing the result into a long without a check throws
         * NullPointerException.
         */
        public Long getTransferId() {
            return transferId;
        }

        public void setTransferId(Long transferId) {
            this.transferId = transferId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }

}
