package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson leaves either field null when its key is absent from the response.
 */
public class TransferRecordData extends BaseReqModel {
    /**
     * 宝贝， data 中可能包含两种时间类型的数据，send 表示入校，take 表示离校， 同时入校离校，返回两条数据
     */

    @SerializedName("sendBabyDailyTransferLog")
    public TransferRecordMO enter; //入校
    @SerializedName("takeBabyDailyTransferLog")
    public TransferRecordMO exit; //离校

}
