/*
 * Holds one task entry with its identifiers, status and time fields plus two nested display
 * templates, and lets it pass between Android components as a Parcelable. Data goes out through
 * writeToParcel and comes back through the protected Parcel constructor, which CREATOR calls. Both
 * must list the same types in the same order, because the parcel stores only raw values with no
 * field names. The process template travels as its own Parcelable through its own CREATOR, while
 * the finish template goes through Java serialization. Getters and setters only read and replace
 * fields; no method here checks or derives a value.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ShowFinishTemplate extends BaseReqModel with no implements clause and is passed to
 * writeSerializable, so BaseReqModel must be Serializable for this to compile; this class is
 * therefore Serializable as well as Parcelable.
 */
public class MineprocessListMO extends BaseReqModel implements Parcelable {

    /**
     * workId : string
     * subWorkId : string
     * babyId : string
     * schoolPosition : string
     * schoolRelationName : string
     * schoolPermissions : string
     * taskId : 0
     * babyJoinGrade : true
     * id : 0
     * taskType : string
     * taskDesc : string
     * status : string
     * request : string
     * createTime : string
     * createTimeLong : 0
     * updateTime : string
     * updateTimeLong : 0
     * fromId : 0
     * showProcessTemplate : {"taskProcessIcon":"string","taskProcessTitle":"string","taskProcessSubtitle":"string","taskProcessContent":"string","taskProcessAttach":"string","taskProcessAttach2":"string","taskProcessButton1":"string","taskProcessJumpurl1":"string","taskProcessButton2":"string","taskProcessJumpurl2":"string"}
     * showFinishTemplate : {"taskFinishIcon":"string","taskFinishTitle":"string","taskFinishSubtitle":"string","taskFinishContent":"string","taskFinishAttach":"string","taskFinishAttach2":"string","taskFinishButton":"string","taskFinishJumpurl":"string"}
     * showFeedTemplate : string
     * showTaskBarTemplate : string
     */

    private String workId;
    private String subWorkId;
    private String babyId;
    private String schoolPosition;
    private String schoolRelationName;
    private String schoolPermissions;
    /**
     * taskId and id are separate ints with no link between them; id is written first in the parcel
     * and taskId near the end.
     */
    private int taskId;
    /**
     * Crosses the parcel as a single byte, 1 for true and 0 for false, because the parcel code
     * writes it with writeByte.
     */
    private boolean babyJoinGrade;
    private int id;
    private String taskType;
    private String taskDesc;
    private String status;
    private String request;
    /**
     * createTime and createTimeLong are independent fields; nothing here keeps them in step, so
     * setting one leaves the other unchanged. The same holds for updateTime and updateTimeLong.
     */
    private String createTime;
    private long createTimeLong;
    private String updateTime;
    private long updateTimeLong;
    private int fromId;
    /**
     * May be null; writeParcelable stores a null marker for it and readParcelable returns null
     * again.
     */
    private ShowProcessTemplateBean showProcessTemplate;
    /**
     * Carried inside the parcel by Java serialization, so every field added to ShowFinishTemplate
     * must itself be serializable or writing the parcel fails.
     */
    private ShowFinishTemplate showFinishTemplate;
    /**
     * Plain strings, unlike the two template fields above, so they go through the parcel with
     * writeString.
     */
    private String showFeedTemplate;
    private String showTaskBarTemplate;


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

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public boolean isBabyJoinGrade() {
        return babyJoinGrade;
    }

