/*
 * Wraps the system DownloadManager in one shared instance: some methods queue image or video
 * downloads into DCIM subfolders, one writes a Bitmap into DCIM/Camera and registers it with the
 * gallery, and startDownload queues an APK into the public Downloads folder. For the APK,
 * startDownload first tears down the previous observer and scheduler, then registers a
 * ContentObserver on the downloads provider. Each change it reports schedules a once-a-second poll
 * that reads bytes and status and posts them to downLoadHandler, which passes the fraction to the
 * OnProgressListener. downloadId, the scheduler and the observer are shared state that each
 * startDownload overwrites; close stops polling and drops pending progress messages.
 */
package com.lornelio.malt.teacher.tv.update;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.lornelio.malt.teacher.tv.app.TvApp;
import com.lornelio.malt.teacher.tv.utils.Tools;
import com.solnorio.android.common.WeToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 文件下载管理
 */
public class FileDownloadManager {

    /**
     * Id of the APK download from the latest startDownload; updateProgress polls it.
     */
    private long downloadId;

    /**
     * Created on the first getInstance call and reused afterwards; the Context given to later
     * calls is ignored.
     */
    private static FileDownloadManager instance;

    private DownloadManager dm;

    private OnProgressListener onProgressListener;

    /**
     * Application context, so the long-lived instance keeps no Activity alive; used for toasts,
     * the content resolver and observer registration.
     */
    private Context context;

    /**
     * Replaced by each DownloadProgressObserver constructor, so once per startDownload; close
     * shuts down whichever one is current.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Observer registered by the latest startDownload; null until the first one.
     */
    private DownloadProgressObserver downloadObserver;

    private FileDownloadManager(Context context) {
        dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context = context.getApplicationContext();
    }

