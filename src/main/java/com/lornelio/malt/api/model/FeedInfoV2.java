/*
 * Holds one page of feeds together with a separate list of ad entries.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class FeedInfoV2 extends BaseReqModel {

    public List<FeedInfo> feedList;
    public List<AdFeedInfo> adList;

}
