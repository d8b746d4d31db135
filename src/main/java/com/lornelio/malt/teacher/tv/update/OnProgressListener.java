/*
 * Callback that FileDownloadManager's handler calls with downloaded bytes divided by total bytes.
 */
package com.lornelio.malt.teacher.tv.update;

/**
 * 下载进度回调接口
 */
public interface OnProgressListener {

    void onProgress(float progress);
}
