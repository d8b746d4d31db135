/*
 * Holds one album row as filled from a MediaStore bucket query.
 */
package com.solnorio.android.photos;

import com.solnorio.android.tabbar.BaseModel;

public class AlbumInfo extends BaseModel {

    public long id;
    public String name;
    public String bucketId;
}
