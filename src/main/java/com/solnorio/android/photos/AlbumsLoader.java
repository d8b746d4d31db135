/*
 * Queries MediaStore's external files table for image and video rows and returns one cursor row
 * per bucket, with its bucket id, display name and a row id. The caller owns the returned cursor
 * and closes it; PhotoUtils.loadAlbums reads it and closes it.
 */
package com.solnorio.android.photos;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContentResolverCompat;
import android.support.v4.os.CancellationSignal;

public class AlbumsLoader {

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    private static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns._ID
    };
    /**
     * The closing and opening parentheses sit inside the parentheses the query builder puts around
     * the selection, so the WHERE clause ends and GROUP BY 1 follows; column 1 is the first
     * projected column, BUCKET_ID.
     */
    private String mSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
            " OR "
            + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
            + " ) GROUP BY (1";
    private String[] mSelectionArgs = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };
    private CancellationSignal mCancellationSignal;

    public @Nullable
    Cursor load(Context context) {
        synchronized (AlbumsLoader.class) {
            mCancellationSignal = new CancellationSignal();
        }
        try {
            Cursor cursor = ContentResolverCompat.query(context.getContentResolver(),
                    QUERY_URI, PROJECTION, mSelection, mSelectionArgs, null, mCancellationSignal);
            if (cursor != null) {
                try {
                    // getCount forces the query to run now, so a failure closes the cursor before
                    // the exception propagates and the cursor is not leaked.
                    cursor.getCount();
                } catch (RuntimeException ex) {
                    cursor.close();
                    throw ex;
                }
            }
            return cursor;
        } finally {
            synchronized (AlbumsLoader.class) {
                mCancellationSignal = null;
            }
        }
    }

}
