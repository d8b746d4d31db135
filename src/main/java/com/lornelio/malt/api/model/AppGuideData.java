/*
 * Guide data made of task-bar entries and popups, converted to and from JSON with Gson.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * QueryAppGuideData
 * 引导页信息
 *
 */
public class AppGuideData extends BaseReqModel {
    /**
     * taskbarList : []
     * popupList : []
     */
    /** 任务栏数据*/
    @SerializedName("taskbarList")
    public List<TaskBarInfoMO> taskBarList;
    /** 弹窗数据*/
    @SerializedName("popupList")
    public List<AlertInfoMO> alertList;


    public static AppGuideData fromJson(String json) {
        return GsonUtils.fromJson(json, AppGuideData.class);
    }

    /**
     * Serializes with a fresh default Gson, while fromJson goes through GsonUtils, so the two
     * directions need not share settings.
     */
    public String toGson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
