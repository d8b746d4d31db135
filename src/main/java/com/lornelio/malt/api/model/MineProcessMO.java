/*
 * Describes one task as seen by its participants: the task's own fields, who it came from, which
 * users it went to with read and unread counts, and two display templates for the in-progress and
 * finished states. The class only stores values; no getter or setter validates, converts or
 * copies, and none keeps related fields in step, so whoever fills the object must set matching
 * values together. Nested beans group sender details, recipient details and the button and jump
 * URL slots of each template.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class MineProcessMO extends BaseReqModel {

    /**
     * The task id is an int, unlike the String id of MessageListMO; an unset id reads as 0, which
     * can't be told apart from a real id of 0.
     */
    private int id;
    /**
     * taskType and status are free-form Strings; the setters enforce no allowed values.
     */
    private String taskType;
    private String taskDesc;
    private String status;
    /**
     * Held as a plain String; any structure inside it is not parsed here.
     */
    private String request;
    /**
     * Creation and update times are each held twice, as a String and as a long. The setters are
     * independent, so setting createTime leaves createTimeLong at its old value (0 if never set);
     * code that sorts by the long and displays the String must fill both.
     */
    private String createTime;
    private long createTimeLong;
    private String updateTime;
    private long updateTimeLong;
    /**
     * Typed Object, so any value is accepted and readers must check its runtime type before
     * casting; a wrong cast fails only at the read site with ClassCastException.
     */
    private Object babyJoinGrade;
    /**
     * fromId and fromUserInfo.userid are separate fields; nothing here keeps them equal.
     */
    private int fromId;
    private FromUserInfoBean fromUserInfo;
    /**
     * Either template may be null; this class does not choose which one applies to the task's
     * current status.
     */
    private ShowProcessTemplateBean showProcessTemplate;
    private ShowFinishTemplateBean showFinishTemplate;

    /**
     * The read and unread counts are stored values, not computed from toUserList; replacing the
     * list leaves both counts as they were, and their sum need not match the list size.
     */
    private int unReadNum;
    private int readNum;
    private List<ToUserListBean> toUserList;

    public int getUnReadNum() {
        return unReadNum;
    }
    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object; the value is null until setToUserList is called.
     */
    public List<ToUserListBean> getToUserList() {
        return toUserList;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list show up
     * here.
     */
    public void setToUserList(List<ToUserListBean> toUserList) {
        this.toUserList = toUserList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCreateTimeLong() {
        return createTimeLong;
    }

    public void setCreateTimeLong(long createTimeLong) {
        this.createTimeLong = createTimeLong;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTimeLong() {
        return updateTimeLong;
    }

    public void setUpdateTimeLong(long updateTimeLong) {
        this.updateTimeLong = updateTimeLong;
    }

    public Object getBabyJoinGrade() {
        return babyJoinGrade;
    }

    public void setBabyJoinGrade(Object babyJoinGrade) {
        this.babyJoinGrade = babyJoinGrade;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public FromUserInfoBean getFromUserInfo() {
        return fromUserInfo;
    }

    public void setFromUserInfo(FromUserInfoBean fromUserInfo) {
        this.fromUserInfo = fromUserInfo;
    }

    public ShowProcessTemplateBean getShowProcessTemplate() {
        return showProcessTemplate;
    }

    public void setShowProcessTemplate(ShowProcessTemplateBean showProcessTemplate) {
        this.showProcessTemplate = showProcessTemplate;
    }

    public ShowFinishTemplateBean getShowFinishTemplate() {
        return showFinishTemplate;
    }

    public void setShowFinishTemplate(ShowFinishTemplateBean showFinishTemplate) {
        this.showFinishTemplate = showFinishTemplate;
    }

    /**
     * Sender details. It has the same fields as ToUserListBean but is a separate type, so an
     * instance of one can't be assigned to the other without copying field by field.
     */
    public static class FromUserInfoBean extends BaseReqModel {

        private int userid;
        private String avatar;
        /**
         * name, mobile and isAuthenticate are typed Object while nickName and avatar are Strings,
         * so only the last two can be used as text without a type check.
         */
        private Object name;
        private String nickName;
        private Object mobile;
        private Object isAuthenticate;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getIsAuthenticate() {
            return isAuthenticate;
        }

        public void setIsAuthenticate(Object isAuthenticate) {
            this.isAuthenticate = isAuthenticate;
        }
    }

    /**
     * Display slots for a task still in progress: up to three buttons, each paired with the jump
     * URL of the same number, so button2 goes with jumpurl2.
     */
    public static class ShowProcessTemplateBean extends BaseReqModel {

        private String taskProcessIcon;
        private String taskProcessTitle;
        private String taskProcessSubtitle;
        private String taskProcessContent;
        /**
         * The first attachment is typed Object while the second is a String, so they need
         * different handling when read.
         */
        private Object taskProcessAttach;
        private String taskProcessAttach2;
        private String taskProcessButton1;
        private String taskProcessJumpurl1;
        private String taskProcessButton2;
        private String taskProcessJumpurl2;
        private String taskProcessButton3;
        private String taskProcessJumpurl3;

        public String getTaskProcessIcon() {
            return taskProcessIcon;
        }

        public void setTaskProcessIcon(String taskProcessIcon) {
            this.taskProcessIcon = taskProcessIcon;
        }

        public String getTaskProcessTitle() {
            return taskProcessTitle;
        }

        public void setTaskProcessTitle(String taskProcessTitle) {
            this.taskProcessTitle = taskProcessTitle;
        }

        public String getTaskProcessSubtitle() {
            return taskProcessSubtitle;
        }

        public void setTaskProcessSubtitle(String taskProcessSubtitle) {
            this.taskProcessSubtitle = taskProcessSubtitle;
        }

        public String getTaskProcessContent() {
            return taskProcessContent;
        }

        public void setTaskProcessContent(String taskProcessContent) {
            this.taskProcessContent = taskProcessContent;
        }

        public Object getTaskProcessAttach() {
            return taskProcessAttach;
        }

        public void setTaskProcessAttach(Object taskProcessAttach) {
            this.taskProcessAttach = taskProcessAttach;
        }

        public String getTaskProcessAttach2() {
            return taskProcessAttach2;
        }

        public void setTaskProcessAttach2(String taskProcessAttach2) {
            this.taskProcessAttach2 = taskProcessAttach2;
        }

        public String getTaskProcessButton1() {
            return taskProcessButton1;
        }

        public void setTaskProcessButton1(String taskProcessButton1) {
            this.taskProcessButton1 = taskProcessButton1;
        }

        public String getTaskProcessJumpurl1() {
            return taskProcessJumpurl1;
        }

        public void setTaskProcessJumpurl1(String taskProcessJumpurl1) {
            this.taskProcessJumpurl1 = taskProcessJumpurl1;
        }

        public String getTaskProcessButton2() {
            return taskProcessButton2;
        }

        public void setTaskProcessButton2(String taskProcessButton2) {
            this.taskProcessButton2 = taskProcessButton2;
        }

        public String getTaskProcessJumpurl2() {
            return taskProcessJumpurl2;
        }

        public void setTaskProcessJumpurl2(String taskProcessJumpurl2) {
            this.taskProcessJumpurl2 = taskProcessJumpurl2;
        }

        public String getTaskProcessButton3() {
            return taskProcessButton3;
        }

        public void setTaskProcessButton3(String taskProcessButton3) {
            this.taskProcessButton3 = taskProcessButton3;
        }

        public String getTaskProcessJumpurl3() {
            return taskProcessJumpurl3;
        }

        public void setTaskProcessJumpurl3(String taskProcessJumpurl3) {
            this.taskProcessJumpurl3 = taskProcessJumpurl3;
        }
    }

    /**
     * Display slots for a finished task. It has two button and jump URL pairs; the first pair
     * carries no number suffix and the second ends in 2, unlike the 1 to 3 numbering of
     * ShowProcessTemplateBean.
     */
    public static class ShowFinishTemplateBean extends BaseReqModel {

        private String taskFinishIcon;
        private String taskFinishTitle;
        private String taskFinishSubtitle;
        private String taskFinishContent;
        /**
         * Both attachments here are Strings, unlike the Object-typed first attachment in the
         * process template.
         */
        private String taskFinishAttach;
        private String taskFinishAttach2;
        private String taskFinishButton;
        private String taskFinishJumpurl;
        private String taskFinishButton2;
        private String taskFinishJumpurl2;

        public String getTaskFinishIcon() {
            return taskFinishIcon;
        }

        public void setTaskFinishIcon(String taskFinishIcon) {
            this.taskFinishIcon = taskFinishIcon;
        }

        public String getTaskFinishTitle() {
            return taskFinishTitle;
        }

        public void setTaskFinishTitle(String taskFinishTitle) {
            this.taskFinishTitle = taskFinishTitle;
        }

        public String getTaskFinishSubtitle() {
            return taskFinishSubtitle;
        }

        public void setTaskFinishSubtitle(String taskFinishSubtitle) {
            this.taskFinishSubtitle = taskFinishSubtitle;
        }

        public String getTaskFinishContent() {
            return taskFinishContent;
        }

        public void setTaskFinishContent(String taskFinishContent) {
            this.taskFinishContent = taskFinishContent;
        }

        public String getTaskFinishAttach() {
            return taskFinishAttach;
        }

        public void setTaskFinishAttach(String taskFinishAttach) {
            this.taskFinishAttach = taskFinishAttach;
        }

        public String getTaskFinishAttach2() {
            return taskFinishAttach2;
        }

        public void setTaskFinishAttach2(String taskFinishAttach2) {
            this.taskFinishAttach2 = taskFinishAttach2;
        }

        public String getTaskFinishButton() {
            return taskFinishButton;
        }

        public void setTaskFinishButton(String taskFinishButton) {
            this.taskFinishButton = taskFinishButton;
        }

        public String getTaskFinishJumpurl() {
            return taskFinishJumpurl;
        }

        public void setTaskFinishJumpurl(String taskFinishJumpurl) {
            this.taskFinishJumpurl = taskFinishJumpurl;
        }

        public String getTaskFinishButton2() {
            return taskFinishButton2;
        }

        public void setTaskFinishButton2(String taskFinishButton2) {
            this.taskFinishButton2 = taskFinishButton2;
        }

        public String getTaskFinishJumpurl2() {
            return taskFinishJumpurl2;
        }

        public void setTaskFinishJumpurl2(String taskFinishJumpurl2) {
            this.taskFinishJumpurl2 = taskFinishJumpurl2;
        }
    }


    /**
     * One recipient of the task; each entry of toUserList is one of these, with userid as an int
     * and the loosely typed name, mobile and isAuthenticate fields.
     */
    public static class ToUserListBean extends BaseReqModel{

        private int userid;
        private String avatar;
        private Object name;
        private String nickName;
        private Object mobile;
        private Object isAuthenticate;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getIsAuthenticate() {
            return isAuthenticate;
        }

        public void setIsAuthenticate(Object isAuthenticate) {
            this.isAuthenticate = isAuthenticate;
        }
    }
}
