/*
 * Queries MediaStore's external Images table for the rows of one bucket, optionally one page at a
 * time. Each constructor fixes the uri, projection, BUCKET_ID selection and sort order. load runs
 * the query once and returns the cursor, which the caller closes. selectionArgs must hold the
 * bucket id for the single placeholder.
 */
package com.solnorio.android.photos;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContentResolverCompat;
import android.support.v4.os.CancellationSignal;

public class VideosLoader {

    private Context context;
    private Uri mUri;
    private String[] mProjection;
    private String mSelection;
    private String[] mSelectionArgs;
    private String mSortOrder;
    /**
     * Non-null only while load runs, and set under the instance lock.
     */
    CancellationSignal mCancellationSignal;

    public static final String QUERY_PARAMETER_LIMIT = "limit";
    public static final String QUERY_PARAMETER_OFFSET = "offset";

    /**
     * DATE_ADDED comes from FileColumns, which names the same date_added column as the image
     * columns.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_TAKEN

    };

    /**
     * DESC binds only to DATE_ADDED: rows sort by DATE_TAKEN ascending, and DATE_ADDED descending
     * only breaks ties.
     */
    private static final String ORDER_BY = MediaStore.Images.ImageColumns.DATE_TAKEN + "," +
            MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";

    private static final String SELECTION = MediaStore.Video.Media.BUCKET_ID + " = ?";


    public VideosLoader(Context context, String[] selectionArgs) {

        this.context = context;
        this.mSelectionArgs = selectionArgs;
        // With no limit parameter, the whole bucket comes back in one cursor.
        mUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        mProjection = PROJECTION;
        mSelection = SELECTION;
        mSelectionArgs = selectionArgs;
        mSortOrder = ORDER_BY;
    }

    /**
     * Appends "limit=offset,showCount" to the uri. In SQLite's LIMIT a,b form, a is the offset
     * and b the row count, so 40 and 20 skip 40 rows and return 20.
     */
    public VideosLoader(Context context, String[] selectionArgs, int offset, int showCount) {

        this.context = context;
        this.mSelectionArgs = selectionArgs;
        // The query is set encoded, so offset and showCount go into the uri as they are; plain
        // ints need no escaping.
        mUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().encodedQuery(QUERY_PARAMETER_LIMIT + "=" + offset + "," + showCount).build();
        mProjection = PROJECTION;
        mSelection = SELECTION;
        mSelectionArgs = selectionArgs;
        mSortOrder = ORDER_BY;
    }


    public @Nullable
    Cursor load() {
        synchronized (this) {
            mCancellationSignal = new CancellationSignal();
        }
        try {
            Cursor cursor = ContentResolverCompat.query(context.getContentResolver(),
                    mUri, mProjection, mSelection, mSelectionArgs, mSortOrder, mCancellationSignal);
            if (cursor != null) {
                try {
                    // getCount forces the query to execute here, so a failure closes the cursor
                    // before the exception is rethrown.
                    cursor.getCount();
                } catch (RuntimeException ex) {
                    cursor.close();
                    throw ex;
                }
            }
            return cursor;
        } finally {
            synchronized (this) {
                mCancellationSignal = null;
            }
        }
    }


}
