/*
 * Models one comment on a feed: its author, the reply target, the text and the creation time. It
 * can be sent between Android components as a Parcelable, and it can hand back its two people as
 * JSON strings. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them. Any change to one side must be mirrored on the other.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lornelio.malt.api.utils.GsonUtils;

import java.util.Date;

public class CommentMO extends BaseReqModel implements Parcelable {
    public long localId;
    public String feedId;
    public String id;
    public Date createTime;
    public String content;
    public PersonMO fromUser;
    public PersonMO toUser;

    /**
     * A comment counts as a reply only when toUser exists and has a non-empty uid. A toUser object
     * with an empty uid is treated as a plain comment.
     */
    public boolean isReplay() {
        return toUser != null && !TextUtils.isEmpty(toUser.uid);
    }

    /**
     * Returns "" rather than JSON "null" when there is no author. Callers can test for emptiness.
     */
    public String getFromUserJson() {
        return fromUser != null ? GsonUtils.toJson(fromUser) : "";
    }

    public String getToUserJson() {
        return toUser != null ? GsonUtils.toJson(toUser) : "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.localId);
        dest.writeString(this.feedId);
        dest.writeString(this.id);
        // Null is encoded as -1 because a primitive long cannot carry null. The parcel constructor
        // maps -1 back to null.
        dest.writeLong(createTime != null ? createTime.getTime() : -1);
        dest.writeString(this.content);
        // The two people are written as Serializable, so PersonMO must stay Serializable for
        // parcelling to work.
        dest.writeSerializable(this.fromUser);
        dest.writeSerializable(this.toUser);
    }

    public CommentMO() {
    }

    protected CommentMO(Parcel in) {
        this.localId = in.readLong();
        this.feedId = in.readString();
        this.id = in.readString();
        // The time is read into a temporary first so the -1 sentinel can be turned back into a
        // null createTime.
        long temp = in.readLong();
        this.createTime = temp == -1 ? null : new Date(temp);
        this.content = in.readString();
        this.fromUser = (PersonMO) in.readSerializable();
        this.toUser = (PersonMO) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentMO> CREATOR = new Creator<CommentMO>() {
        @Override
        public CommentMO createFromParcel(Parcel source) {
            return new CommentMO(source);
        }

        @Override
        public CommentMO[] newArray(int size) {
            return new CommentMO[size];
        }
    };
}
