/*
 * Shared string keys; SCAN_RESULT labels the decoded text sent to the result route.
 */
package com.lornelio.malt.qrscan.utils;

public class ConstantParams {

    public static final String SCAN_RESULT = "scanResult";

    public static final String SCANNED_CODE = "scanned_code";
}
