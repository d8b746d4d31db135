/*
 * Models one feed post as received from the server, adds client-only flags and ad data, and
 * derives display values from it. The announcer code picks which owner applies: a baby, a grade, a
 * school or an institution. Most getters branch on it to choose the avatar, title, subtitle and
 * organisation JSON. A FeedInfo can be built from an ad or from a locally drafted FeedMO,
 * refreshed in place with updateInfo, and passed between components as a Parcelable. The parcel
 * constructor and writeToParcel must keep identical field order.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lornelio.malt.api.constants.Consts;
import com.lornelio.malt.api.constants.FeedConst;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.utils.GsonUtils;
import com.solnorio.android.common.WeDateUtils;
import com.solnorio.android.common.WeDisplays;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class FeedInfo extends BaseReqModel implements Parcelable {
    /**
     * Transient fields are skipped by Gson by default and are never written to the parcel, so they
     * reset after deserialization or parcelling.
     */
    public transient boolean isFeedEditor;
    public transient boolean isFullFeed;
    public transient boolean isExpand;
    /**
     * Defaults to true for new objects. A parcel round trip does not carry over a value that was
     * changed.
     */
    public transient boolean isLike = true;
    public long localId;
    /**
     * The server sends this id under "id", but the code refers to it as feedId.
     */
    @SerializedName("id")
    public String feedId;
    public PublisherMO publisher;
    public long babyId;
    public BabyMO baby;
    public String type;
    public String description;
    public List<FeedImageMO> images;
    public FeedVideoMO video;
    public LocationMO location;
    public Date recordTime;
    public Date createTime;
    public Date updateTime;
    @SerializedName("backgroundMusic")
    public MusicMO music;
    public List<CommentMO> commentList;
    public List<PersonMO> praiseList;
    public VisibleMO visible;
    public int status;
    public String time;
    public boolean owner;
    public boolean praised;
    public boolean mine;
    public int announcer;
    public long gradeId;
    public GradeMO grade;
    public OrgInfoMO orgInfo;
    public OrgInfoMO school;
    public OrgInfoMO institution;

    /**
     * Uses wrapper types so that a field missing from the server JSON stays null instead of
     * becoming false or 0. The parcel keeps that null through writeValue and readValue.
     */
    public Boolean commentView;
    @SerializedName("exposureNum")
    public Integer browsers;

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    /**
     * Turns a missing exposure count into 0.
     */
    public int getBrowsers() {
        return browsers != null ? browsers : 0;
    }

    public int getFeedMediaHeight() {
        // A video post uses the video's height and an image post uses the first image's height.
        // Either one falls back to 300 when the media is missing.
        int height = isVideoType() ? (video != null ? video.height : 300) : (images != null && images.size() > 0 ? images.get(0).height : 300);
        // Caps the height at the screen height, then takes 60% and truncates it. For example, an
        // image 1000 high on a 1920 screen gives 600.
        return (int) (Math.min(WeDisplays.sHeight, height) * 0.6);
    }

    /**
     * Set only by the ad constructor. It is transient, so it is lost in JSON and parcel round
     * trips.
     */
    public transient AdFeedInfo adFeedInfo;//广告消息

    /**
     * Both this method and isDone treat only status 0 as ready.
     */
    public boolean isCanClick() {
        return this.status == 0;
    }

    public boolean isDone() {
        return status == 0;
    }

    public boolean isVideoDone() {
        return video != null && video.isDone();
    }

    public boolean isImageType() {
        return MediumTypeEnum.IMAGE.code.equals(type);
    }

    public boolean isVideoType() {
        return MediumTypeEnum.VIDEO.code.equals(type);
    }

    /**
     * These four checks compare announcer with the client codes. Each getter that depends on the
     * owner uses them in the same order.
     */
    public boolean isMalt4C() {
        return announcer == MaltClientEnum.C.code;
    }

    public boolean isGrade() {
        return announcer == MaltClientEnum.B.code;
    }

    public boolean isSchool() {
        return announcer == MaltClientEnum.SCHOOL.code;
    }

    public boolean isInstitution() {
        return announcer == MaltClientEnum.INSTITUTION.code;
    }

    public String getPublisherJson() {
        return publisher != null ? new Gson().toJson(publisher) : "";
    }


    /**
     * Only baby (C-client) posts show a record date. All other owners, or a missing recordTime,
     * give "".
     */
    public String getTakeTimeStr() {
        if (recordTime != null && isMalt4C()) {
            return WeDateUtils.formatDate(recordTime, "yyyy\u5e74MM\u6708dd\u65e5");
        }
        return "";
    }

    public String getVisibleJson() {
        return visible != null ? new Gson().toJson(visible) : "";
    }

    public String getBabyJson() {
        return baby != null ? new Gson().toJson(baby) : "";
    }

    public String getGradeJson() {
        return grade != null ? new Gson().toJson(grade) : "";
    }

    public String getVideoJson() {
        return isVideoType() && video != null ? GsonUtils.toJson(video) : "";
    }

    /**
     * The school or institution branch applies only when announcer matches it and that
     * organisation has a positive id. Otherwise the generic orgInfo is used, or "" if that is
     * null.
     */
    public String getOrgJson() {
        if (isSchool() && school != null && school.id > 0) {
            // Stamps the organisation type onto the shared school object before serializing it.
            // This changes the object held by the feed.
            school.orgType = Consts.SCHOOL_TYPE;
            return GsonUtils.toJson(school);

        } else if (isInstitution() && institution != null && institution.id > 0) {
            institution.orgType = Consts.INSTITUTION_TYPE;

            return GsonUtils.toJson(institution);

        } else {
            return orgInfo != null ? GsonUtils.toJson(orgInfo) : "";
        }
    }

    /**
     * Prefers the top-level id, then the nested object's id, and uses -1 when neither exists. For
     * example, babyId 0 with baby.id 42 gives 42. The grade lookup below follows the same rule.
     */
    public long getBabyId() {
        return babyId > 0 ? babyId : (baby != null ? baby.id : -1);
    }

    public long getGradeId() {
        return gradeId > 0 ? gradeId : (grade != null ? grade.id : -1);
    }

    /**
     * Reads only orgInfo, not school or institution, so isFeedValid sees an organisation link only
     * through orgInfo.
     */
    public long getOrgId() {
        return orgInfo != null ? orgInfo.id : -1;
    }

    /**
     * Returns the avatar of the owner that announcer selects. An unknown announcer or a missing
     * owner object gives "".
     */
    public String getFeedAvatar() {
        if (isMalt4C())
            return baby != null ? baby.avatar : "";
        else if (isGrade()) {
            return grade != null ? grade.avatar : "";
        } else if (isSchool()) {
            return school != null ? school.avatar : "";
        } else if (isInstitution()) {
            return institution != null ? institution.avatar : "";
        }
        return "";
    }

    /**
     * Uses the same announcer branching as the avatar: the baby's nickname, or the grade, school
     * or institution name.
     */
    public String getFeedTitle() {
        if (isMalt4C()) {
            return baby != null ? baby.nickName : "";
        } else if (isGrade()) {
            return grade != null ? grade.name : "";

        } else if (isSchool()) {
            return school != null ? school.name : "";

        } else if (isInstitution()) {
            return institution != null ? institution.name : "";

        }
        return "";
    }

    public String getShareDetail() {
        String share = "";
        if (isMalt4C()) {
            share = baby != null ? baby.birthYearDay : "";
        } else if (isGrade()) {
            share = grade != null ? grade.school : "";
        } else if (isSchool()) {
            share = institution != null ? institution.name : "";
        } else if (isInstitution()) {
        }

        // Any branch that leaves the text null or empty, including an unknown announcer, falls
        // back to one fixed text.
        if (TextUtils.isEmpty(share)) {
            share = "\u70b9\u6b64\u67e5\u770b\u8be6\u60c5";
        }
        return share;
    }

    /**
     * Only baby and grade posts get a subtitle, the birth text or the school name. Every other
     * case returns "".
     */
    public String getFeedSubtitle() {
        String subtitle = "";
        if (isMalt4C()) {
            subtitle = baby != null ? baby.birthYearDay : "";
        } else if (isGrade()) {
            subtitle = grade != null ? grade.school : "";
        }
        return subtitle;
    }

    /**
     * Returns "" unless the post is a video type and has a video object.
     */
    public String getVideoUrl() {
        return isVideoType() && video != null ? video.getUrl() : "";
    }

    public String getMusicUrl() {
        return music != null ? music.url : "";
    }

    public String getPublishAvatar() {
        return publisher != null ? publisher.avatar : "";
    }

    public boolean isGuide() {
        return announcer == FeedConst.FEED_GUIDE;
    }

    public boolean isAdFeed() {
        return announcer == FeedConst.FEED_AD;
    }


    /**
     * 验证动态是否关联有效的宝宝、班级或组织
     */
    public boolean isFeedValid() {
        return getBabyId() > 0 || getGradeId() > 0 || getOrgId() > 0;
    }

    /**
     * 动态媒体信息日志
     */
    public String getLogInfo() {
        // For video posts this logs the duration; otherwise it logs the image count. Missing media
        // gives "".
        if (isVideoType()) {
            return video != null ? "video -> " + video.duration + "\r\n" : "";
        } else {
            return images != null ? ("images -> " + images.size() + "\r\n") : "";
        }
    }


    public FeedInfo() {
    }

    /**
     * Builds a feed entry from an ad and marks it with the ad announcer code, so isAdFeed returns
     * true.
     */
    public FeedInfo(AdFeedInfo adFeedInfo) {
        this.adFeedInfo = adFeedInfo;
        this.feedId = adFeedInfo.adId;
        this.announcer = FeedConst.FEED_AD;
        this.type = adFeedInfo.type;
        // Copies only the media kind the ad declares. The other media field stays null.
        if (adFeedInfo.isImageType()) {
            this.images = adFeedInfo.images;
        } else if (adFeedInfo.isVideoType()) {
            this.video = adFeedInfo.video;
        }
        this.description = adFeedInfo.description;
        this.music = adFeedInfo.music;

        // The brand's logo, name and label are placed in a fresh BabyMO. Without a brand, baby
        // stays null.
        if (adFeedInfo.brand != null) {
            this.baby = new BabyMO();
            this.baby.avatar = adFeedInfo.brand.logo;
            this.baby.nickName = adFeedInfo.brand.name;
            this.baby.birthYearDay = adFeedInfo.label;
        }

    }

    /**
     * Converts a local draft into a feed, copying content, times, place and visibility. Fields not
     * copied keep their defaults, such as status 0 and announcer 0.
     */
    public FeedInfo(FeedMO feedMO) {
        this.feedId = feedMO.feedId;
        this.type = feedMO.type;
        this.images = feedMO.images;
        this.video = feedMO.video;
        this.description = feedMO.description;
        this.createTime = feedMO.createTime;
        this.recordTime = feedMO.recordTime;
        this.location = feedMO.location;
        this.visible = feedMO.visible;
        // Always creates a music object, even when the draft has no background music. getMusicUrl
        // therefore returns the draft's url, which may be null, rather than "".
        this.music = new MusicMO();
        this.music.id = feedMO.bgMusicId;
        this.music.enName = feedMO.bgMusicName;
        this.music.url = feedMO.bgMusicUrl;
    }

    public boolean showBrowser() {
        return false;
    }

    /**
     * Copies every persisted field from the fresh copy except localId. Transient UI flags and
     * adFeedInfo keep their current values. Lists and nested objects are shared by reference, not
     * cloned.
     */
    public void updateInfo(FeedInfo feedInfo) {
        this.feedId = feedInfo.feedId;
        this.publisher = feedInfo.publisher;
        this.babyId = feedInfo.babyId;
        this.baby = feedInfo.baby;
        this.type = feedInfo.type;
        this.description = feedInfo.description;
        this.images = feedInfo.images;
        this.video = feedInfo.video;
        this.location = feedInfo.location;
        this.recordTime = feedInfo.recordTime;
        this.createTime = feedInfo.createTime;
        this.updateTime = feedInfo.updateTime;
        this.music = feedInfo.music;
        this.commentList = feedInfo.commentList;
        this.praiseList = feedInfo.praiseList;
        this.visible = feedInfo.visible;
        this.status = feedInfo.status;
        this.time = feedInfo.time;
        this.owner = feedInfo.owner;
        this.praised = feedInfo.praised;
        this.mine = feedInfo.mine;
        this.announcer = feedInfo.announcer;
        this.gradeId = feedInfo.gradeId;
        this.grade = feedInfo.grade;
        this.orgInfo = feedInfo.orgInfo;
        this.school = feedInfo.school;
        this.institution = feedInfo.institution;
        this.commentView = feedInfo.commentView;
        this.browsers = feedInfo.browsers;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side would misread every field after it.
     */
    protected FeedInfo(Parcel in) {
        this.localId = in.readLong();
        this.feedId = in.readString();
        // publisher and visible are read as Parcelables with their own class loaders. The other
        // nested objects are read as Serializable.
        this.publisher = in.readParcelable(PublisherMO.class.getClassLoader());
        this.babyId = in.readLong();
        this.baby = (BabyMO) in.readSerializable();
        this.type = in.readString();
        this.description = in.readString();
        // Lists are rebuilt through each element type's CREATOR, so FeedImageMO, CommentMO and
        // PersonMO must keep those creators.
        this.images = in.createTypedArrayList(FeedImageMO.CREATOR);
        this.video = (FeedVideoMO) in.readSerializable();
        this.location = (LocationMO) in.readSerializable();
        // -1 is the sentinel for a null date, matching the write side.
        long tmpRecordTime = in.readLong();
        this.recordTime = tmpRecordTime == -1 ? null : new Date(tmpRecordTime);
        long tmpCreateTime = in.readLong();
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        long tmpUpdateTime = in.readLong();
        this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        this.music = (MusicMO) in.readSerializable();
        this.commentList = in.createTypedArrayList(CommentMO.CREATOR);
        this.praiseList = in.createTypedArrayList(PersonMO.CREATOR);
        this.visible = in.readParcelable(VisibleMO.class.getClassLoader());
        this.status = in.readInt();
        this.time = in.readString();
        // Booleans travel as a single byte, where any non-zero value means true.
        this.owner = in.readByte() != 0;
        this.praised = in.readByte() != 0;
        this.mine = in.readByte() != 0;
        this.announcer = in.readInt();
        this.gradeId = in.readLong();
        this.grade = (GradeMO) in.readSerializable();
        this.orgInfo = (OrgInfoMO) in.readSerializable();
        this.school = (OrgInfoMO) in.readSerializable();
        this.institution = (OrgInfoMO) in.readSerializable();
        this.commentView = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.browsers = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.localId);
        dest.writeString(this.feedId);
        dest.writeParcelable(this.publisher, flags);
        dest.writeLong(this.babyId);
        dest.writeSerializable(this.baby);
        dest.writeString(this.type);
        dest.writeString(this.description);
        // writeTypedList records a null list so that createTypedArrayList can restore it as null.
        dest.writeTypedList(this.images);
        dest.writeSerializable(this.video);
        dest.writeSerializable(this.location);
        // A null date is written as -1, which the constructor turns back into null.
        dest.writeLong(recordTime != null ? recordTime.getTime() : -1);
        dest.writeLong(createTime != null ? createTime.getTime() : -1);
        dest.writeLong(updateTime != null ? updateTime.getTime() : -1);
        dest.writeSerializable(this.music);
        dest.writeTypedList(this.commentList);
        dest.writeTypedList(this.praiseList);
        dest.writeParcelable(this.visible, flags);
        dest.writeInt(this.status);
        dest.writeString(this.time);
        dest.writeByte(this.owner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.praised ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mine ? (byte) 1 : (byte) 0);
        dest.writeInt(this.announcer);
        dest.writeLong(this.gradeId);
        dest.writeSerializable(this.grade);
        dest.writeSerializable(this.orgInfo);
        dest.writeSerializable(this.school);
        dest.writeSerializable(this.institution);
        dest.writeValue(this.commentView);
        dest.writeValue(this.browsers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FeedInfo> CREATOR = new Parcelable.Creator<FeedInfo>() {
        @Override
        public FeedInfo createFromParcel(Parcel source) {
            return new FeedInfo(source);
        }

        @Override
        public FeedInfo[] newArray(int size) {
            return new FeedInfo[size];
        }
    };
}
