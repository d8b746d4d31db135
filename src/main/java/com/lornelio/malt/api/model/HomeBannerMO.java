/*
 * Holds a home banner in public fields; isValid accepts it only when icon, content and
 * contentColor are all non-empty.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class HomeBannerMO extends BaseReqModel {

    public String bannerId;

    public String icon;

    public String content;

    public String jumpurl;

    public String contentColor;

    public int canClose;


    /**
     * bannerId, jumpurl and canClose play no part in this check.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(contentColor);
    }
}
