/*
 * Album summary mapped by Gson: the latest image and video, plus the monthly albums read from the
 * socialAlbumHistories key.
 */
package com.lornelio.malt.api.model.album;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.ImageMO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserAlbumData extends BaseReqModel {
    public ImageMO latestImage;
    public ImageMO latestVideo;

    @SerializedName("socialAlbumHistories")
    public List<UserAlbumMO> albumList;
}
