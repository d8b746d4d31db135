/*
 * Receives download broadcasts and, when the broadcast's id equals the one saved under
 * UpdateCheckUtils.KEY_DOWNLOAD_ID, installs that APK; if installing fails it dismisses
 * UpdateManager's dialog and resets the saved id to -1.
 */
package com.lornelio.malt.teacher.tv.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnorio.android.common.WeConfigManager;

/**
 * ApkDownLoadObserver
 */
public class DownloadChangeObserver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // The default of -2 differs from the -1 returned for a missing extra, so a broadcast
        // without an id never matches an unsaved key.
        long lastDownId = WeConfigManager.get(UpdateCheckUtils.KEY_DOWNLOAD_ID, -2L);
        if (downloadId == lastDownId) {
            boolean installed = UpdateCheckUtils.installApk(context, lastDownId);
            if (!installed) {
                if (UpdateManager.getUpdateManager().mAlertDialog != null) {
                    UpdateManager.getUpdateManager().mAlertDialog.dismiss();
                }
                WeConfigManager.save(UpdateCheckUtils.KEY_DOWNLOAD_ID, -1L);
            }
        }
    }
}
