/*
 * Describes a task from the side of the user who created it: identifiers tying it to a user, a
 * baby record and a work item with a sub-work item, paired Date and long timestamps, and a single
 * owner display template. Accessors store and return references unchanged, with no validation and
 * no syncing between related fields.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class MinecreateListMO extends BaseReqModel {

    private int id;
    private String taskType;
    private String taskDesc;
    private String status;
    /**
     * userId is an int here but a String in MessageListMO, so moving a user id between the two
     * models needs a conversion.
     */
    private int userId;
    /**
     * Each time is held as a Date and as a long; the setters are independent, so setting
     * createTime leaves createTimeLong unchanged. The Date getters return the stored mutable
     * instance.
     */
    private Date createTime;
    private long createTimeLong;
    private Date updateTime;
    private long updateTimeLong;
    private ShowTemplateBean showTemplate;
    /**
     * babyId, workId and subWorkId are Strings and all may be null; nothing here requires
     * subWorkId to belong to workId.
     */
    private String babyId;
    private String workId;
    private String subWorkId;

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getSubWorkId() {
        return subWorkId;
    }

    public void setSubWorkId(String subWorkId) {
        this.subWorkId = subWorkId;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public long getCreateTimeLong() {
        return createTimeLong;
    }

    public void setCreateTimeLong(long createTimeLong) {
        this.createTimeLong = createTimeLong;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTimeLong() {
        return updateTimeLong;
    }

    public void setUpdateTimeLong(long updateTimeLong) {
        this.updateTimeLong = updateTimeLong;
    }

    public ShowTemplateBean getShowTemplate() {
        return showTemplate;
    }

    public void setShowTemplate(ShowTemplateBean showTemplate) {
        this.showTemplate = showTemplate;
    }

    /**
     * A separate type from MessageListMO.ShowTemplateBean despite the same simple name; code that
     * uses both must qualify one by its outer class.
     */
    public static class ShowTemplateBean extends BaseReqModel {

        /**
         * Icon and subtitle are typed Object while title and content are Strings, so the first two
         * need a type check before being used as text.
         */
        private Object taskOwnerIcon;
        private String taskOwnerTitle;
        private Object taskOwnerSubtitle;
        private String taskOwnerContent;
        private String taskOwnerAttach;
        private String taskOwnerAttach2;
        /**
         * The single button pairs with taskOwnerJumpurl; there is no second button slot as in the
         * finish template of MineProcessMO.
         */
        private String taskOwnerButton;
        private String taskOwnerJumpurl;

        public Object getTaskOwnerIcon() {
            return taskOwnerIcon;
        }

        public void setTaskOwnerIcon(Object taskOwnerIcon) {
            this.taskOwnerIcon = taskOwnerIcon;
        }

        public String getTaskOwnerTitle() {
            return taskOwnerTitle;
        }

        public void setTaskOwnerTitle(String taskOwnerTitle) {
            this.taskOwnerTitle = taskOwnerTitle;
        }

        public Object getTaskOwnerSubtitle() {
            return taskOwnerSubtitle;
        }

        public void setTaskOwnerSubtitle(Object taskOwnerSubtitle) {
            this.taskOwnerSubtitle = taskOwnerSubtitle;
        }

        public String getTaskOwnerContent() {
            return taskOwnerContent;
        }

        public void setTaskOwnerContent(String taskOwnerContent) {
            this.taskOwnerContent = taskOwnerContent;
        }

        public String getTaskOwnerAttach() {
            return taskOwnerAttach;
        }

        public void setTaskOwnerAttach(String taskOwnerAttach) {
            this.taskOwnerAttach = taskOwnerAttach;
        }

        public String getTaskOwnerAttach2() {
            return taskOwnerAttach2;
        }

        public void setTaskOwnerAttach2(String taskOwnerAttach2) {
            this.taskOwnerAttach2 = taskOwnerAttach2;
        }

        public String getTaskOwnerButton() {
            return taskOwnerButton;
        }

        public void setTaskOwnerButton(String taskOwnerButton) {
            this.taskOwnerButton = taskOwnerButton;
        }

        public String getTaskOwnerJumpurl() {
            return taskOwnerJumpurl;
        }

        public void setTaskOwnerJumpurl(String taskOwnerJumpurl) {
            this.taskOwnerJumpurl = taskOwnerJumpurl;
        }
    }
}
