/*
 * Declares the Retrofit endpoints for class feeds, comments, praise, social albums and background
 * music. Most calls return a Flowable, which starts the request on subscription; getRules alone
 * returns a Call, for the same publish path as publishFeed. Paths that start with a slash resolve
 * from the root of the base URL's host. Paths without one, such as the organization feed and album
 * queries, resolve relative to the base URL's path, so the two kinds differ only when the base URL
 * carries a path.
 */
package com.lornelio.malt.api.services;

import com.lornelio.malt.api.model.BGMusic;
import com.lornelio.malt.api.model.BGMusicData;
import com.lornelio.malt.api.model.CommentId;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedInfoV2;
import com.lornelio.malt.api.model.FeedMO;
import com.lornelio.malt.api.model.MusicMO;
import com.lornelio.malt.api.model.MusicTitleModel;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.model.album.UserAlbumData;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Bodies are passed either as model objects, which the configured converter serializes, or as
 * prebuilt RequestBody values whose content type and bytes are sent unchanged.
 */
public interface IFeedService {

    /**
     * 发表说说
     */
    @POST("/maltbaby/feeds/v1/publishFeed")
    Flowable<CommonResult<String>> publishFeed(@Body FeedMO feed);

    /**
     * 发表说说
     */
    @POST("/maltbaby/feeds/v1/publishFeed")
    Call<CommonResult<String>> getRules(@Body FeedMO feed);

    /**
     * 获取班级说说列表
     */
    @POST("/maltbaby/feeds/v1/queryFeeds")
    Flowable<CommonResult<List<FeedInfo>>> getFeeds(@Body RequestBody requestBody);

    /**
     * Class-level feed list; the list variants here share the List<FeedInfo> result and differ
     * only by path, with their filters carried in the body.
     */
    @POST("/maltbaby/feeds/v1/queryClassFeedList")
    Flowable<CommonResult<List<FeedInfo>>> getGradeFeeds(@Body RequestBody requestBody);

    @POST("/maltbaby/feeds/v1/queryMyBabyFeedList")
    Flowable<CommonResult<List<FeedInfo>>> getMyFeeds(@Body RequestBody requestBody);

    @POST("/maltbaby/feeds/v1/queryBabyFeedList")
    Flowable<CommonResult<List<FeedInfo>>> getBabyFeeds(@Body RequestBody requestBody);

    /**
     * Returns a single FeedInfo rather than a list; whatever identifies the feed travels in the
     * request body.
     */
    @POST("/maltbaby/feeds/v1/queryFeedDetail")
    Flowable<CommonResult<FeedInfo>> getFeedsDetail(@Body RequestBody requestBody);

    /**
     * 分页获取班级说说列表
     */
    @POST("/maltbaby/feeds/v2/queryFeeds")
    Flowable<CommonResult<FeedInfoV2>> getFeedsV2(@Body RequestBody requestBody);
    /**
     * 分页获取班级说说列表
     */
    @POST("/maltbaby/feeds/v3/queryFeeds")
    Flowable<CommonResult<FeedInfoV2>> getFeedsV3(@Body RequestBody requestBody);
    /**
     * 获取用户是说说列表
     */
    @POST("maltbaby/feeds/v1/queryOrganizationFeedList")
    Flowable<CommonResult<List<FeedInfo>>> getUserFeeds(@Body RequestBody requestBody);

    /**
     * Paged counterpart of getUserFeeds that returns a FeedInfoV2 wrapper instead of a bare list;
     * its path has no leading slash, so it resolves under the base URL's path.
     */
    @POST("maltbaby/feeds/v2/queryOrganizationFeedList")
    Flowable<CommonResult<FeedInfoV2>> getUserFeedsV2(@Body RequestBody requestBody);
    /**
     * 发表评论
     */
    @POST("/maltbaby/feeds/v1/publishComment")
    Flowable<CommonResult<CommentId>> comment(@Body RequestBody requestBody);

    /**
     * 删除评论
     */
    @POST("/maltbaby/feeds/v1/deleteComment")
    Flowable<CommonResponse> deleteComment(@Body RequestBody requestBody);


    /**
     * 发表赞
     */
    @POST("/maltbaby/feeds/v1/publishPraise")
    Flowable<CommonResult<String>> praise(@Body RequestBody requestBody);


    /**
     * 用户相册列表
     */
    @GET("maltbaby/social/v1/querySocialAlbum")
    Flowable<CommonResult<UserAlbumData>> getAlbums(@Query("owner") long owner,
                                                    @Query("type") int type,
                                                    @Query("skip") int skip,
                                                    @Query("limit") int limit);

    /**
     * The month album query takes owner as a String, unlike getAlbums, which takes a long;
     * yearMonth is sent exactly as given, with no formatting here.
     */
    @GET("maltbaby/social/v1/queryMonthSocialAlbum")
    Flowable<CommonResult<List<FeedPhotoMO>>> getMonthAlbums(@Query("owner") String owner,
                                                             @Query("type") int type,
                                                             @Query("yearMonth") String yearMonth,
                                                             @Query("skip") int skip,
                                                             @Query("limit") int limit);

    /**
     * The video and image album queries share the owner, type, skip and limit query shape and
     * differ only by path.
     */
    @GET("maltbaby/social/v1/querySocialVideoAlbum")
    Flowable<CommonResult<List<FeedPhotoMO>>> getAllVideos(@Query("owner") String owner,
                                                           @Query("type") int type,
                                                           @Query("skip") int skip,
                                                           @Query("limit") int limit);

    @GET("maltbaby/social/v1/querySocialImageAlbum")
    Flowable<CommonResult<List<FeedPhotoMO>>> getAllAlbums(@Query("owner") String owner,
                                                           @Query("type") int type,
                                                           @Query("skip") int skip,
                                                           @Query("limit") int limit);

    /**
     * 随机获取配乐
     */
    @POST("/maltbaby/social/v1/randomBGMusic")
    Flowable<CommonResult<List<MusicMO>>> getFeedMusics(@Query("count") int count);

    /**
     * Same path as getFeedMusics, but this variant sends its filters in a body and parses the
     * result as BGMusic instead of MusicMO.
     */
    @POST("/maltbaby/social/v1/randomBGMusic")
    Flowable<CommonResult<List<BGMusic>>> getMusic(@Body RequestBody requestBody);

    /**
     * Returns background-music categories as a list, while musicDetail below returns one
     * BGMusicData object rather than a list.
     */
    @POST("/maltbaby/social/v1/listBGMCategory")
    Flowable<CommonResult<List<MusicTitleModel>>> musicTitle(@Body RequestBody requestBody);

    @POST("/maltbaby/social/v1/listBGMusic")
    Flowable<CommonResult<BGMusicData>> musicDetail(@Body RequestBody requestBody);

    /**
     * 删除说说
     */
    @POST("maltbaby/feeds/v1/deleteFeed")
    Flowable<CommonResult<String>> deleteFeed(@Body RequestBody requestBody);
}
