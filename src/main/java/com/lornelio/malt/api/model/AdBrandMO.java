/*
 * Brand data, a name and a logo, attached to a feed ad.
 */
package com.lornelio.malt.api.model;

/**
 * AdBrandMO
 * 品牌信息
 *
 */
public class AdBrandMO extends BaseReqModel {
    public String name;

    public String logo;
}
