/*
 * Records one user's attention on a class: the user id, the access role and the teacher identity.
 * As a Parcelable, writeToParcel and the Parcel constructor must handle unid, userId, role,
 * relation and relationName in the same order. CREATOR rebuilds instances through that
 * constructor.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherAttentionGradeDMO extends BaseReqModel implements Parcelable {
    private int unid;
    private Long userId;//关注用户的userId
    private String role;// ADMIN  管理员   RELEASE  发布者  VIEW  查看者
    private String relation;//老师角色
    private String relationName;//老师角色中文名称

    public int getUnid() {
        return unid;
    }

    public void setUnid(int unid) {
        this.unid = unid;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unid);
        // userId is a Long that may be null, so it goes through writeValue, which records its
        // type, and must be read back with readValue and the Long class loader.
        dest.writeValue(this.userId);
        dest.writeString(this.role);
        dest.writeString(this.relation);
        dest.writeString(this.relationName);
    }

    public TeacherAttentionGradeDMO() {
    }

    protected TeacherAttentionGradeDMO(Parcel in) {
        // The reading order mirrors writeToParcel exactly, so a new field must be added at the
        // same place on both sides.
        this.unid = in.readInt();
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.role = in.readString();
        this.relation = in.readString();
        this.relationName = in.readString();
    }

    public static final Parcelable.Creator<TeacherAttentionGradeDMO> CREATOR = new Parcelable
            .Creator<TeacherAttentionGradeDMO>() {
        @Override
        public TeacherAttentionGradeDMO createFromParcel(Parcel source) {
            return new TeacherAttentionGradeDMO(source);
        }

        @Override
        public TeacherAttentionGradeDMO[] newArray(int size) {
            return new TeacherAttentionGradeDMO[size];
        }
    };
}
