/*
 * Stands in for the device's download provider cursor under Robolectric. Robolectric's
 * ShadowDownloadManager keeps the requests and the status and bytes a test reports for them, but its
 * cursor answers getInt only for the status column; the device's cursor answers getInt for every
 * number column (sizes, id) as well. Use with @Config(shadows = HostDownloadManager.class).
 */
package com.lornelio.host;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.CursorWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

@Implements(DownloadManager.class)
public class HostDownloadManager extends ShadowDownloadManager {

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
}
