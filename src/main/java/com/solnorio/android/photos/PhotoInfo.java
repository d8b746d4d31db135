/*
 * Plain public-field model for one image's MediaStore id, content uri, location and time values.
 */
package com.solnorio.android.photos;

import android.net.Uri;

import com.solnorio.android.tabbar.BaseModel;

public class PhotoInfo extends BaseModel {

    public long id;
    public Uri uri;
    public String path;

    public double latitude;
    public double longitude;

    public long dateCreate;
    public long dateTaken;
}