    public void setBabyJoinGrade(boolean babyJoinGrade) {
        this.babyJoinGrade = babyJoinGrade;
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

    public ShowProcessTemplateBean getShowProcessTemplate() {
        return showProcessTemplate;
    }

    public void setShowProcessTemplate(ShowProcessTemplateBean showProcessTemplate) {
        this.showProcessTemplate = showProcessTemplate;
    }

    public ShowFinishTemplate getShowFinishTemplate() {
        return showFinishTemplate;
    }

    public void setShowFinishTemplate(ShowFinishTemplate showFinishTemplate) {
        this.showFinishTemplate = showFinishTemplate;
    }

    public String getShowFeedTemplate() {
        return showFeedTemplate;
    }

    public void setShowFeedTemplate(String showFeedTemplate) {
        this.showFeedTemplate = showFeedTemplate;
    }

    public String getShowTaskBarTemplate() {
        return showTaskBarTemplate;
    }

    public void setShowTaskBarTemplate(String showTaskBarTemplate) {
        this.showTaskBarTemplate = showTaskBarTemplate;
    }

    /**
     * Display data for the in-progress stage, nested in the outer model as its own Parcelable; its
     * CREATOR lets readParcelable in the outer Parcel constructor rebuild it.
     */
    public static class ShowProcessTemplateBean extends BaseReqModel implements Parcelable {
        /**
         * taskProcessIcon : string
         * taskProcessTitle : string
         * taskProcessSubtitle : string
         * taskProcessContent : string
         * taskProcessAttach : string
         * taskProcessAttach2 : string
         * taskProcessButton1 : string
         * taskProcessJumpurl1 : string
         * taskProcessButton2 : string
         * taskProcessJumpurl2 : string
         */

        private String taskProcessIcon;
        private String taskProcessTitle;
        private String taskProcessSubtitle;
        private String taskProcessContent;
        private String taskProcessAttach;
        private String taskProcessAttach2;
        private String taskProcessButton1;
        private String taskProcessJumpurl1;
        private String taskProcessButton2;
        private String taskProcessJumpurl2;

        /**
         * The third button and its jump link are not among the sample keys listed above, but they
         * are still part of this class's parcel format and are written last.
         */
        private String taskProcessButton3;
        private String taskProcessJumpurl3;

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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes twelve strings in a fixed order. A Parcel carries no field names, so the Parcel
         * constructor below must read them back in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.taskProcessIcon);
            dest.writeString(this.taskProcessTitle);
            dest.writeString(this.taskProcessSubtitle);
            dest.writeString(this.taskProcessContent);
            dest.writeString(this.taskProcessAttach);
            dest.writeString(this.taskProcessAttach2);
            dest.writeString(this.taskProcessButton1);
            dest.writeString(this.taskProcessJumpurl1);
            dest.writeString(this.taskProcessButton2);
            dest.writeString(this.taskProcessJumpurl2);
            dest.writeString(this.taskProcessButton3);
            dest.writeString(this.taskProcessJumpurl3);
        }

        /**
         * Public empty constructor for building an instance directly and filling it through the
         * setters; the Parcel constructor is protected and reached through CREATOR.
         */
        public ShowProcessTemplateBean() {
        }

        /**
         * Reads the twelve strings in write order. A new field must be added at the same position
         * in both methods, or every later field shifts into the wrong slot. For example, skipping
         * the read of taskProcessIcon would put the title into taskProcessIcon and the subtitle
         * into taskProcessTitle.
         */
        protected ShowProcessTemplateBean(Parcel in) {
            this.taskProcessIcon = in.readString();
            this.taskProcessTitle = in.readString();
            this.taskProcessSubtitle = in.readString();
            this.taskProcessContent = in.readString();
            this.taskProcessAttach = in.readString();
            this.taskProcessAttach2 = in.readString();
            this.taskProcessButton1 = in.readString();
            this.taskProcessJumpurl1 = in.readString();
            this.taskProcessButton2 = in.readString();
            this.taskProcessJumpurl2 = in.readString();
            this.taskProcessButton3 = in.readString();
            this.taskProcessJumpurl3 = in.readString();
        }

