/*
 * Request model for a feed post, created empty or filled from a FeedInfo. The copying constructor
 * supplies defaults for the music fields. It carries either the video or the image list, chosen by
 * info.isVideoType(). It then sets at most one owner id: the baby first, then the grade, then the
 * org's institution or school id. The is* checks read those owner ids, and isValid needs at least
 * one of them to be non-null and positive.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class FeedMO  extends BaseReqModel {
    public Date createTime;
    public String feedId;
    public String type;
    public String description;
    public Date recordTime;
    public LocationMO location;
    public Boolean commentView;
    public VisibleMO visible;
    public int bgMusicId;
    public String bgMusicName;
    public String bgMusicUrl;
    public FeedVideoMO video;
    public List<FeedImageMO> images;
    public Long babyId;
    public Long gradeId;

    public FeedMO() {
    }

    public FeedMO(FeedInfo info) {
        feedId = info.feedId;
        type = info.type;
        description = info.description;
        recordTime = info.recordTime;
        location = info.location;
        if (info.commentView != null) {
            commentView = info.commentView;
        }
        visible = info.visible;
        // With no music, the id becomes 0 and the name and url become empty strings rather than
        // null.
        bgMusicId = info.music == null ? 0 : info.music.id;
        bgMusicName = info.music == null ? "" : info.music.enName;
        bgMusicUrl = info.music == null ? "" : info.music.url;
        // Only one of video and images is assigned here; the other stays null.
        if (info.isVideoType()) {
            video = info.video;
        } else {
            images = info.images;
        }
        // Owner ids are tried in priority order, so a babyId of 5 with a gradeId of 9 leaves
        // gradeId null: isBaby is true and isGrade is false.
        if (info.babyId > 0) {
            babyId = info.babyId;
        } else if (info.gradeId > 0) {
            gradeId = info.gradeId;
        } else if (info.orgInfo != null) {
            if (info.orgInfo.isInstitution()) {
                institutionId = info.orgInfo.id;
            } else if (info.orgInfo.isSchool()) {
                schoolId = info.orgInfo.id;
            }
        }
    }

    /**
     * Only the constructor's org branch fills these two ids, and only when the org reports itself
     * as an institution or a school.
     */
    public Long institutionId;
    public Long schoolId;
    /**
     * A default-constructed instance is invalid until one owner id is set to a positive value.
     */
    public boolean isValid() {
        return isBaby() || isGrade() || isSchool() || isInstitution();
    }

    public boolean isBaby() {
        return (babyId != null && babyId > 0);
    }

    public boolean isGrade() {
        return (gradeId != null && gradeId > 0);
    }

    public boolean isSchool() {
        return (schoolId != null && schoolId > 0);
    }

    public boolean isInstitution() {
        return (institutionId != null && institutionId > 0);
    }
}
