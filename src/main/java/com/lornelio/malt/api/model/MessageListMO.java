/*
 * Holds one message record: plain identifying fields, two optional display templates, and one
 * derived lookup, getJumpUrl, that picks a jump URL out of whichever template matches a numeric
 * type code. Every field is private and reached only through its getter and setter, which store
 * and return the reference unchanged, so nested template beans are shared with whoever set them.
 * The nested ShowTemplateBean, ShowFeedTemplateBean and ShowTaskBarTemplateBean each group the
 * text, image and jump URL fields for one display form, and like the outer class each extends
 * BaseReqModel.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class MessageListMO extends BaseReqModel {

    /**
     * The id is kept as a String here, while the task models in this package use int ids, so
     * values are not directly interchangeable between them.
     */
    private String id;
    private String messageType;
    private String messageDesc;
    /**
     * Either template may be left null; getJumpUrl checks each for null before reading from it,
     * and callers of the getters must do the same.
     */
    private ShowTemplateBean showTemplate;
    private ShowTaskBarTemplateBean showTaskBarTemplate;
    private String status;
    private String userId;
    /**
     * createTime and updateTime are mutable Date objects; the getters return the stored instance
     * itself, so changing the returned Date changes this record's time as well.
     */
    private Date createTime;
    private Date updateTime;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    public void setMessageDesc(String messageDesc) {
        this.messageDesc = messageDesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }


    public ShowTemplateBean getShowTemplate() {
        return showTemplate;
    }

    public void setShowTemplate(ShowTemplateBean showTemplate) {
        this.showTemplate = showTemplate;
    }

    public ShowTaskBarTemplateBean getShowTaskBarTemplate() {
        return showTaskBarTemplate;
    }

    public void setShowTaskBarTemplate(ShowTaskBarTemplateBean showTaskBarTemplate) {
        this.showTaskBarTemplate = showTaskBarTemplate;
    }

    /** Jump url of the template for the given type (0: message, 2: task bar); empty otherwise. */
    public String getJumpUrl(int type) {
        // Only type codes 0 and 2 are matched; any other value, such as 1, skips the switch and
        // yields the empty string.
        switch (type) {
            case 0:
                // With type 0 and no showTemplate set, the break leads to the empty string rather
                // than a NullPointerException. A template that is present but has no URL returns
                // null, not empty, so callers comparing the result to "" still need a null check.
                if (showTemplate != null)
                    return showTemplate.getMessageJumpurl();
                break;
            case 2:
                // Type 2 reads the task bar template; for example getJumpUrl(2) on a record whose
                // only template is showTemplate returns "" because showTaskBarTemplate is null.
                if (showTaskBarTemplate != null)
                    return showTaskBarTemplate.getTaskbarJumpurl();
                break;
        }

        return "";
    }

    /**
     * Display fields for the message form; messageJumpurl is the value getJumpUrl returns for type
     * 0.
     */
    public static class ShowTemplateBean extends BaseReqModel{

        private String messageIcon;
        private String messageIconTitle;
        private String messageIconSubtitle;
        private String messageImg;
        private String messageTitle;
        private String messageSubtitle;
        private String messageJumpurl;

        public String getMessageIcon() {
            return messageIcon;
        }

        public void setMessageIcon(String messageIcon) {
            this.messageIcon = messageIcon;
        }

        public String getMessageIconTitle() {
            return messageIconTitle;
        }

        public void setMessageIconTitle(String messageIconTitle) {
            this.messageIconTitle = messageIconTitle;
        }

        public String getMessageIconSubtitle() {
            return messageIconSubtitle;
        }

        public void setMessageIconSubtitle(String messageIconSubtitle) {
            this.messageIconSubtitle = messageIconSubtitle;
        }

        public String getMessageImg() {
            return messageImg;
        }

        public void setMessageImg(String messageImg) {
            this.messageImg = messageImg;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageSubtitle() {
            return messageSubtitle;
        }

        public void setMessageSubtitle(String messageSubtitle) {
            this.messageSubtitle = messageSubtitle;
        }

        public String getMessageJumpurl() {
            return messageJumpurl;
        }

        public void setMessageJumpurl(String messageJumpurl) {
            this.messageJumpurl = messageJumpurl;
        }
    }

    /**
     * Feed display fields mirroring ShowTemplateBean with a feed prefix; getJumpUrl has no case
     * that reads it, so feedJumpurl must be read directly through getFeedJumpurl.
     */
    public static class ShowFeedTemplateBean extends BaseReqModel{
        private String feedIcon;
        private String feedIconTitle;
        private String feedIconSubtitle;
        private String feedImg;
        private String feedTitle;
        private String feedSubtitle;
        private String feedJumpurl;

        public String getFeedIcon() {
            return feedIcon;
        }

        public void setFeedIcon(String feedIcon) {
            this.feedIcon = feedIcon;
        }

        public String getFeedIconTitle() {
            return feedIconTitle;
        }

        public void setFeedIconTitle(String feedIconTitle) {
            this.feedIconTitle = feedIconTitle;
        }

        public String getFeedIconSubtitle() {
            return feedIconSubtitle;
        }

        public void setFeedIconSubtitle(String feedIconSubtitle) {
            this.feedIconSubtitle = feedIconSubtitle;
        }

        public String getFeedImg() {
            return feedImg;
        }

        public void setFeedImg(String feedImg) {
            this.feedImg = feedImg;
        }

        public String getFeedTitle() {
            return feedTitle;
        }

        public void setFeedTitle(String feedTitle) {
            this.feedTitle = feedTitle;
        }

        public String getFeedSubtitle() {
            return feedSubtitle;
        }

        public void setFeedSubtitle(String feedSubtitle) {
            this.feedSubtitle = feedSubtitle;
        }

        public String getFeedJumpurl() {
            return feedJumpurl;
        }

        public void setFeedJumpurl(String feedJumpurl) {
            this.feedJumpurl = feedJumpurl;
        }
    }

    /**
     * Task bar display fields; its jump URL is the one getJumpUrl returns for type 2.
     */
    public static class ShowTaskBarTemplateBean extends BaseReqModel{

        /**
         * Every task bar setting, including the close setting and widget, is stored as a String,
         * so any parsing into enums or flags happens in the caller.
         */
        private String taskbarCloseEnum;
        private String taskbarIcon;
        private String taskbarContent;
        /***跳转url**/
        private String taskbarJumpurl;
        private String taskbarWidget;
        private String taskbarAfterFeed;

        public String getTaskbarCloseEnum() {
            return taskbarCloseEnum;
        }

        public void setTaskbarCloseEnum(String taskbarCloseEnum) {
            this.taskbarCloseEnum = taskbarCloseEnum;
        }

        public String getTaskbarIcon() {
            return taskbarIcon;
        }

        public void setTaskbarIcon(String taskbarIcon) {
            this.taskbarIcon = taskbarIcon;
        }

        public String getTaskbarContent() {
            return taskbarContent;
        }

        public void setTaskbarContent(String taskbarContent) {
            this.taskbarContent = taskbarContent;
        }

        public String getTaskbarJumpurl() {
            return taskbarJumpurl;
        }

        public void setTaskbarJumpurl(String taskbarJumpurl) {
            this.taskbarJumpurl = taskbarJumpurl;
        }

        public String getTaskbarWidget() {
            return taskbarWidget;
        }

        public void setTaskbarWidget(String taskbarWidget) {
            this.taskbarWidget = taskbarWidget;
        }

        public String getTaskbarAfterFeed() {
            return taskbarAfterFeed;
        }

        public void setTaskbarAfterFeed(String taskbarAfterFeed) {
            this.taskbarAfterFeed = taskbarAfterFeed;
        }
    }
}
