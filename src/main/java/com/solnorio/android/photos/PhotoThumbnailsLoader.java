/*
 * A support CursorLoader fixed to the external image thumbnails table. It gives each thumbnail's
 * id, file path, source image id, width and height, with the highest IMAGE_ID first.
 */
package com.solnorio.android.photos;

import android.content.Context;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

public class PhotoThumbnailsLoader extends CursorLoader {

    private final static String[] PROJECTION = {
            MediaStore.Images.Thumbnails._ID,
            MediaStore.Images.Thumbnails.DATA,
            MediaStore.Images.Thumbnails.IMAGE_ID,
            MediaStore.Images.Thumbnails.WIDTH,
            MediaStore.Images.Thumbnails.HEIGHT
    };

    private final static String ORDER_BY = MediaStore.Images.Thumbnails.IMAGE_ID + " DESC";

    /**
     * The query runs when a LoaderManager starts the loader or when loadInBackground is called
     * directly.
     */
    public PhotoThumbnailsLoader(Context context, String[] selectionArgs) {
        super(context,
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                PROJECTION,
                null,
                selectionArgs,
                ORDER_BY
        );
    }
}
