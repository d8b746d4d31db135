/*
 * Carries one school's identity, address parts, coordinates and chat flag, and moves it between
 * Android components as a Parcelable. A parcel holds no field names, so writeToParcel and the
 * Parcel constructor must touch the fields in the same order and with matching types. CREATOR
 * calls that constructor to rebuild instances. getProvinceArea builds a display string from the
 * three address parts.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SchoolMO extends BaseReqModel implements Parcelable {

    public String id;
    public String schoolId;
    public String avatar;
    public String name;
    public String province;
    public String city;
    public String area;
    public String address;
    public double longitude;

    private double latitude;
    public String telephone;
    public String relation;
    public String relationName;
    public boolean chat; //群聊
    public Long institutionId;
    public String source;
    public String sourceId;

    /**
     * Joins the parts with no separator, and only when all three are non-empty: province "P", city
     * "C", area "" gives "", while "P", "C", "A" gives "PCA".
     */
    public String getProvinceArea() {
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)) {
            return "";
        } else {
            return province + city + area;
        }
    }

    public SchoolMO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.schoolId);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.telephone);
        dest.writeString(this.relation);
        dest.writeString(this.relationName);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.chat ? (byte) 1 : (byte) 0);
        // writeValue keeps a null institutionId distinct from a number, so this Long must be read
        // back with readValue rather than readLong.
        dest.writeValue(this.institutionId);
        dest.writeString(this.source);
        dest.writeString(this.sourceId);
    }

    protected SchoolMO(Parcel in) {
        this.id = in.readString();
        this.schoolId = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.telephone = in.readString();
        this.relation = in.readString();
        this.relationName = in.readString();
        this.chat = in.readByte() != 0;
        this.institutionId = (Long) in.readValue(Long.class.getClassLoader());
        this.source = in.readString();
        this.sourceId = in.readString();
    }

    public static final Parcelable.Creator<SchoolMO> CREATOR = new Parcelable
            .Creator<SchoolMO>() {
        @Override
        public SchoolMO createFromParcel(Parcel source) {
            return new SchoolMO(source);
        }

        @Override
        public SchoolMO[] newArray(int size) {
            return new SchoolMO[size];
        }
    };
}
