/*
 * A generic server reply whose payload of type T is read from the "data" key. It sits next to the
 * same code, info and total fields as the plain response, and helpers test the message code
 * against known values.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;
import com.lornelio.malt.api.constants.ResponseCodes;

public class CommonResult<T> extends BaseReqModel {

    @SerializedName("success")
    public boolean success;

    @SerializedName("total")
    public int total;

    @SerializedName("code")
    public String msgCode;

    @SerializedName("info")
    public String msgInfo;

    /**
     * Gson fills this from "data" using the declared type argument. It stays null when the reply
     * has no data.
     */
    @SerializedName("data")
    public T model;

    /**
     * Sets only the message text. msgCode stays null, so isSuccess on such an object returns
     * false.
     */
    public CommonResult(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    /**
     * As in the plain response, only msgCode is checked here, not the success field.
     */
    public boolean isSuccess() {
        return "00000000".equals(msgCode);
    }

    public boolean isFeedEmpty() {
        return ResponseCodes.USER_NO_FEED_CODE.equals(msgCode);
    }

    /**
     * wechat is unbound or invalid
     */
    public boolean isWeChatInvalid() {
        return "00010105".equals(msgCode);
    }

    @Override
    public String toString() {
        // Lists success, code and info only. total and the payload are left out.
        return "CommonResult{" +
                "success=" + success +
                ", msgCode='" + msgCode +
                "', msgInfo='" + msgInfo + '}';
    }
}
