/*
 * A feed image that adds to ImageMO a local file path, feed ids, place and time metadata, and an
 * upload status. The status helpers compare against constants for done, to-do and invalid.
 * Parcelling writes the ImageMO part first and then this class's fields, and reading follows the
 * same order, so both methods must change together.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lornelio.malt.api.constants.Consts;

public class FeedImageMO extends ImageMO implements Parcelable {
    public int id;
    public long localId;
    public String feedId;
    public String localPath;
    public String address;
    public String photoTime;
    public long takeTime;
    /**
     * Only the path constructor sets a status. The other constructors leave it at 0.
     */
    public int status;

    public FeedImageMO() {
    }

    public FeedImageMO(int id) {
        this.id = id;
    }

    /**
     * Images created from a local path start as to-do, so isToDO returns true until the status is
     * changed.
     */
    public FeedImageMO(String localPath) {
        this.localPath = localPath;
        this.status = Consts.IMAGE_STATUS_TODO;
    }

    public boolean isDone() {
        return status == Consts.IMAGE_STATUS_DONE;
    }

    public boolean isToDO() {
        return status == Consts.IMAGE_STATUS_TODO;
    }

    public boolean isInvalid() {
        return status == Consts.IMAGE_STATUS_INVALID;
    }

    public String getLocalPath4Fresco() {
        return !TextUtils.isEmpty(localPath) ? "file://" + localPath : localPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent fields must go first, because the parcel constructor calls super(in) before
        // reading this class's own fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeLong(this.localId);
        dest.writeString(this.feedId);
        dest.writeString(this.localPath);
        dest.writeString(this.address);
        dest.writeString(this.photoTime);
        dest.writeLong(this.takeTime);
        dest.writeInt(this.status);
    }

    protected FeedImageMO(Parcel in) {
        // Lets ImageMO consume its own fields first, which keeps the stream lined up with
        // writeToParcel.
        super(in);
        this.id = in.readInt();
        this.localId = in.readLong();
        this.feedId = in.readString();
        this.localPath = in.readString();
        this.address = in.readString();
        this.photoTime = in.readString();
        this.takeTime = in.readLong();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FeedImageMO> CREATOR = new Parcelable.Creator<FeedImageMO>() {
        @Override
        public FeedImageMO createFromParcel(Parcel source) {
            return new FeedImageMO(source);
        }

        @Override
        public FeedImageMO[] newArray(int size) {
            return new FeedImageMO[size];
        }
    };
}
