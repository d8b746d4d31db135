/*
 * Holds one to-do entry as plain mutable state: scalar task fields, school-related strings and
 * four display templates. Two of the templates use the nested static classes below and two are
 * left as Object. Every accessor only reads or writes its own field, with no validation,
 * conversion or cross-field logic, so values can be set and read in any order. Unset int and long
 * fields read as 0 and unset references read as null.
 */
package com.lornelio.malt.api.model;

/**
 * 待办列表
 */
public class HandleListMO extends BaseReqModel {

    /**
     * Kept separate from taskId; nothing in this class links the two, so setting one never changes
     * the other.
     */
    private int id;
    private int taskId;
    private String taskType;
    private String taskDesc;
    /**
     * Stored as free text; no set of allowed values is checked here, so comparisons must match the
     * exact string.
     */
    private String status;
    private String request;
    /**
     * The creation time is kept twice, as text here and as a long below. The setters are
     * independent, so a caller that updates one must update the other itself to keep them
     * consistent.
     */
    private String createTime;
    private long createTimeLong;
    /**
     * Same split as the creation time: updateTime and updateTimeLong are written separately and
     * never derived from each other.
     */
    private String updateTime;
    private long updateTimeLong;
    /**
     * A primitive int, so an absent value cannot be told apart from 0.
     */
    private int fromId;
    /**
     * Typed template for the in-progress presentation; its fields are described on
     * ShowProcessTemplateBean.
     */
    private ShowProcessTemplateBean showProcessTemplate;
    /**
     * Declared as Object, so any value can be stored here and readers must check its runtime type
     * before casting.
     */
    private Object showFeedTemplate;
    /**
     * Also Object-typed, with the same rule as the feed template: callers own any cast.
     */
    private Object showTaskBarTemplate;
    /**
     * Typed template for the finished presentation; its fields are described on
     * ShowFinishTemplate.
     */
    private ShowFinishTemplate showFinishTemplate;
    /**
     * Identifiers are held as Strings rather than numbers, so they must be compared with equals
     * and no numeric range applies.
     */
    private String workId;
    private String subWorkId;
    private String babyId;
    /**
     * The three school strings are stored exactly as given; nothing here parses or splits their
     * content.
     */
    private String schoolPosition;
    private String schoolRelationName;
    private String schoolPermissions;
    public int getTaskId() {
        return taskId;
    }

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

    public String getSchoolPosition() {
        return schoolPosition;
    }

    public void setSchoolPosition(String schoolPosition) {
        this.schoolPosition = schoolPosition;
    }

    public String getSchoolRelationName() {
        return schoolRelationName;
    }

    public void setSchoolRelationName(String schoolRelationName) {
        this.schoolRelationName = schoolRelationName;
    }

    public String getSchoolPermissions() {
        return schoolPermissions;
    }

    public void setSchoolPermissions(String schoolPermissions) {
        this.schoolPermissions = schoolPermissions;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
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

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    /**
     * Returns the same nested instance that was set, not a copy, so changes made through it are
     * seen by this entry.
     */
    public ShowProcessTemplateBean getShowProcessTemplate() {
        return showProcessTemplate;
    }

    public void setShowProcessTemplate(ShowProcessTemplateBean showProcessTemplate) {
        this.showProcessTemplate = showProcessTemplate;
    }

    /**
     * Returns the stored object unchanged; any cast is up to the caller.
     */
    public Object getShowFeedTemplate() {
        return showFeedTemplate;
    }

    public void setShowFeedTemplate(Object showFeedTemplate) {
        this.showFeedTemplate = showFeedTemplate;
    }

    public Object getShowTaskBarTemplate() {
        return showTaskBarTemplate;
    }

    public void setShowTaskBarTemplate(Object showTaskBarTemplate) {
        this.showTaskBarTemplate = showTaskBarTemplate;
    }

    public ShowFinishTemplate getShowFinishTemplate() {
        return showFinishTemplate;
    }

    public void setShowFinishTemplate(ShowFinishTemplate showFinishTemplate) {
        this.showFinishTemplate = showFinishTemplate;
    }

    /**
     * Static nested, so it holds no reference to an enclosing HandleListMO and can be built on its
     * own. It groups the strings for an in-progress display: icon, title, subtitle, content, two
     * attachments and up to two button and jump-url pairs.
     */
    public static class ShowProcessTemplateBean extends BaseReqModel{

        private String taskProcessIcon;
        private String taskProcessTitle;
        private String taskProcessSubtitle;
        private String taskProcessContent;
        private String taskProcessAttach;
        private String taskProcessAttach2;
        /**
         * The first button and its jump URL are Strings, while the second pair below is typed
         * Object, so code reading both pairs cannot treat them alike.
         */
        private String taskProcessButton1;
        private String taskProcessJumpurl1;
        /**
         * Object-typed, so a caller must check the runtime type before using it as text.
         */
        private Object taskProcessButton2;
        private Object taskProcessJumpurl2;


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

        public String getTaskProcessAttach() {
            return taskProcessAttach;
        }

        public void setTaskProcessAttach(String taskProcessAttach) {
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

        /**
         * Returns whatever was set, possibly null or a non-String, with no conversion.
         */
        public Object getTaskProcessButton2() {
            return taskProcessButton2;
        }

        public void setTaskProcessButton2(Object taskProcessButton2) {
            this.taskProcessButton2 = taskProcessButton2;
        }

        public Object getTaskProcessJumpurl2() {
            return taskProcessJumpurl2;
        }

        public void setTaskProcessJumpurl2(Object taskProcessJumpurl2) {
            this.taskProcessJumpurl2 = taskProcessJumpurl2;
        }
    }

    /**
     * Also static nested; it mirrors ShowProcessTemplateBean for the finished state, but both
     * button and jump-url pairs here are Strings.
     */
    public static class ShowFinishTemplate extends BaseReqModel{

        private String taskFinishIcon;
        private String taskFinishTitle;
        private String taskFinishSubtitle;
        private String taskFinishContent;
        private String taskFinishAttach;
        private String taskFinishAttach2;
        /**
         * The first pair has no numeric suffix while the second uses 2. A button and a jump URL
         * are paired only by sharing a suffix; nothing here enforces that both are set.
         */
        private String taskFinishButton;
        private String taskFinishJumpurl;
        private String taskFinishButton2;
        private String taskFinishJumpurl2;

        /**
         * Returns null when the second button was never set; callers decide whether to show it.
         */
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
    }
}
