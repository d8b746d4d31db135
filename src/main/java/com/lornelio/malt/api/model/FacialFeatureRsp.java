package com.lornelio.malt.api.model;

import java.util.List;

/**
 * A response whose data field is a list of lists of upload-feature entries.
 */
public class FacialFeatureRsp extends BaseReqModel {

    public List<List<UploadFeatureMO>> data;
}
