/*
 * Plain data for one scan: an id, a scan type code and the scan's start and end times.
 */
package com.lornelio.malt.api.model.scan;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Date;

/**
 * 扫一扫信息
 */
public class ScanInfoMO extends BaseReqModel {
    public String uuid;
    public int scanType;// 扫码类型
    public Date scanStartDate;// 扫码开始时间
    public Date scanEndDate;// 扫码结束时间
}
