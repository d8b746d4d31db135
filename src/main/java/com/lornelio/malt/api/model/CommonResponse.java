/*
 * The common envelope of a server reply: a success flag, a message code, a message text and a
 * total count. Helper methods classify the reply by comparing the message code with known
 * constants.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;
import com.lornelio.malt.api.constants.ResponseCodes;

public class CommonResponse extends BaseReqModel {
    /**
     * Fixes the serialized form of this class, so changes to its fields do not alter the version
     * id that Java serialization checks.
     */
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
     * Compares by calling equals on the constant, so a null msgCode simply gives false.
     */
    public boolean isNeedLogin() {
        return ResponseCodes.NEED_LOGIN.equals(msgCode);
    }

    public boolean isSystemMaintain() {
        return ResponseCodes.SYSTEM_MAINTAIN.equals(msgCode);
    }

    /**
     * Success is decided only by msgCode matching the literal "00000000". The boolean success
     * field is not consulted.
     */
    public boolean isSuccess() {
        return "00000000".equals(msgCode);
    }
}
