/*
 * Drives the APK update: download uses the id saved under KEY_DOWNLOAD_ID to decide whether to
 * install a finished file or start again, start queues a download through FileDownloadManager and
 * saves the new id, and installApk hands the downloaded file to the system package installer.
 * DownloadChangeObserver reads the same key and calls installApk.
 */
package com.lornelio.malt.teacher.tv.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.lornelio.malt.api.common.AppUtils;
import com.solnorio.android.common.WeConfigManager;

import java.io.File;

public class UpdateCheckUtils {

    public static final String TAG = "UpdateCheckUtils";

    /**
     * Preference key holding the id of the current update download; -1 means none.
     */
    public static final String KEY_DOWNLOAD_ID = "com.lornelio.malt.teacher.tv100000";
    public static final String KEY_DOWNLOAD_FILE = "dooluu_b_tv";

    /**
     * Three cases: with no saved id it starts a download; with a finished download it dismisses
     * the dialog and installs, restarting only if the install fails; any other state, including -1
     * for an id DownloadManager no longer knows, removes the old entry and restarts.
     */
    public static void download(Context context, String url, String title, String suffix) {
        long id = WeConfigManager.get(KEY_DOWNLOAD_ID, -1L);
        if (id != -1) {
            FileDownloadManager fileDownloadManager = FileDownloadManager.getInstance(context);
            // close first stops the progress polling left from an earlier download.
            fileDownloadManager.close();
            int status = fileDownloadManager.checkStatus(id, true);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                if (UpdateManager.getUpdateManager().mAlertDialog != null) {
                    UpdateManager.getUpdateManager().mAlertDialog.dismiss();
                }
                boolean installed = installApk(context, id);
                if (!installed) {
                    try {
                        // Errors while removing are ignored, so the restart still happens.
                        fileDownloadManager.getDm().remove(id);
                    } catch (Exception ignored) {
                    }
                    start(context, url, title, suffix);
                }
            } else {
                try {
                    fileDownloadManager.getDm().remove(id);
                } catch (Exception ignored) {
                }
                start(context, url, title, suffix);
            }
        } else {
            start(context, url, title, suffix);
        }
    }

    private static void start(Context context, String url, String title, String suffix) {
        FileDownloadManager fileDownloadManager = FileDownloadManager.getInstance(context);
        // The saved id is what download and DownloadChangeObserver later compare against.
        long downloadId = fileDownloadManager.startDownload(url, title,"下载完成后点击打开",suffix);
        WeConfigManager.save(KEY_DOWNLOAD_ID, downloadId);
    }

    /**
     * Returns false when there is no local URI, the file is gone or anything throws, such as when
     * no activity handles the intent; true means the installer was launched, not that installation
     * finished.
     */
    public static boolean installApk(Context context, long apkId) {
        try {
            FileDownloadManager fileDownloadManager = FileDownloadManager.getInstance(context);
            String uri = fileDownloadManager.getDownloadPath(apkId);
            if (TextUtils.isEmpty(uri)) {
                return false;
            }
            File apkFile = new File(Uri.parse(uri).getPath());
            if (!apkFile.exists()) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri contentUri;
                if (AppUtils.isMalt4C()) {
                    contentUri = FileProvider.getUriForFile(context, "com.lornelio.malt.fileprovider", apkFile);
                } else {
                    contentUri = FileProvider.getUriForFile(context, "com.lornelio.malt.teacher.tv.fileprovider", apkFile);
                }
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
          return false;
        }
        return true;
    }

    /**
     * 获取APK程序信息[packageName,versionName...]
     *
     * @param context Context
     * @param path    APK路径
     */
    public static PackageInfo getApkInfo(Context context, String path) {

        // getPackageArchiveInfo yields null when path is not a parsable package archive, and that
        // null is passed back.
        PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (pi != null) {
            return pi;
        }
        return null;
    }

}
