/*
 * Declares the Retrofit endpoints for app-level syncing: upload and download tokens, version
 * checks, server hosts, school and baby lists, statistics, red dots, guides, popups and group
 * management. Every method returns a Call, so the caller chooses between execute() on the current
 * thread and enqueue() with a callback. Each Call may run only once unless it is cloned. Several
 * paths also appear in the feed service and are returned here as Calls instead of Flowables.
 */
package com.lornelio.malt.api.services;

import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.AppGuideData;
import com.lornelio.malt.api.model.BabyData;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedMO;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HostMO;
import com.lornelio.malt.api.model.RedDotMO;
import com.lornelio.malt.api.model.STSTokenInfo;
import com.lornelio.malt.api.model.SchoolData;
import com.lornelio.malt.api.model.VersionMO;
import com.lornelio.malt.api.model.scan.ScanInfoMO;
import com.lornelio.malt.api.model.statistics.StatisticsData;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * POST methods declared without a body parameter, such as getTabInfo and getSchoolAndGradeList,
 * are sent by Retrofit with an empty request body.
 */
public interface ISyncService {

    /**
     * Upload and download tokens share the STSTokenInfo result and differ only by path; neither
     * takes a parameter.
     */
    @GET("/maltbaby/feeds/v1/uploadToken")
    Call<CommonResult<STSTokenInfo>> uploadToken();


    /**
     * Returns version information as a VersionMO; any update decision is left to the caller.
     */
    @POST("/maltbaby/app/v1/getVersion")
    Call<CommonResult<VersionMO>> updateApp(@Body RequestBody requestBody);
    /**
     * 业务接口域名
     */
    @GET("/maltbaby/statistics/v1/syncServer")
    Call<CommonResult<List<HostMO>>> getSyncServer();
    
    /**
     * 拉取首页动态Tab信息
     */
    @POST("/usercenter/cside/v1/queryTabInfo")
    Call<CommonResult<HomeTabData>> getTabInfo();
    
    /**
     * 上报照片发布信息
     */
    @POST("/filecenter/devicelog/v1/uploadPhotoReleaseDetail")
    Call<CommonResponse> reportPublishDate(@Body ScanInfoMO scanInfo);

    /**
     * 查询照片发布信息
     */
    @POST("/filecenter/devicelog/v1/logDetail")
    Call<CommonResult<ScanInfoMO>> getPublishDate(@Body RequestBody requestBody);

    /**
     * 获取学校和班级信息
     */
    @POST("/usercenter/school/v1/attentionSchoolWithGradeList")
    Call<CommonResult<SchoolData>> getSchoolAndGradeList();

    /**
     * 获取所有宝宝信息
     */
    @POST("/usercenter/baby/v1/attentionBabyList")
    Call<CommonResult<BabyData>> getMyBabies(@Body RequestBody requestBody);

    /**
     * 上报应用统计信息
     */
    @POST("/maltbaby/statistics/v1/upload")
    Call<CommonResponse> reportStatistics(@Body StatisticsData data);

    /**
     * 删除说说
     */
    @POST("maltbaby/feeds/v1/deleteFeed")
    Call<CommonResult<String>> deleteFeed(@Body RequestBody requestBody);

    /**
     * The refreshed token comes back as a plain string inside CommonResult.
     */
    @GET("/im/socialuser/v1/refreshUserToken")
    Call<CommonResult<String>> refreshUserToken();

    @GET("/maltbaby/feeds/v1/downloadToken")
    Call<CommonResult<STSTokenInfo>> downloadToken();

    /**
     * Closes a red dot by posting the RedDotMO serialized by the configured converter; only the
     * common status comes back.
     */
    @POST("/maltbaby/reddot/v1/closeReddot")
    Call<CommonResponse> cancelReddot(@Body RedDotMO redDotMO);

    /**
     * 发表说说
     */
    @POST("/maltbaby/feeds/v1/publishFeed")
    Call<CommonResult<String>> publishFeed(@Body FeedMO feed);



    /**
     * Global config is fetched with a POST body, so any selectors travel in the body rather than
     * the URL.
     */
    @POST("/maltbaby/message/v1/getAppGlobalConfig")
    Call<CommonResult<AppGlobalConfig>> getAppGlobalConfig(@Body RequestBody requestBody);

    /**
     * Reports a feed with its details in the body and gets back only the common status, with no
     * result payload.
     */
    @POST("/maltbaby/feeds/v1/reportFeed")
    Call<CommonResponse> reportFeed(@Body RequestBody requestBody);

    @POST("/usercenter/outerchain/v1/addChain")
    Call<CommonResult<String>> addChain(@Body RequestBody requestBody);
    /**
     * 关闭班群
     */
    @GET("/im/socialgroup/v1/abortGroup")
    Call<CommonResponse> abortGroup(@Query("tid") String tid);
    
    /**
     * 解散班群
     */
    @GET("/im/socialgroup/v1/disband")
    Call<CommonResponse> disbandGroup(@Query("tid") String tid);

    /**
     * 全员禁言/解除禁言
     */
    @GET("/im/socialgroup/v1/muteGroup")
    Call<CommonResponse> muteGroup(@Query("tid") String tid,@Query("mute") int mute);

    /**
     * 查询任务栏
     */
    @POST("/maltbaby/guide/v1/getTaskbar")
    Call<CommonResult<String>> getTaskBars(@Body RequestBody requestBody);

    /**
     * 查询引导说说
     */
    @POST("/maltbaby/message/v1/getGuideFeedList")
    Call<CommonResult<List<FeedInfo>>> getGuideFeedList(@Body RequestBody requestBody);

    /**
     * 查询说说详情
     */
    @POST("/maltbaby/feeds/v1/queryFeedDetail")
    Call<CommonResult<FeedInfo>> getFeedInfo(@Body RequestBody requestBody);

    /**
     * 查询弹窗信息
     */
    @POST("/maltbaby/guide/v1/getPopup")
    Call<CommonResult<List<AlertInfoMO>>> getAlerts(@Body RequestBody requestBody);

    /**
     * 关闭弹窗信息
     */
    @POST("/maltbaby/guide/v1/closePopup")
    Call<CommonResponse> closeAlert(@Body RequestBody requestBody);

    /**
     * 关闭任务栏
     */
    @POST("/maltbaby/guide/v1/closeTaskbar")
    Call<CommonResponse> closeTaskBar(@Body RequestBody requestBody);


    /**
     *
     * 修改群昵称
     */
    @GET("/im/socialgroup/v1/updateTeamNick")
    Call<CommonResponse> updateTeamNick(@Query("tid") String tid,@Query("accid") String accid,@Query("nick") String nick);

    /**
     * Version 2 guide query that returns every guide at once as AppGuideData; the other guide
     * calls here are version 1.
     */
    @POST("/maltbaby/guide/v2/getAllGuide")
    Call<CommonResult<AppGuideData>> getAllGuideList(@Body RequestBody body);
}