        /**
         * Android finds this public static field by name when unparceling. It forwards to the
         * Parcel constructor, and newArray allocates typed arrays of the bean.
         */
        public static final Creator<ShowProcessTemplateBean> CREATOR = new Creator<ShowProcessTemplateBean>() {
            @Override
            public ShowProcessTemplateBean createFromParcel(Parcel source) {
                return new ShowProcessTemplateBean(source);
            }

            @Override
            public ShowProcessTemplateBean[] newArray(int size) {
                return new ShowProcessTemplateBean[size];
            }
        };
    }

    /**
     * Does not implement Parcelable, so the outer class writes it with writeSerializable.
     */
    public static class ShowFinishTemplate extends BaseReqModel {
        /**
         * taskFinishIcon : string
         * taskFinishTitle : string
         * taskFinishSubtitle : string
         * taskFinishContent : string
         * taskFinishAttach : string
         * taskFinishAttach2 : string
         * taskFinishButton : string
         * taskFinishJumpurl : string
         */

        private String taskFinishIcon;
        /**
         * These eight strings have no parcel code of their own; their values cross a parcel only
         * through Java serialization in the outer class.
         */
        private String taskFinishTitle;
        private String taskFinishSubtitle;
        private String taskFinishContent;
        private String taskFinishAttach;
        private String taskFinishAttach2;
        private String taskFinishButton;
        private String taskFinishJumpurl;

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


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire format: int, four strings, string, long, string, long, int,
     * parcelable, string, string, six strings, int, byte, serializable. The Parcel constructor must
     * read the same types in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written first although it is declared later; the parcel follows this wire order,
        // not the declaration order, and the Parcel constructor must do the same.
        dest.writeInt(this.id);
        dest.writeString(this.taskType);
        dest.writeString(this.taskDesc);
        dest.writeString(this.status);
        dest.writeString(this.request);
        dest.writeString(this.createTime);
        dest.writeLong(this.createTimeLong);
        dest.writeString(this.updateTime);
        dest.writeLong(this.updateTimeLong);
        dest.writeInt(this.fromId);
        // writeParcelable stores the bean's class name before its twelve strings, which is why the
        // read side supplies a class loader.
        dest.writeParcelable(this.showProcessTemplate, flags);
        dest.writeString(this.showFeedTemplate);
        dest.writeString(this.showTaskBarTemplate);
        dest.writeString(this.workId);
        dest.writeString(this.subWorkId);
        dest.writeString(this.babyId);
        dest.writeString(this.schoolPosition);
        dest.writeString(this.schoolRelationName);
        dest.writeString(this.schoolPermissions);
        dest.writeInt(this.taskId);
        // Any reordering here must be mirrored on the read side, which turns the byte back into a
        // boolean.
        dest.writeByte(this.babyJoinGrade ? (byte) 1 : (byte) 0);
        // Written last; Java serialization puts the finish template's fields into the parcel, and
        // a null template reads back as null.
        dest.writeSerializable(this.showFinishTemplate);
    }

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public MineprocessListMO() {
    }

    /**
     * Mirrors writeToParcel step by step. A read of the wrong type or in the wrong slot misaligns
     * every read after it. For example, reading taskId where schoolPermissions was written would
     * take bytes of that string as an int, and all following fields would come out wrong.
     */
    protected MineprocessListMO(Parcel in) {
        this.id = in.readInt();
        this.taskType = in.readString();
        this.taskDesc = in.readString();
        this.status = in.readString();
        this.request = in.readString();
        this.createTime = in.readString();
        this.createTimeLong = in.readLong();
        this.updateTime = in.readString();
        this.updateTimeLong = in.readLong();
        this.fromId = in.readInt();
        // Passing ShowProcessTemplateBean's class loader lets the class name stored by
        // writeParcelable resolve to that class and its CREATOR.
        this.showProcessTemplate = in.readParcelable(ShowProcessTemplateBean.class.getClassLoader());
        this.showFeedTemplate = in.readString();
        this.showTaskBarTemplate = in.readString();
        this.workId = in.readString();
        this.subWorkId = in.readString();
        this.babyId = in.readString();
        this.schoolPosition = in.readString();
        this.schoolRelationName = in.readString();
        this.schoolPermissions = in.readString();
        this.taskId = in.readInt();
        // Any nonzero byte counts as true, so the 1 that writeToParcel writes for true reads back
        // as true.
        this.babyJoinGrade = in.readByte() != 0;
        // The cast matches what writeToParcel stores; a null written there passes through the cast
        // as null.
        this.showFinishTemplate = (ShowFinishTemplate) in.readSerializable();
    }

    /**
     * Android looks up this field by name to rebuild the object from a parcel; it only forwards to
     * the protected Parcel constructor.
     */
    public static final Creator<MineprocessListMO> CREATOR = new Creator<MineprocessListMO>() {
        @Override
        public MineprocessListMO createFromParcel(Parcel source) {
            return new MineprocessListMO(source);
        }

        @Override
        public MineprocessListMO[] newArray(int size) {
            return new MineprocessListMO[size];
        }
    };
}
