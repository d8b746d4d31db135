/*
 * Checks a server for a newer app build and drives a TV-remote update dialog through download and
 * install. getVersion waits briefly, then checkNewVersion queries the server and stores the size,
 * name and URL from the reply in shared fields. It then calls showCheckingDialog, which binds the
 * dialog views to fields that setDialogView and the progress callback later reuse. In the dialog,
 * the remote's confirm key first starts a download. When progress reaches 100 percent, mUpdataType
 * becomes 1 and the same key installs the package by its saved download id.
 */
package com.lornelio.malt.teacher.tv.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.malt.api.impl.SyncApi;
import com.lornelio.malt.api.model.VersionMO;
import com.lornelio.malt.teacher.tv.R;
import com.lornelio.malt.teacher.tv.app.TvApp;
import com.lornelio.malt.teacher.tv.utils.Tools;
import com.solnorio.android.common.WeConfigManager;
import com.solnorio.android.common.WeToast;
import com.solnorio.android.permission.CheckPermission;
import com.solnorio.android.permission.listeners.PermissionListener;
import com.solnorio.android.retrofit.ILifecycleTask;
import com.solnorio.android.retrofit.WeRxSchedulers;

import java.io.File;
import java.math.BigDecimal;

public class UpdateManager {
    public static final String KEY_DOWNLOAD_ID = "downloadId"; // 下载ID
    /**
     * One instance serves every caller of getUpdateManager, so fields such as versionMO and the
     * dialog views are shared between callers.
     */
    private static UpdateManager sUpdateManager;
    private String versionName;
    /**
     * Package size rounded down to one decimal, shown in the dialog title followed by "M".
     */
    private double apkSize;
    /**
     * Download address from the last valid server reply; stays empty until one arrives.
     */
    private String downUrl = "";
    private VersionMO versionMO;

    private UpdateManager() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static UpdateManager getUpdateManager() {
        if (sUpdateManager == null) {
            if (sUpdateManager == null) {
                sUpdateManager = new UpdateManager();
            }
        }
        return sUpdateManager;
    }

