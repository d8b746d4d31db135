/*
 * Serializable response holder whose snake_case public field names act as keys when it is mapped
 * by name, with the thresholds held in a nested object.
 */
package com.lornelio.malt.biz.model;

public class FacePlusRsp extends BaseEnjoyModel {

    public String request_id;
    public long time_used;
    public float confidence;
    public ThresholdInfo thresholds;
}
