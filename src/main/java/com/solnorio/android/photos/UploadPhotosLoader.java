/*
 * Builds and runs one MediaStore query over a single bucket of the external files table. It works
 * like PhotosLoader, but videos are capped by videoMaxS and images can be held to a MIME list. The
 * constructor picks the selection from isVideo and needCheckGif and fills the arguments. load runs
 * the query once and returns the cursor for the caller to close. Only selectionArgs[0] is read, as
 * the bucket id.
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

public class UploadPhotosLoader {

    private Context context;
    private Uri mUri;
    private String[] mProjection;
    private String mSelection;
    private String[] mSelectionArgs;
    private String mSortOrder;
    /**
     * Non-null only while load runs, and guarded by the instance lock.
     */
    CancellationSignal mCancellationSignal;
    /**
     * The duration column is read as milliseconds in createLocalMedia, so 600000 here is ten
     * minutes.
     */
    private long videoMaxS = 600000L;
    /**
     * Zero keeps the lower bound strict, so zero-length videos are excluded.
     */
    private long videoMinS = 0L;
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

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


    /**
     * DESC binds only to DATE_ADDED: rows sort by DATE_TAKEN ascending, and DATE_ADDED descending
     * only breaks ties.
     */
    private static final String ORDER_BY = MediaStore.Files.FileColumns.DATE_TAKEN + "," +
            MediaStore.Files.FileColumns.DATE_ADDED + " DESC";

    /**
     * MIME literals meant to follow a column name. COLLATE NOCASE in the selections makes each
     * upper and lower case pair match the same values.
     */
    public final static String JPG_UPPER_CASE = "='image/JPG'";
    public final static String JPEG_UPPER_CASE = "='image/JPEG'";
    public final static String JPG_LOWER_CASE = "='image/jpg'";
    public final static String JPEG_LOWER_CASE = "='image/jpeg'";
    public final static String WEBP_LOWER_CASE = "='image/webp'";
    public final static String WEBP_UPPER_CASE = "='image/WEBP'";

    public final static String NOT_GIF = "!='image/gif'";
    public final static String NOT_PNG_LOWER_CASE = "!='image/png'";
    public final static String NOT_PNG_UPPER_CASE = "!='image/PNG'";

    public final static String DURATION = "duration";


    /**
     * Always builds the image-and-video query.
     */
    public UploadPhotosLoader(Context context, String[] selectionArgs, boolean needCheckGif) {
        this(context, selectionArgs, true, needCheckGif);
    }


    /**
     * isVideo chooses between the image-and-video and the image-only selection; needCheckGif
     * switches the image MIME filter in either one.
     */
    public UploadPhotosLoader(Context context, String[] selectionArgs, boolean isVideo, boolean needCheckGif) {

        this.context = context;
        this.mSelectionArgs = selectionArgs;
        mUri = QUERY_URI;
        mProjection = PROJECTION;

        if (isVideo) {
            // With videoMaxS 600000 the condition becomes 0 < duration and duration <= 600000. The
            // arguments fill image type, video type and bucket id in that order.
            mSelection = getSelectionArgsForAllMediaCondition(getDurationCondition(0, 0), false, needCheckGif);
            mSelectionArgs = new String[]{
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                    selectionArgs[0]
            };
        } else {
            mSelection = getSelectionArgsForAllImageCondition(false, needCheckGif);
            mSelectionArgs = new String[]{
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    selectionArgs[0]
            };
        }

        mSortOrder = ORDER_BY;
    }


    /**
     * A zero videoMaxS would mean no upper bound. A nonzero exclude can only lower the cap, and a
     * positive filter or videoMinS makes the lower bound inclusive, e.g. filter 5 gives 5 <=
     * duration.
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

    private static String getSelectionArgsForAllMediaCondition(String condition, boolean gif, boolean needCheckGif) {

        // With needCheckGif true, images carry no MIME test, so every image type passes; only the
        // video part keeps the duration condition.
        if (needCheckGif) {
            return "(" +
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                    " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND "
                    + condition + ")" + " AND "
                    + MediaStore.Files.FileColumns.BUCKET_ID + "=? AND "
                    + "_size>0";
        }
        // With needCheckGif false, the image part keeps only JPG, JPEG and WebP MIME types. AND
        // binds tighter than OR, so the video part still needs only its type and duration.
        return "(" +
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                " AND " + "(" + MediaStore.Files.FileColumns.MIME_TYPE + JPG_LOWER_CASE +
                " COLLATE NOCASE" + " OR " + MediaStore.Files.FileColumns.MIME_TYPE +
                JPG_UPPER_CASE + " COLLATE NOCASE" + " OR " + MediaStore.Files.FileColumns.MIME_TYPE +
                JPEG_LOWER_CASE + " COLLATE NOCASE" + " OR " + MediaStore.Files.FileColumns.MIME_TYPE +
                JPEG_UPPER_CASE + " COLLATE NOCASE" + " OR " + MediaStore.Files.FileColumns.MIME_TYPE +
                WEBP_LOWER_CASE + " COLLATE NOCASE" + " OR " + MediaStore.Files.FileColumns.MIME_TYPE +
                WEBP_UPPER_CASE + " COLLATE NOCASE" + ")" +
                " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " AND "
                + condition + ")" + " AND "
                + MediaStore.Files.FileColumns.BUCKET_ID + "=? AND "
                + "_size>0";
    }

    private static String getSelectionArgsForAllImageCondition(boolean gif, boolean needCheckGif) {

        // Image-only query: with needCheckGif true it matches every image type in the bucket, with
        // false the JPG, JPEG and WebP list, and both need a nonzero size.
        if (needCheckGif) {

            return MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
                    + MediaStore.Files.FileColumns.BUCKET_ID + "=? AND "
                    + "_size>0";
        }
        return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                " AND " + "(" + MediaStore.Files.FileColumns.MIME_TYPE + JPG_LOWER_CASE +
                " COLLATE NOCASE" + " OR " + MediaStore.Files.FileColumns.MIME_TYPE + JPG_UPPER_CASE +
                " COLLATE NOCASE" + " OR " + MediaStore.Files.FileColumns.MIME_TYPE + JPEG_LOWER_CASE +
                " COLLATE NOCASE" + " OR " + MediaStore.Files.FileColumns.MIME_TYPE + JPEG_UPPER_CASE +
                " COLLATE NOCASE" + " OR " + MediaStore.Files.FileColumns.MIME_TYPE + WEBP_LOWER_CASE +
                " COLLATE NOCASE" + " OR " + MediaStore.Files.FileColumns.MIME_TYPE + WEBP_UPPER_CASE +
                " COLLATE NOCASE)" + " ) AND "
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
