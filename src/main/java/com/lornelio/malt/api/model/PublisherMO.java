/*
 * Holds who published something. It can be rebuilt from a JSON string or passed between Android
 * components as a Parcel.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lornelio.malt.api.utils.GsonUtils;

/**
 * 发布人
 */
public class PublisherMO extends BaseReqModel implements Parcelable {
    public String uid;
    public String name;
    public String avatar;

    public String relationName;

    public PublisherMO() {
    }

    public PublisherMO(String source) {
        // Skips empty input and the literal text null. In those cases, or when parsing yields
        // null, all four fields stay null.
        if (!TextUtils.isEmpty(source) && !"null".equals(source)) {
            PublisherMO parsed = GsonUtils.fromJson(source, PublisherMO.class);
            if (parsed != null) {
                this.uid = parsed.uid;
                this.name = parsed.name;
                this.avatar = parsed.avatar;
                this.relationName = parsed.relationName;
            }
        }
    }

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel. It delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<PublisherMO> CREATOR = new Creator<PublisherMO>() {
        @Override
        public PublisherMO createFromParcel(Parcel in) {
            return new PublisherMO(in);
        }

        @Override
        public PublisherMO[] newArray(int size) {
            return new PublisherMO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in a fixed order, and the Parcel constructor reads them back in that
     * same order. Adding a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.relationName);
    }

    protected PublisherMO(Parcel in) {
        this.uid = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.relationName = in.readString();
    }
}
