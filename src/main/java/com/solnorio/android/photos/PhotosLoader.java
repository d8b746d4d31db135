/*
 * Builds and runs one MediaStore query for the media of a single bucket on the external files
 * table. The constructor fixes the uri, projection, selection, arguments and sort order. load runs
 * them once through ContentResolverCompat and hands the cursor to the caller, who closes it. Only
 * selectionArgs[0] is used, as the bucket id; the media type numbers for the other placeholders
 * are built in here.
 */
package com.solnorio.android.photos;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContentResolverCompat;
import android.support.v4.os.CancellationSignal;

import java.util.Locale;

public class PhotosLoader {

    private Context context;
    private Uri mUri;
    private String[] mProjection;
    private String mSelection;
    private String[] mSelectionArgs;
    private String mSortOrder;
    /**
     * Non-null only while load is running, and set under the instance lock.
     */
    CancellationSignal mCancellationSignal;
    private long videoMaxS = 0L;
    private long videoMinS = 0L;
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    private static final String DURATION = "duration";

    private static final String NOT_GIF = "!='image/gif'";

    /**
     * DESC binds only to DATE_ADDED: rows sort by DATE_TAKEN ascending, and DATE_ADDED descending
     * only breaks ties.
     */
    private static final String ORDER_BY = MediaStore.Files.FileColumns.DATE_TAKEN + "," +
            MediaStore.Files.FileColumns.DATE_ADDED + " DESC";

    public static final String QUERY_PARAMETER_LIMIT = "limit";

    public static final String QUERY_PARAMETER_OFFSET = "offset";

    private static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.ImageColumns.DURATION,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };

    public PhotosLoader(Context context, String[] selectionArgs) {
        this(context, selectionArgs, false);
    }


    public PhotosLoader(Context context, String[] selectionArgs, boolean isVideo) {

        this.context = context;
        this.mSelectionArgs = selectionArgs;
        mUri = QUERY_URI;
        mProjection = PROJECTION;

        if (isVideo) {
            // With gif false, GIFs are left out of the image branch.
            mSelection = getSelectionArgsForAllMediaCondition(getDurationCondition(0, 0), false);
            // The order matches the placeholders: image type, video type, then bucket id.
            mSelectionArgs = new String[]{
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                    selectionArgs[0]
            };
        } else {
            mSelection = getSelectionArgsForAllImageCondition(false);
            mSelectionArgs = new String[]{
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    selectionArgs[0]
            };
        }

        mSortOrder = ORDER_BY;
    }


    /**
     * With videoMaxS and videoMinS both 0 and no arguments, this yields 0 < duration and duration
     * <= the largest long, so any positive duration matches. A nonzero minimum turns < into <=,
     * and a nonzero exclude lowers the cap.
     */
    private String getDurationCondition(long exclude, long filter) {
        long maxS = this.videoMaxS;
        if (maxS == 0) {
            maxS = Long.MAX_VALUE;
        }
        if (exclude != 0) {
            maxS = Math.min(maxS, exclude);
        }
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d",
                Math.max(filter, this.videoMinS),
                Math.max(filter, this.videoMinS) == 0 ? "" : "=", maxS);
    }

    /**
     * SQL AND binds tighter than OR, so the image test and the video duration test are
     * alternatives, and the bucket and size tests apply to both.
     */
    private static String getSelectionArgsForAllMediaCondition(String condition, boolean gif) {

        return "(" +
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                (gif ? "" : " AND " + MediaStore.Files.FileColumns.MIME_TYPE + NOT_GIF) +
                " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND "
                + condition + ")" + " AND "
                + MediaStore.Files.FileColumns.BUCKET_ID + "=? AND "
                + "_size>0";
    }

    /**
     * Matches images of the bucket with a nonzero size; no MIME test is added.
     */
    private static String getSelectionArgsForAllImageCondition(boolean gif) {

        return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND "
                + MediaStore.Files.FileColumns.BUCKET_ID + "=? AND "
                + "_size>0";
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
                    // getCount forces the query to execute here, so a failure surfaces while the
                    // cursor can still be closed before the exception is rethrown.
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
