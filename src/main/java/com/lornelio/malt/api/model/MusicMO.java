/*
 * Carries one music item's id, link and two names.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class MusicMO extends BaseReqModel{

    /**
     * id : 0
     * url : string
     * enName : string
     * zhName : string
     */

    public int id;
    public String url;
    public String enName;
    public String zhName;

    /**
     * Returns zhName unless it is null or empty, then enName. With zhName "" and enName "Rain",
     * the result is "Rain".
     */
    public String getMusicName(){
        return  TextUtils.isEmpty(zhName)?enName:zhName;
    }
}
