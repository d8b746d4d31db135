/*
 * Holds a visibility setting: a type plus the chosen users and children. It can be rebuilt from a
 * stored JSON string, or passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VisibleMO extends BaseReqModel implements Parcelable {

    public int type;
    public List<PersonMO> userList;
    public List<BabyMO> babyList;

    public VisibleMO() {
    }

    // Parses a JSON string; fields stay unset if it is empty or yields null.
    public VisibleMO(String result4Store) {
        if (!TextUtils.isEmpty(result4Store)) {
            VisibleMO tempVisibleData = new Gson().fromJson(result4Store, VisibleMO.class);
            if (tempVisibleData != null) {
                this.type = tempVisibleData.type;
                this.userList = tempVisibleData.userList;
                this.babyList = tempVisibleData.babyList;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // userList is written as a typed list and read back through PersonMO.CREATOR. babyList
        // uses the generic list form, which needs the BabyMO class loader on read.
        dest.writeTypedList(this.userList);
        dest.writeList(this.babyList);
    }

    protected VisibleMO(Parcel in) {
        this.type = in.readInt();
        this.userList = in.createTypedArrayList(PersonMO.CREATOR);
        // babyList is always a new list after unparcelling, and it stays empty if nothing was
        // written.
        this.babyList = new ArrayList<BabyMO>();
        in.readList(this.babyList, BabyMO.class.getClassLoader());
    }

    public static final Parcelable.Creator<VisibleMO> CREATOR = new Parcelable.Creator<VisibleMO>() {
        @Override
        public VisibleMO createFromParcel(Parcel source) {
            return new VisibleMO(source);
        }

        @Override
        public VisibleMO[] newArray(int size) {
            return new VisibleMO[size];
        }
    };
}
