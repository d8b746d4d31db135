/*
 * Holds threshold values keyed by the strings 1e-3, 1e-4 and 1e-5, which are not valid Java
 * identifiers.
 */
package com.lornelio.malt.biz.model;

import com.google.gson.annotations.SerializedName;

public class ThresholdInfo extends BaseEnjoyModel {

    /**
     * Gson's SerializedName maps each of these non-identifier keys onto a legal field name.
     */
    @SerializedName("1e-3")
    public float level;//0.001

    @SerializedName("1e-4")
    public float level2;//0.0001

    @SerializedName("1e-5")
    public float level3;//0.00001

}
