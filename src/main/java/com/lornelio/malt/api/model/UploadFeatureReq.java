/*
 * Sends a list of face features for one child's uuid.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class UploadFeatureReq extends BaseReqModel {
    public String uuid; //宝贝uuid
    public List<UploadFeatureMO> facialFeatureList;
}
