/*
 * Static helpers that turn MediaStore queries into model lists and map a Uri to a file path.
 * loadAlbums runs AlbumsLoader and maps each bucket row to an AlbumInfo. loadPhotos and
 * loadUploadPhotos run PhotosLoader or UploadPhotosLoader for one bucket id and build a LocalMedia
 * per row through createLocalMedia, which also works out a take time from several fallbacks. Each
 * list method closes the cursor it gets and returns an empty list when that cursor is null.
 * getRealPathFromUri picks a lookup by the uri's scheme and authority.
 */
package com.solnorio.android.photos;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import com.solnorio.android.common.WeDateUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoUtils {

    private PhotoUtils() {

    }

    public static List<AlbumInfo> loadAlbums(Context context) {

        List<AlbumInfo> list = new ArrayList<>();
        AlbumsLoader loader = new AlbumsLoader();
        Cursor cursor = loader.load(context);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AlbumInfo a = createAlbumObject(cursor);
                list.add(a);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Columns are found by name, so the projection order does not matter; _ID comes from one row
     * of the grouped bucket.
     */
    private static AlbumInfo createAlbumObject(Cursor cursor) {

        AlbumInfo a = new AlbumInfo();
        a.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        a.bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID));
        a.name = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME));
        return a;
    }


    public static List<LocalMedia> loadPhotos(Context context, String albumId) {

        List<LocalMedia> list = new ArrayList<>();
        // The two-argument PhotosLoader runs the image-only selection, so this list holds the
        // images of the bucket whose id is passed as albumId.
        PhotosLoader loader = new PhotosLoader(context, new String[]{albumId});
        Cursor cursor = loader.load();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocalMedia p = createLocalMedia(cursor);
                // A row is kept when its MIME type is a video type, or when the type is non-empty
                // and does not contain wmv in lower case; a row with a null or empty MIME type is
                // dropped.
                if (PictureMimeType.isVideo(p.pictureType)) {
                    // SUPPORT VIDEO
                    list.add(p);
                } else if (!TextUtils.isEmpty(p.pictureType) && !p.pictureType.toLowerCase().contains("wmv")) {
                    // NOT SUPPORT WMV VIDEO.
                    list.add(p);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * A null or empty albumId skips the query and returns an empty list; the same video and wmv
     * filter as loadPhotos applies.
     */
    public static List<LocalMedia> loadUploadPhotos(Context context, String albumId, boolean isVideo, boolean needCheckGif) {

        List<LocalMedia> list = new ArrayList<>();
        if (!TextUtils.isEmpty(albumId)) {
            // isVideo and needCheckGif pass straight to UploadPhotosLoader. Videos up to its
            // duration cap join the list only when isVideo is true, and images are limited to JPG,
            // JPEG and WebP MIME types unless needCheckGif is true.
            UploadPhotosLoader loader = new UploadPhotosLoader(context, new String[]{albumId}, isVideo, needCheckGif);
            Cursor cursor = loader.load();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    LocalMedia p = createLocalMedia(cursor);
                    if (PictureMimeType.isVideo(p.pictureType)) {
                        // SUPPORT VIDEO
                        list.add(p);
                    } else if (!TextUtils.isEmpty(p.pictureType) && !p.pictureType.toLowerCase().contains("wmv")) {
                        // NOT SUPPORT WMV VIDEO.
                        list.add(p);
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Builds a LocalMedia from a PhotosLoader or UploadPhotosLoader row. The OrThrow lookups throw
     * IllegalArgumentException if the projection lacks DATA, MIME_TYPE, WIDTH, HEIGHT, DURATION,
     * DATE_TAKEN or DATE_ADDED, and DATE_ADDED is only read on the fallback path.
     */
    private static LocalMedia createLocalMedia(Cursor cursor) {

        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
        String type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
        int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH));
        int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT));
        int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DURATION));
        // Integer division truncates, so 2999 ms gives 2 seconds.
        duration = duration / 1000;// MILLISECOND TO SECOND
        long takentime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
        LocalMedia o = new LocalMedia(path, duration, PictureMimeType.isVideo(type) ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(), type, width, height);
        o.latitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Images.Media.LATITUDE));
        o.longitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE));
        // Take time falls back in this order: DATE_TAKEN in milliseconds if positive, then the
        // EXIF DateTime tag, then DATE_ADDED, then the current time.
        if (takentime > 0) {
            o.takeTime = takentime;
        } else {
            try {
                // Make and model are set from EXIF only on this fallback path. An IOException
                // while reading the file is printed and leaves takeTime to the later fallbacks.
                ExifInterface exif = new ExifInterface(path);
                String datetime = exif.getAttribute(ExifInterface.TAG_DATETIME);
                if (!TextUtils.isEmpty(datetime)) {
                    // EXIF writes DateTime with colons in the date part, hence this pattern; a
                    // null result leaves takeTime unchanged.
                    Date d = WeDateUtils.parseDate(datetime, "yyyy:MM:dd HH:mm:ss");
                    if (d != null) {
                        o.takeTime = d.getTime();
                    }
                }
                o.device = exif.getAttribute(ExifInterface.TAG_MAKE);
                o.model = exif.getAttribute(ExifInterface.TAG_MODEL);

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (o.takeTime == 0) {
                long dateaddedtime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));
                // DATE_ADDED is in seconds, so multiplying by 1000 gives milliseconds, e.g. 100
                // becomes 100000. A zero here leaves takeTime at 0, and the current time is used.
                o.takeTime = dateaddedtime * 1000l;
            }
            if (o.takeTime == 0) {
                o.takeTime = new Date().getTime();
            }
        }
        return o;
    }

    /**
     * Maps a row to a PhotoInfo whose content uri is the external Images uri with the row id
     * appended as the last path segment. path and dateCreate keep their defaults.
     */
    private static PhotoInfo createPhotoObject(Cursor cursor) {

        Long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        PhotoInfo o = new PhotoInfo();
        o.id = id;
        o.uri = uri;
        o.latitude = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.LATITUDE));
        o.longitude = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE));
        o.dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
        return o;
    }

    /**
     * Returns null for a null context or uri, and for a scheme other than file or content. The
     * branch is chosen by scheme, compared ignoring case; the system picker's media documents
     * take the document-id branch.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        if (context == null || contentUri == null)
            return null;

        String lastPath = null;
        boolean mediaDocument = "com.android.providers.media.documents".equals(contentUri.getAuthority());
        if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            lastPath = getRealPathFromUri_Byfile(context, contentUri);
        } else if ("content".equalsIgnoreCase(contentUri.getScheme()) && !mediaDocument) {
            lastPath = getRealPathFromUri_Api11To18(context, contentUri);
        } else if (mediaDocument) {
            lastPath = getRealPathFromUri_AboveApi19(context, contentUri);
        }
        return lastPath;
    }


    private static String getRealPathFromUri_Byfile(Context context, Uri uri) {
        String uri2Str = uri.toString();
        return Uri.decode(uri2Str.substring(uri2Str.indexOf(":") + 3));
    }


    @SuppressLint("NewApi")
    private static String getRealPathFromUri_AboveApi19(Context context, Uri uri) {
        String filePath = null;
        // Media document ids have the form type:id, so the part after the first colon is the
        // MediaStore row id, e.g. image:42 gives 42. That id is looked up in the Images table.
        String wholeID = DocumentsContract.getDocumentId(uri);

        // 使用':'分割
        String id = wholeID.split(":")[1];

        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media._ID + "=?";
        String[] selectionArgs = {id};


        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(projection[0]);
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();

        return filePath;
    }

    private static String getRealPathFromUri_Api11To18(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // loadInBackground runs the query synchronously on the calling thread. The loader is not
        // started or registered, so the cursor is owned here and closed here.
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);

        Cursor cursor = loader.loadInBackground();

        if (cursor != null) {
            String result = null;
            int columnIndex = cursor.getColumnIndex(proj[0]);
            // A row that is gone or a provider without the data column gives null.
            if (columnIndex != -1 && cursor.moveToFirst()) {
                result = cursor.getString(columnIndex);
            }
            cursor.close();
            return result;
        }
        return null;
    }


    /**
     * Reads the same single column through the ContentResolver directly, taking the data value of
     * the first row.
     */
    private static String getRealPathFromUri_BelowApi11(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            String result = cursor.getString(column_index);
            cursor.close();
            return result;
        }
        return null;
    }

}
