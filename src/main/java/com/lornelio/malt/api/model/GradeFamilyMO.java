/*
 * Holds a grade's family members in two lists, an open one and a closed one. Each entry is a
 * GradeFamilyListDTO carrying user identity, relation, avatar and visit statistics. Everything is
 * private state behind getters and setters, and nothing here computes a value. The per-entry
 * isBottom, isFirst and isOpen flags change only through their setters; no list position or other
 * logic sets them here.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class GradeFamilyMO extends BaseReqModel {

    /**
     * Both lists stay null until set or filled from data, so callers must check before iterating.
     * The getters hand back the same list instance, so edits through it change this object.
     */
    private List<GradeFamilyListDTO> openGradeFamilyList;
    private List<GradeFamilyListDTO> closeGradeFamilyList;

    public List<GradeFamilyListDTO> getOpenGradeFamilyList() {
        return openGradeFamilyList;
    }

    public void setOpenGradeFamilyList(List<GradeFamilyListDTO> openGradeFamilyList) {
        this.openGradeFamilyList = openGradeFamilyList;
    }

    public List<GradeFamilyListDTO> getCloseGradeFamilyList() {
        return closeGradeFamilyList;
    }

    public void setCloseGradeFamilyList(List<GradeFamilyListDTO> closeGradeFamilyList) {
        this.closeGradeFamilyList = closeGradeFamilyList;
    }

    /**
     * One family member entry within either list. It keeps two separate name fields, userNickName
     * and nickName, plus the relation name, avatar and visit data.
     */
    public static class GradeFamilyListDTO extends BaseReqModel {

        /**
         * The setters drop the "is" prefix: setBottom writes isBottom, setFirst writes isFirst and
         * setOpen writes isOpen.
         */
        private boolean isBottom;
        private boolean isFirst;
        private boolean isOpen;
        private String userNickName;
        /**
         * A boxed Long, so an unset id reads as null here, unlike the primitive userId in
         * GradeMembersMO's entries, which reads as 0.
         */
        private Long userId;
        private String nickName;
        private String relationName;
        private String userAvatar;
        /**
         * Defaults to 0 when never set, and lastVisitDate defaults to null.
         */
        private int totalVisitDay;
        private Date lastVisitDate;

        public boolean isBottom() {
            return isBottom;
        }

        public void setBottom(boolean bottom) {
            isBottom = bottom;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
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

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public int getTotalVisitDay() {
            return totalVisitDay;
        }

        public void setTotalVisitDay(int totalVisitDay) {
            this.totalVisitDay = totalVisitDay;
        }

        /**
         * Returns the stored Date object itself, so changing it through the returned reference
         * also changes this entry.
         */
        public Date getLastVisitDate() {
            return lastVisitDate;
        }

        public void setLastVisitDate(Date lastVisitDate) {
            this.lastVisitDate = lastVisitDate;
        }
    }

}