    public static FileDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloadManager(context);
        }
        return instance;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void startDownloadImg(String url) {
        // A null or empty url returns at once, with no toast.
        if (TextUtils.isEmpty(url)||TextUtils.isEmpty(url)) return;

        File cacheFile = null;
        // Relative folder string used only for the existence check and the toast text; the real
        // destination is set on the request, relative to the public DCIM directory.
        String dirPath = Environment.DIRECTORY_DCIM + "/dooluu/";
        // Named by the current time in milliseconds, so two calls in the same millisecond share a
        // name.
        String filename = System.currentTimeMillis() + ".jpg";
        try {
            cacheFile = new File(dirPath + filename);
            if (cacheFile.exists()) {
                Toast.makeText(context, "文件已存在", Toast.LENGTH_SHORT).show();
                return;
            }

            DownloadManager.Request request;
            request = new DownloadManager.Request(Uri.parse(url));
            // The title passes the current time in seconds, as a string, to Tools.getStrTime with
            // the pattern yyMMddHHmmss and appends .jpg; it is separate from the file name.
            request.setTitle("" + Tools.getStrTime("" + System.currentTimeMillis() / 1000, "yyMMddHHmmss") + ".jpg");
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("image/jpg");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, "dooluu/" + filename);
            // HONEYCOMB is API 11, so this applies from API 12 on; the notification stays visible
            // during the download and after it completes.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            // enqueue only queues the download, so the toast below appears before any bytes arrive
            // and whether or not the download later succeeds.
            dm.enqueue(request);
            WeToast.show(context, "已保存至手机目录：" + dirPath);
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    /**
     * Same flow as startDownloadImg, but the file goes under DCIM/Camera and the existence check
     * uses an absolute path on external storage.
     */
    public void downloadImg2Gallery(String url){
        if (TextUtils.isEmpty(url)||TextUtils.isEmpty(url)) return;

        File cacheFile = null;
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String filename = System.currentTimeMillis() + ".jpg";
        try {
            cacheFile = new File(dirPath + filename);
            if (cacheFile.exists()) {
                Toast.makeText(context, "文件已存在", Toast.LENGTH_SHORT).show();
                return;
            }

            DownloadManager.Request request;
            request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle("" + Tools.getStrTime("" + System.currentTimeMillis() / 1000, "yyMMddHHmmss") + ".jpg");
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("image/jpg");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, "Camera/" + filename);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            dm.enqueue(request);
            WeToast.show(context, "已保存至手机目录：" + dirPath);
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    /**
     * Videos are named by url.hashCode(), so repeating a URL gives the same name and the existence
     * check stops the second download; a negative hash gives a name such as -12345.mp4.
     */
    public void startDownloadVideo(String url) {
        if (TextUtils.isEmpty(url)||TextUtils.isEmpty(url)) return;

        File cacheFile = null;
        String dirPath = Environment.DIRECTORY_DCIM + "/dooluu/";
        String filename = url.hashCode() + ".mp4";
        try {
            // Unlike the image methods, this check resolves against the public DCIM directory, the
            // same place the request writes to.
            cacheFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "dooluu/" + filename);
            if (cacheFile.exists()) {
                Toast.makeText(context, "文件已存在", Toast.LENGTH_SHORT).show();
                return;
            }

            DownloadManager.Request request;
            request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle("" + Tools.getStrTime("" + System.currentTimeMillis() / 1000, "yyMMddHHmmss") + ".mp4");
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("video/mp4");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, "dooluu/" + filename);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            dm.enqueue(request);
            WeToast.show(context, "已保存至手机目录：" + dirPath);
        } catch (Exception w) {
            w.printStackTrace();

        }
    }

    /**
     * Gallery variant of startDownloadVideo: the same hash-based name, written under DCIM/Camera.
     */
    public void downloadVideo2Gallery(String url) {
        if (TextUtils.isEmpty(url)||TextUtils.isEmpty(url)) return;

        File cacheFile = null;
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String filename = url.hashCode() + ".mp4";
        try {
            cacheFile = new File(dirPath + filename);
            if (cacheFile.exists()) {
                Toast.makeText(context, "文件已存在", Toast.LENGTH_SHORT).show();
                return;
            }

            DownloadManager.Request request;
            request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle("" + Tools.getStrTime("" + System.currentTimeMillis() / 1000, "yyMMddHHmmss") + ".mp4");
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("video/mp4");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, "Camera/" + filename);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            dm.enqueue(request);
            WeToast.show(context, "已保存至手机目录：" + dirPath);
        } catch (Exception w) {
            w.printStackTrace();

        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to DCIM/Camera, adds it to the MediaStore and asks
     * the media scanner to index the file; it runs on the calling thread and needs no instance.
     */
    public static void saveBmp2Gallery(Context context,Bitmap bmp) {
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        // 首先保存图片
        File filePic = null;

        String fileName = null;
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            new File(dirPath).mkdirs(); // a TV has no camera app to make DCIM/Camera
            filePic = new File(dirPath, System.currentTimeMillis()+ ".jpg");
            fileName = filePic.toString();
            fos = new FileOutputStream(fileName);
            // saved is true only if compress reports success; an exception before this line leaves
            // it false.
            saved = bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block always runs: it closes the stream first, then a false saved throws
            // an IOException that the inner catch turns into a failure toast, skipping the gallery
            // steps.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (!saved) {
                    throw new IOException("bitmap not written: " + fileName);
                }
                // 其次把文件插入到系统图库
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        bmp, fileName, null);
                // 最后通知图库更新
                Uri uri = Uri.fromFile(filePic);
                // The scan request makes the file at filePic show in the gallery; insertImage
                // above works from the bitmap itself and uses fileName only as its title.
                context.sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                WeToast.show(context, "已保存至手机目录：" + dirPath);
            } catch (IOException e) {
                e.printStackTrace();
                WeToast.show(context, "保存失败");
            }
        }
    }

    /**
     * Returns the COLUMN_LOCAL_URI string for the id, which is a URI rather than a plain path, or
     * null when DownloadManager has no row for it; the cursor is closed in every case.
     */
    public String getDownloadPath(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cur = null;
        try {
            cur = dm.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    return cur.getString(cur.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                }
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return null;
    }

    public DownloadManager getDm() {
        return dm;
    }

    /**
     * Returns the DownloadManager status for the id, or -1 when there is no row or the query
     * throws. With showStatus, a failed download is removed and a toast is shown, and a finished
     * one gets a toast; pending, running and paused states only return their code.
     */
    public int checkStatus(long downloadId, boolean showStatus) {
        int status = -1;
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = dm.query(query);
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                case DownloadManager.STATUS_FAILED:
                    if (showStatus) {
                        dm.remove(downloadId);
                        WeToast.show(TvApp.getAppContext(), "下载失败");
                    }
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    if (showStatus) {
                        WeToast.show(TvApp.getAppContext(), "下载完成");
                    }
                    break;
                }
            }
            cursor.close();
        } catch (Exception w) {
            w.printStackTrace();
        }
        return status;
    }

    /**
     * Queues the APK into the public Downloads folder and returns the new id. For example, suffix
     * "7" gives Download/dooluu_b_tv7_.apk, and any file already at that path is deleted first.
     */
    public long startDownload(String url, String title, String des, String suffix) {
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        if (!directory.endsWith(File.separator)) {
            directory = directory + File.separator;
        }
        String fileName = directory + UpdateCheckUtils.KEY_DOWNLOAD_FILE + suffix + "_" + ".apk";
        File apkFile = new File(fileName);
        if (apkFile.exists()) {
            apkFile.delete();
        }
        unregisterContentObserver(); // a download started before keeps no observer or progress thread
        // close must run before the new observer is built: the observer's constructor replaces
        // scheduledExecutorService, so closing afterwards would shut down the new scheduler and
        // leave the old one running.
        close();
        downloadObserver = new DownloadProgressObserver();
        registerContentObserver();
        // 创建request对象
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        setNotification(title, des, request);
        // 设置储存目录
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, UpdateCheckUtils.KEY_DOWNLOAD_FILE + suffix + "_" + ".apk");
        }

        // 通过enqueue方法获得的downloadId来查看下载状态，也可以查询所有的下载列表
        downloadId = dm.enqueue(request);
        return downloadId;
    }

    private void setNotification(String title, String des, DownloadManager.Request request) {
        request.setTitle(title);
        request.setDescription(des);

        request.setVisibleInDownloadsUi(true);
        request.setMimeType("application/vnd.android.package-archive");

        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    }

    private void registerContentObserver() {
        if (downloadObserver != null) {
            context.getContentResolver()
                    .registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                            true, downloadObserver);
        }
    }

    /**
     * Bound to downLoadHandler, so onChange runs on that handler's thread; building one also
     * creates a fresh single-thread scheduler.
     */
    private class DownloadProgressObserver extends ContentObserver {

        public DownloadProgressObserver() {
            super(downLoadHandler);
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            // Each onChange schedules another poll that starts at once and repeats every second on
            // the same thread; each such task keeps running until close shuts the scheduler down.
            scheduledExecutorService
                    .scheduleAtFixedRate(progressRunnable, 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Runs on the scheduler thread; updateProgress hands the result to downLoadHandler instead of
     * calling the listener directly.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    public static final int HANDLE_DOWNLOAD = 1;

    @SuppressLint("HandlerLeak")
    public Handler downLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 is bytes so far and arg2 the total, which is -1 until known; the checks drop
            // such messages and avoid dividing by zero. For example, 5242880 of 10485760 bytes
            // reports 0.5.
            if (onProgressListener != null
                    && HANDLE_DOWNLOAD == msg.what
                    && msg.arg1 >= 0 && msg.arg2 > 0) {
                onProgressListener.onProgress((float) msg.arg1 / (float) msg.arg2);
            }
        }
    };

    private void updateProgress() {
        // The status travels in obj as a boxed Integer; the handler does not read it.
        int[] bytesAndStatus = getBytesAndStatus(downloadId);
        downLoadHandler
                .sendMessage(downLoadHandler
                        .obtainMessage(HANDLE_DOWNLOAD, bytesAndStatus[0],
                                bytesAndStatus[1], bytesAndStatus[2]));
    }

    /**
     * 通过query查询下载状态，包括已下载数据大小，总大小，下载状态
     */
    private int[] getBytesAndStatus(long downloadId) {
        // When no row exists, the defaults -1, -1 and 0 are returned, and the handler discards
        // them because arg1 is negative.
        int[] bytesAndStatus = new int[] { -1, -1, 0 };
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = dm.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(
                        c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    // 注销ContentObserver
    public void unregisterContentObserver() {
        // Detaches the current observer but leaves the field set; startDownload calls this before
        // registering a new one.
        if (downloadObserver != null) {
            context.getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    public void close() {
        // By default, shutting down a scheduled executor cancels its periodic polls, and removing
        // queued messages keeps a late update from reaching the listener; the observer stays
        // registered.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }
        if (downLoadHandler != null) {
            downLoadHandler.removeCallbacksAndMessages(null);
        }
    }
}
