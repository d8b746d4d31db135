/*
 * Pairs a permission code with its name and description.
 */
package com.lornelio.malt.api.model;

public class VisibleInfo extends BaseReqModel {
    public int code; //权限code
    public String name; //中文描述
    public String description; //中文描述
}
