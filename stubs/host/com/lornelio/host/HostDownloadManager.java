/*
 * Stands in for the device's download provider under Robolectric. Robolectric's
 * ShadowDownloadManager keeps the requests and the status and bytes a test reports for them, but its
 * cursor answers getInt only for the status column; the device's cursor answers getInt for every
 * number column (sizes, id) as well. With `fetch` on (the start), it also does the provider's work:
 * it fetches each enqueued request's URI into its destination, reports the bytes so far and the
 * total while it runs, notifies content://downloads/my_downloads/<id> at each change, and at the
 * end marks it successful (or failed) and sends ACTION_DOWNLOAD_COMPLETE with the id. Tests leave
 * `fetch` off and report the states by hand. Use with @Config(shadows = HostDownloadManager.class).
 */
package com.lornelio.host;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

@Implements(DownloadManager.class)
public class HostDownloadManager extends ShadowDownloadManager {

    /** Whether enqueued requests are fetched, as on a device. */
    public static volatile boolean fetch;

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        if (fetch) {
            new Thread(() -> download(id, Shadow.extract(request)), "download-" + id).start();
        }
        return id;
    }

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        return new CursorWrapper(super.query(query)) {
            @Override
            public int getInt(int column) {
                return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
            }
        };
    }

    /** The provider's download thread: fetches the URI and reports on the main thread. */
    private static void download(long id, ShadowRequest request) {
        long bytes = 0;
        long total = -1;
        try {
            URLConnection c = new java.net.URL(request.getUri().toString()).openConnection();
            total = c.getContentLengthLong();
            File file = new File(request.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    bytes += n;
                    report(id, request, bytes, total, DownloadManager.STATUS_RUNNING);
                }
            }
            report(id, request, bytes, bytes, DownloadManager.STATUS_SUCCESSFUL);
        } catch (Exception e) {
            report(id, request, bytes, total, DownloadManager.STATUS_FAILED);
        }
    }

    private static void report(long id, ShadowRequest request, long bytes, long total, int status) {
        new Handler(Looper.getMainLooper()).post(() -> {
            request.setBytesSoFar(bytes);
            request.setTotalSize(total);
            request.setStatus(status);
            Application app = RuntimeEnvironment.getApplication();
            app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        });
    }
}
