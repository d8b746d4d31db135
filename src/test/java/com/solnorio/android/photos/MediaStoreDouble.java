/*
 * Serves queries and inserts from a private in-memory SQLite database and picks the table or view
 * from substrings of the URI path. delete and update change nothing, and getType returns null.
 * onCreate must run before any query or insert, and shutdown closes the database.
 */
package com.solnorio.android.photos;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Stands in for the device's media provider (authority "media"), which Robolectric lacks: an
 * in-memory SQLite "files" table (external/file; external/images/media[/id] shows its images)
 * and a "thumbnails" table (external/images/thumbnails). Rows come in through insert
 * (files or thumbnails); a
 * "limit" query parameter limits the rows, as on the device.
 */
public class MediaStoreDouble extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, width INTEGER,"
                + " height INTEGER, latitude DOUBLE, longitude DOUBLE, duration INTEGER, date_added INTEGER,"
                + " datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT, media_type INTEGER, _size INTEGER)");
        // images is a view of the files rows with media_type 1, so image queries see rows that
        // were inserted through the files URI.
        db.execSQL("CREATE VIEW images AS SELECT * FROM files WHERE media_type=1");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, width INTEGER, height INTEGER)");
        return true;
    }

    private static String table(Uri uri) {
        String path = uri.getPath();
        // thumbnails is tested first because its path also contains /images/. For example,
        // external/images/media/3 maps to images, and external/file maps to files.
        return path.contains("/thumbnails") ? "thumbnails" : path.contains("/images/") ? "images" : "files";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(table(uri));
        // A trailing numeric segment after /media/ narrows the query to that row id; for example,
        // .../images/media/1 adds _id=1.
        if (uri.getPath().matches(".*/media/\\d+")) {
            qb.appendWhere("_id=" + uri.getLastPathSegment());
        }
        // The limit parameter, if present, goes straight into SQL LIMIT, and a missing one gives
        // null and so no limit; group by and having are not used.
        return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder, uri.getQueryParameter("limit"));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The result is the request URI with the new row id appended; for example, the first
        // insert into external/file returns external/file/1.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
