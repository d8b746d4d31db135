/*
 * Groups feed photos for display under one heading, pairing the list with a marker date string, a
 * baby-age caption and an all-items flag.
 */
package com.lornelio.malt.api.model.album;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示时的ShowPhotoMO
 */
public class ShowPhotoMO extends BaseReqModel {
    private boolean isAll;// 是否是全部

    private String strBirthday;// 辅助展示的宝宝时间内容
    private String strData;// 用来做标注作用的时间
    /**
     * Starts as an empty list so getMoList is non-null for new objects; setMoList replaces the
     * reference and can store null.
     */
    private List<FeedPhotoMO> moList = new ArrayList<>();

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public String getStrBirthday() {
        return strBirthday;
    }

    public void setStrBirthday(String strBirthday) {
        this.strBirthday = strBirthday;
    }

    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public List<FeedPhotoMO> getMoList() {
        return moList;
    }

    public void setMoList(List<FeedPhotoMO> moList) {
        this.moList = moList;
    }
}
