/*
 * Pairs the hasBaby flag with the home tab list; tabList stays null if never set.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class HomeTabData extends BaseReqModel {

    public boolean hasBaby;

    public List<HomeTabInfo> tabList;

}
