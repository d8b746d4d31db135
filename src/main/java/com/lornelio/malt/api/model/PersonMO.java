/*
 * Holds a person's id, feed id, uid, name, avatar and relation name, and can be built from JSON,
 * from four values, or from an Android Parcel. writeToParcel and the Parcel constructor share one
 * order, a long followed by five strings, and CREATOR joins them for the platform.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lornelio.malt.api.utils.GsonUtils;
import com.lornelio.malt.api.utils.StringBuilderUtil;

public class PersonMO extends BaseReqModel implements Parcelable {
    public long id;
    public String feedId;
    public String uid;
    public String name;
    public String avatar;
    public String relationName;

    public PersonMO() {
    }

    /**
     * Leaves id at 0 and feedId null; only the four display values are set.
     */
    public PersonMO(String uid, String name, String avatar, String relationName) {
        this.uid = uid;
        this.avatar = avatar;
        this.name = name;
        this.relationName = relationName;
    }

    /**
     * Null or empty text leaves all fields at their defaults, and so does a null result from
     * GsonUtils.fromJson. A parsed object has its six fields copied into this one.
     */
    public PersonMO(String mo) {
        if (!TextUtils.isEmpty(mo)) {
            PersonMO newMo = GsonUtils.fromJson(mo, PersonMO.class);
            if (newMo != null) {
                this.id = newMo.id;
                this.feedId = newMo.feedId;
                this.uid = newMo.uid;
                this.name = newMo.name;
                this.avatar = newMo.avatar;
                this.relationName = newMo.relationName;
            }
        }
    }

    public String getRelationName() {
        // A null or empty relation name comes back as ""; any other value is returned unchanged.
        return TextUtils.isEmpty(relationName) ? "" : relationName;
    }

    public String getShowName() {
        // Passes the raw relationName, which may be null, not the "" fallback from
        // getRelationName.
        return StringBuilderUtil.formatShowName(name, relationName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeString(this.feedId);
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.relationName);
    }

    protected PersonMO(Parcel in) {
        this.id = in.readLong();
        this.feedId = in.readString();
        this.uid = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.relationName = in.readString();
    }

    /**
     * Android looks up this field by name when unparceling a PersonMO.
     */
    public static final Parcelable.Creator<PersonMO> CREATOR = new Parcelable.Creator<PersonMO>() {
        @Override
        public PersonMO createFromParcel(Parcel source) {
            return new PersonMO(source);
        }

        @Override
        public PersonMO[] newArray(int size) {
            return new PersonMO[size];
        }
    };
}
