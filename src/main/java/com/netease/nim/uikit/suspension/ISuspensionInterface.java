/*
 * Lets list items supply a section tag and opt into title bands.
 */
package com.netease.nim.uikit.suspension;

public interface ISuspensionInterface {

    String getSuspensionTag();

    boolean isShowSuspension();
}