    /**
     * 获取新版本
     *
     * @param context 上下文
     */
    public void getVersion(final Activity context) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread; the check then starts 300 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkNewVersion(context);
            }
        }, 300);
    }

    public AlertDialog mAlertDialog;
    private int mUpdataType; // 更新类型  0：下载更新  1：安装更新
    private TextView mMandatorySubmit; // 确认按钮
    private LinearLayout llProgress; // 下载进度视图
    private ProgressBar pbDownload; // 下载进度
    private TextView tvProgress; // 进度文本
    private TextView mTitle; // 版本号
    private TextView mContent; // 内容
    private ImageView ivCloose;
    private LinearLayout mLl_update_result;//下载对话框

    /**
     * 弹出有新版本可以安装
     *
     * @param infoStr         新版本的更新日志
     * @param forceUpdateFlag true＝强制更新，否则不是
     */
    private void showCheckingDialog(final Activity mActivity, String infoStr, final boolean forceUpdateFlag) {
        // Nothing is built for a missing or finishing activity, and the view fields then keep
        // whatever they held before.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        this.infoStr = infoStr;
        mAlertDialog = new AlertDialog.Builder(mActivity).create();
        mAlertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // show() comes before setContentView on the window because an AlertDialog installs its own
        // layout when first shown; content set earlier would be replaced.
        mAlertDialog.show();
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        mAlertDialog.getWindow().setContentView(R.layout.custom_dialog_new);
        ivCloose = mAlertDialog.getWindow().findViewById(R.id.iv_cloose);
        mMandatorySubmit = mAlertDialog.getWindow().findViewById(R.id.dialog_mandatory_submit);
        llProgress = mAlertDialog.getWindow().findViewById(R.id.ll_progress);
        pbDownload = mAlertDialog.getWindow().findViewById(R.id.pb_download);
        tvProgress = mAlertDialog.getWindow().findViewById(R.id.tv_progress);
        mTitle = mAlertDialog.getWindow().findViewById(R.id.tv_title);
        mContent = mAlertDialog.getWindow().findViewById(R.id.tv_content);
        mLl_update_result = mAlertDialog.getWindow().findViewById(R.id.ll_update_result);
        // Example: a name of "V2.1" and a size of 12.3 give a title ending in "V2.1 (12.3M)".
        mTitle.setText("发现新版本" + versionName + " (" + apkSize + "M)");
        mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every key-up is consumed and actions run only on key-down; this also blocks the
                // dialog's own back handling, which cancels on key-up, so back closes the dialog
                // only through the explicit dismiss below.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                int i = event.getKeyCode();
                if (i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // Confirm acts only with storage write permission; without it a request is
                    // made and the key is still consumed, so the user presses again after
                    // granting.
                    if (isPermissionGranted(mActivity)) {
                        if (mUpdataType == 0) {
                            // The button is hidden as soon as the download starts, so repeated
                            // confirm presses in download mode start nothing more.
                            if (mMandatorySubmit.getVisibility() == View.VISIBLE) {
                                mMandatorySubmit.setVisibility(View.GONE);
                                llProgress.setVisibility(View.VISIBLE);
                                WeToast.show(mActivity, "开始下载...");
                                UpdateCheckUtils.download(mActivity, downUrl,
                                        mActivity.getResources().getString(R.string.app_name),
                                        versionMO.getNewVersionName());
                            }
                        } else if (mUpdataType == 1) {
                            // Installs the package for the saved download id, passing -2 when no
                            // id is stored.
                            long downloadId = WeConfigManager.get(UpdateCheckUtils.KEY_DOWNLOAD_ID, -2L);
                            UpdateCheckUtils.installApk(mActivity, downloadId);
                        }
                    } else {
                        onRequestPermissions(mActivity);
                    }
                    return true;
                } else if (i == KeyEvent.KEYCODE_BACK) {
                    // For forced updates back does nothing here; with false returned on key-down
                    // and key-up consumed above, the dialog stays open.
                    if (!forceUpdateFlag) {
                        mAlertDialog.dismiss();
                    }
                }
                return false;
            }
        });
        // Both branches turn literal backslash-n sequences in the log into line breaks, hide the
        // close icon and keep focus off the button; they differ only in outside-touch cancelling
        // and the button text.
        if (forceUpdateFlag) {
            mLl_update_result.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(infoStr.replace("\\n", "\n"));
            //不可取消更新
            mAlertDialog.setCanceledOnTouchOutside(false);
            ivCloose.setVisibility(View.INVISIBLE);
            mMandatorySubmit.setText(R.string.update_now_string);
            mMandatorySubmit.setFocusable(false);
            mMandatorySubmit.setFocusableInTouchMode(false);
        } else {
            mLl_update_result.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(infoStr.replace("\\n", "\n"));
            //可取消更新
            mAlertDialog.setCanceledOnTouchOutside(true);
            ivCloose.setVisibility(View.INVISIBLE);
            mMandatorySubmit.setText(R.string.confirm_the_update);
            mMandatorySubmit.setFocusable(false);
            mMandatorySubmit.setFocusableInTouchMode(false);
        }
        // Progress is a fraction, so 0.456 gives 45 percent. Once percent reaches 100, which needs
        // a progress of at least 1.0, the button reappears with install text and mUpdataType
        // becomes 1, switching the confirm key from download to install.
        FileDownloadManager.getInstance(mActivity).setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(final float progress) {
                int percent = (int) (progress * 100f);
                pbDownload.setProgress(percent);
                tvProgress.setText("正在下载 " + percent + "%");
                // A null versionMO closes the dialog instead of updating it further.
                if (versionMO == null) {
                    mAlertDialog.dismiss();
                } else if (percent == 100) {
                    mMandatorySubmit.setVisibility(View.VISIBLE);
                    mMandatorySubmit.setText("按遥控器确定键立即安装");
                    mUpdataType = 1;
                    llProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 判断已下载的安装包是否不存在
     *
     * @param context 上下文
     */
    private boolean isDownloadedApkMissing(final Context context) {
        // Reads the stored download id (-1 when none) and reports the package missing when the
        // download manager has no path for it or no file exists at that path.
        long downloadId = WeConfigManager.get(KEY_DOWNLOAD_ID, -1L);
        String localUrl = FileDownloadManager.getInstance(context).getDownloadPath(downloadId);
        if (TextUtils.isEmpty(localUrl)) {
            return true;
        }

        // The stored location is a URI string, so only its path part is checked on the file
        // system.
        File file = new File(Uri.parse(localUrl).getPath());
        if (!file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 设置对话框的显示
     *
     * @param hasNewVersion true为有新版本，false为已是最新版本
     */
    private void setDialogView(boolean hasNewVersion) {
        // Must run after showCheckingDialog, which binds the view fields used here.
        mLl_update_result.setVisibility(View.VISIBLE);
        if (hasNewVersion) {
            // Overwrites the title set by showCheckingDialog, here without a space before the
            // size, and reloads the log text from versionMO.
            mTitle.setText("发现新版本" + versionName + "(" + apkSize + "M)");
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(versionMO.getUpdateDescription().replace("\\n", "\n"));
        } else {
            mTitle.setText("已是最新版本无需升级");
            mMandatorySubmit.setText("确定");
            mContent.setVisibility(View.GONE);
        }
    }

    /**
     * APP版本比较
     */
    private void checkNewVersion(final Activity mActivity) {
        // onTask makes the request and stores the reply in versionMO; onDone then reads that
        // field, so the dialog is built only from a completed reply. Errors reach the empty
        // onError and no dialog appears.
        WeRxSchedulers.doTask(new ILifecycleTask() {
            @Override
            public void onTask() throws Exception {
                // Sends the platform name and the installed version code as a string.
                versionMO = SyncApi.updateApp("ANDROID", Tools.getVersionCode(TvApp.getAppContext()) + "");
            }

            @Override
            public void onDone() {
                // Only a non-null finishing activity stops here; a null activity continues and is
                // then turned away by showCheckingDialog.
                if (mActivity != null && mActivity.isFinishing()) {
                    return;
                }
                if (versionMO == null || !versionMO.isValid()) {
                    return;
                }
                // Example: an apkSize of 12345 divided by 1000 gives 12.345, which is floored to
                // 12.3.
                apkSize = saveOneBitOne((double) (versionMO.getApkSize() / 1000.f));//Double型保留一位小数
                versionName = "V" + versionMO.getNewVersionName();
                downUrl = versionMO.getApkUrl();
                // Forced update is checked first, so a reply with both flags gets the forced
                // dialog; a reply with neither flag shows nothing.
                if (versionMO.isForceUpdate()) {
                    showCheckingDialog(mActivity, versionMO.getUpdateDescription(), true);
                } else if (versionMO.isIsUpdate()) {
                    needUpdate = true;
                    //普通提示更新
                    showCheckingDialog(mActivity, versionMO.getUpdateDescription(), false);
                    //设定显示的view
                    setDialogView(needUpdate);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private boolean isPermissionGranted(Context mContext) {
        // The confirm key requires this single permission before it downloads or installs.
        return PermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void onRequestPermissions(Context mContext) {
        // Both result callbacks are empty, so granting starts nothing by itself; the next confirm
        // press checks again and proceeds.
        CheckPermission.from(mContext)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                }).check();
    }

    /**
     * Set to true when a normal update is offered and passed to setDialogView; nothing here sets
     * it back to false.
     */
    private boolean needUpdate = false;
    /**
     * Update log text last passed to showCheckingDialog.
     */
    private String infoStr;

    /**
     * double 型保留一位小数
     *
     * @param d Double值
     */
    public static Double saveOneBitOne(Double d) {
        // new BigDecimal(double) keeps the exact binary value, and floor rounding moves toward
        // negative infinity: 12.39 becomes 12.3 and -1.25 becomes -1.3. A null argument throws
        // NullPointerException when unboxed.
        BigDecimal bigDecimal = new BigDecimal(d);
        //保留1位小数
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_FLOOR);
        d = bigDecimal.doubleValue();
        return d;
    }
}
