package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

public class CommonResponse extends BaseReqModel {
    private static final long serialVersionUID = 5898848401412839193L;

    @SerializedName("success")
    public boolean success;

    @SerializedName("code")
    public String msgCode;

    @SerializedName("info")
    public String msgInfo;

    @SerializedName("total")
    public int total;

    /**
     * Each check compares msgCode as an exact string; a null code matches none, and the success
     * field is not consulted.
     */
    public boolean isNeedLogin() {
        return "88888888".equals(msgCode);
    }

    public boolean isSystemMaintain() {
        return "12345678".equals(msgCode);
    }

    public boolean isSuccess() {
        return "00000000".equals(msgCode);
    }
}
