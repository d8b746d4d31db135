/*
 * Lists a grade's members in two lists. The teacher entries hold an id, nickname, avatar and
 * relation name. The family entries add visit statistics, an active flag, a baby name and two
 * role-like flags. These are plain data holders with no logic: getters return the stored
 * references and setters replace them.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class GradeMembersMO extends BaseReqModel {

    /**
     * Both lists stay null until set or filled from data. Callers receive the same list instance,
     * so changes made through the getter alter this object.
     */
    private List<GradeMemberTeacherListDTO> gradeMemberTeacherList;
    private List<GradeMemberFamilyListDTO> gradeMemberFamilyList;

    public List<GradeMemberTeacherListDTO> getGradeMemberTeacherList() {
        return gradeMemberTeacherList;
    }

    public void setGradeMemberTeacherList(List<GradeMemberTeacherListDTO> gradeMemberTeacherList) {
        this.gradeMemberTeacherList = gradeMemberTeacherList;
    }

    public List<GradeMemberFamilyListDTO> getGradeMemberFamilyList() {
        return gradeMemberFamilyList;
    }

    public void setGradeMemberFamilyList(List<GradeMemberFamilyListDTO> gradeMemberFamilyList) {
        this.gradeMemberFamilyList = gradeMemberFamilyList;
    }


    /**
     * One teacher entry. userId is a primitive long, so an absent id reads as 0 rather than null.
     */
    public static class GradeMemberTeacherListDTO extends BaseReqModel {

        private long userId;
        private String nickName;
        private String avatar;
        private String relationName;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }
    }

    /**
     * One family entry, richer than the teacher entry: it adds visit count, last visit, activity,
     * baby name and two separate name fields, userNickName and nickName.
     */
    public static class GradeMemberFamilyListDTO extends BaseReqModel {

        /**
         * The setters drop the "is" prefix: setTeacher writes isTeacher and setFirst writes
         * isFirst. Nothing in this class derives either flag.
         */
        private boolean isTeacher;
        private boolean isFirst;
        private long userId;
        private String userNickName;
        private String userAvatar;
        /**
         * Defaults to 0 until set, just as lastVisitDate defaults to null.
         */
        private int totalVisitDay;
        /**
         * Written with its full name, it is the same java.util.Date type that the imported Date in
         * the getter and setter refers to.
         */
        private java.util.Date lastVisitDate;
        private String relationName;
        private String nickName;
        /**
         * Defaults to false when never set.
         */
        private boolean userActive;
        private String babyName;

        public boolean isTeacher() {
            return isTeacher;
        }

        public void setTeacher(boolean teacher) {
            isTeacher = teacher;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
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
         * Returns the stored Date itself, so changing it through the returned reference alters
         * this entry.
         */
        public Date getLastVisitDate() {
            return lastVisitDate;
        }

        public void setLastVisitDate(Date lastVisitDate) {
            this.lastVisitDate = lastVisitDate;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public boolean isUserActive() {
            return userActive;
        }

        public void setUserActive(boolean userActive) {
            this.userActive = userActive;
        }

        /**
         * Null until set, which a caller showing it as text should allow for.
         */
        public String getBabyName() {
            return babyName;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }
    }
}
