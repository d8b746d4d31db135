/*
 * Tests PhotoUtils and its loaders against MediaStoreDouble, which is registered under the media
 * authority before each test and shut down after it. setUp writes a tiny JPEG carrying an EXIF
 * date, make and model. It then inserts ten rows: images, videos and one PDF spread over three
 * buckets, with varied taken dates, durations and sizes. Each test checks which rows a loader
 * keeps and what it reads from them.
 */
package com.solnorio.android.photos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PhotoUtilsTest {
    /**
     * The external files URI; rows inserted here land in the double's files table.
     */
    private final Uri files = MediaStore.Files.getContentUri("external");
    private final Context ctx = RuntimeEnvironment.getApplication();
    private String exifJpg;
    private MediaStoreDouble media;

    /** One media row as the device's MediaStore holds it; media type 1 image, 3 video. */
    private void row(String path, String mime, int mediaType, String bucket, long taken, long duration, long size) {
        // Every row shares the same date_added, 640 by 480 size and coordinates, so the tests can
        // tell a taken time from an added time and check the place fields on any row.
        ContentValues v = new ContentValues();
        v.put("_data", path);
        v.put("mime_type", mime);
        v.put("media_type", mediaType);
        v.put("bucket_id", bucket);
        v.put("bucket_display_name", "album " + bucket);
        v.put("datetaken", taken);
        v.put("date_added", 1500000000L);
        v.put("duration", duration);
        v.put("_size", size);
        v.put("width", 640);
        v.put("height", 480);
        v.put("latitude", 30.25);
        v.put("longitude", 120.5);
        // Inserts go through the content resolver into a fresh table, so ids run 1, 2, and so on
        // in call order; later checks rely on /dcim/taken.jpg being id 1.
        ctx.getContentResolver().insert(files, v);
    }

    @Before
    public void setUp() throws Exception {
        media = Robolectric.setupContentProvider(MediaStoreDouble.class, "media");
        File f = new File(ctx.getCacheDir(), "exif.jpg");
        // A tiny JPEG file is written first so that ExifInterface has a file to save its
        // attributes into.
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        out.close();
        ExifInterface exif = new ExifInterface(f.getPath());
        // The EXIF date uses the colon-separated form; the photos test expects it read back as the
        // same local time.
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2019:05:06 07:08:09");
        exif.setAttribute(ExifInterface.TAG_MAKE, "Acme");
        exif.setAttribute(ExifInterface.TAG_MODEL, "Cam 1");
        exif.saveAttributes();
        exifJpg = f.getPath();

        // exif.jpg and added.png have taken time 0, so the tests expect their time to come from
        // EXIF or from date_added. empty.jpg has size 0, long.mp4 lasts 700000 ms, old.wmv is not
        // mp4, and d.pdf has media_type 0 and a bucket of its own.
        row("/dcim/taken.jpg", "image/jpeg", 1, "b1", 1600000000000L, 0, 10);
        row(exifJpg, "image/jpeg", 1, "b1", 0, 0, 10);
        row("/dcim/added.png", "image/png", 1, "b1", 0, 0, 10);
        row("/dcim/anim.gif", "image/gif", 1, "b1", 5, 0, 10);
        row("/dcim/empty.jpg", "image/jpeg", 1, "b1", 6, 0, 0);
        row("/dcim/clip.mp4", "video/mp4", 3, "b1", 7, 5000, 10);
        row("/dcim/long.mp4", "video/mp4", 3, "b1", 8, 700000, 10);
        row("/dcim/old.wmv", "video/x-ms-wmv", 3, "b1", 9, 3000, 10);
        row("/shots/s.jpg", "image/jpeg", 1, "b2", 10, 0, 10);
        row("/docs/d.pdf", "application/pdf", 0, "b3", 11, 0, 10);
    }

    /** The media by path; the order ties on date_taken, so it is not checked. */
    @After
    public void tearDown() {
        media.shutdown();
    }

    /**
     * A TreeMap keyed by path keeps the assertions independent of loader order; a duplicate path
     * would keep only the last entry.
     */
    private static Map<String, LocalMedia> byPath(List<LocalMedia> list) {
        Map<String, LocalMedia> map = new TreeMap<>();
        for (LocalMedia m : list) map.put(m.getPath(), m);
        return map;
    }

    private static Set<String> set(String... paths) {
        return new HashSet<>(Arrays.asList(paths));
    }

    @Test
    public void albumsAreTheBucketsWithImagesOrVideos() {
        List<String> names = new ArrayList<>();
        // Sorting the bucket:name strings removes any dependence on load order; b3 is absent
        // because its only row is a PDF.
        for (AlbumInfo a : PhotoUtils.loadAlbums(ctx)) names.add(a.bucketId + ":" + a.name);
        Collections.sort(names);
        assertEquals("[b1:album b1, b2:album b2]", names.toString());
    }

    @Test
    public void photosOfAnAlbumCarrySizeTypePlaceAndTakenTime() throws Exception {
        Map<String, LocalMedia> photos = byPath(PhotoUtils.loadPhotos(ctx, "b1"));
        // Bucket b1's photos leave out the videos and empty.jpg, whose size is 0, but keep the png
        // and the gif.
        assertEquals(set("/dcim/added.png", "/dcim/anim.gif", "/dcim/taken.jpg", exifJpg), photos.keySet());
        LocalMedia taken = photos.get("/dcim/taken.jpg");
        assertEquals(PictureMimeType.ofImage(), taken.getMimeType());
        assertEquals(640, taken.getWidth());
        assertEquals(480, taken.getHeight());
        assertEquals(30.25, taken.latitude, 0);
        assertEquals(120.5, taken.longitude, 0);
        // A nonzero datetaken is taken as it stands, in milliseconds.
        assertEquals(1600000000000L, taken.takeTime);
        assertNull(taken.device);
        LocalMedia exif = photos.get(exifJpg);
        // The EXIF time is parsed in the default time zone on both sides, so this check holds in
        // any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2019-05-06 07:08:09").getTime(), exif.takeTime);
        assertEquals("Acme", exif.device);
        assertEquals("Cam 1", exif.model);
        // With datetaken 0 and no EXIF data, the time is date_added, 1500000000 seconds, times
        // 1000.
        assertEquals(1500000000000L, photos.get("/dcim/added.png").takeTime);
    }

    @Test
    public void uploadPickerKeepsJpegAndShortPlayableVideos() {
        // With these flags b1 yields only the jpeg images and the mp4 clip; the png, the gif, the
        // zero-size empty.jpg, the 700000 ms video and the wmv are all dropped.
        Map<String, LocalMedia> media = byPath(PhotoUtils.loadUploadPhotos(ctx, "b1", true, false));
        assertEquals(set("/dcim/clip.mp4", "/dcim/taken.jpg", exifJpg), media.keySet());
        assertEquals(PictureMimeType.ofVideo(), media.get("/dcim/clip.mp4").getMimeType());
        // The 5000 ms duration comes back as 5.
        assertEquals(5, media.get("/dcim/clip.mp4").getDuration());
        // With the flags swapped, the same bucket yields four items; an empty bucket id yields
        // none.
        assertEquals(4, PhotoUtils.loadUploadPhotos(ctx, "b1", false, true).size());
        assertEquals(0, PhotoUtils.loadUploadPhotos(ctx, "", true, true).size());
    }

    @Test
    public void rowsPagesThumbnailsAndPaths() {
        // The count of 5 matches b1's five image rows, empty.jpg included, and none of its three
        // videos.
        Cursor all = new VideosLoader(ctx, new String[]{"b1"}).load();
        Cursor page = new VideosLoader(ctx, new String[]{"b1"}, 2, 2).load();
        assertEquals(5, all.getCount());
        assertEquals(2, page.getCount());
        page.moveToFirst();
        // anim.gif comes first, which fits rows ordered by datetaken descending: taken.jpg
        // 1600000000000, empty.jpg 6, anim.gif 5, then the two rows at 0.
        assertEquals("/dcim/anim.gif", page.getString(page.getColumnIndex("_data")));

        for (int id = 1; id <= 2; id++) {
            ContentValues v = new ContentValues();
            // Two thumbnails, for images 1 and 2; the loader's first row is expected to be the one
            // for image 2.
            v.put("_data", "/thumbs/" + id + ".jpg");
            v.put("image_id", id);
            ctx.getContentResolver().insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, v);
        }
        Cursor thumbs = new PhotoThumbnailsLoader(ctx, null).loadInBackground();
        thumbs.moveToFirst();
        assertEquals("/thumbs/2.jpg", thumbs.getString(thumbs.getColumnIndex("_data")));

        // A file URI gives its path directly, and a content URI is looked up in the double; id 99
        // has no row, so the result is null.
        assertEquals("/sdcard/a.jpg", PhotoUtils.getRealPathFromUri(ctx, Uri.parse("file:///sdcard/a.jpg")));
        Uri content = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        assertEquals("/dcim/taken.jpg", PhotoUtils.getRealPathFromUri(ctx, content));
        // Uri.fromFile encodes the space, and the path is expected back decoded.
        assertEquals("/sdcard/my photo.jpg", PhotoUtils.getRealPathFromUri(ctx, Uri.fromFile(new File("/sdcard/my photo.jpg"))));
        assertNull(PhotoUtils.getRealPathFromUri(ctx, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99")));
        // the system picker's document for image 1, and a scheme that names no local file
        Uri picked = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:1");
        assertEquals("/dcim/taken.jpg", PhotoUtils.getRealPathFromUri(ctx, picked));
        assertNull(PhotoUtils.getRealPathFromUri(ctx, Uri.parse("http://127.0.0.1/a.jpg")));
    }
}
