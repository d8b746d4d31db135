/*
 * Holds one task bar entry from the server, and its helpers turn int flags into booleans.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

public class TaskBarInfoMO extends BaseReqModel {

    public long id;
    public long schoolId;
    public long gradeId;
    public long babyId;
    public String type;
    public String showType;
    public String icon;
    public String title;
    public String subtitle;
    public String button;
    public int weights;
    public int alwaysShow;
    public int canClose; //能否关闭
    @SerializedName("jumpurl")
    public String jumpUrl;

    public boolean isClosed = false;

    public boolean isCanClose() {
        // Only the value 1 counts as true; 0 or any other number means the entry cannot be closed.
        return canClose == 1;
    }

    public boolean isAlwaysShow() {
        return alwaysShow == 1;
    }
}
