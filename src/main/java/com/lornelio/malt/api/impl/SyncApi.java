/*
 * Static wrappers around a synchronous Retrofit service: each method builds a request, runs it on
 * the calling thread with Call.execute(), and reduces the reply to a model, a boolean, a raw body
 * or null. iniSyncApiService must run first, because every method reads the one static service
 * proxy it stores. Most map-based requests go through create, which turns the parameter map into a
 * JSON body. A few methods also persist part of the reply through WeConfigManager, or reorder it
 * with sortTaskBar, before returning.
 */
package com.lornelio.malt.api.impl;

import android.support.annotation.Nullable;
import android.util.ArrayMap;

import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.constants.Consts;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.AppGuideData;
import com.lornelio.malt.api.model.BabyData;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedMO;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HostMO;
import com.lornelio.malt.api.model.NewYearRedPackage;
import com.lornelio.malt.api.model.RedDotMO;
import com.lornelio.malt.api.model.STSTokenInfo;
import com.lornelio.malt.api.model.SchoolData;
import com.lornelio.malt.api.model.TaskBarInfoMO;
import com.lornelio.malt.api.model.VersionMO;
import com.lornelio.malt.api.model.scan.ScanInfoMO;
import com.lornelio.malt.api.model.statistics.StatisticsData;
import com.lornelio.malt.api.services.ISyncService;
import com.solnorio.android.common.WeConfigManager;
import com.solnorio.android.retrofit.Requests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SyncApi {
    /**
     * Shared proxy, null until iniSyncApiService assigns it. Each method calls getSyncApiService()
     * before its try block, so calling any method before initialisation throws a
     * NullPointerException to the caller instead of returning null.
     */
    private static ISyncService sSyncApiService;

    /**
     * Returns the model's mybaby entries followed by its attentionbaby entries in one new list. It
     * returns null when the HTTP status, the body or the success flag fails, or when any exception
     * occurs.
     */
    @Nullable
    public static List<BabyMO> getMyBabies() {
        Map<String, Object> params = new ArrayMap<>();
        // create serializes this as {"allBaby":true}.
        params.put("allBaby", true);

        Call<CommonResult<BabyData>> call = getSyncApiService().getMyBabies(create(params));
        try {
            Response<CommonResult<BabyData>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<BabyData> result = response.body();
                if (result != null && result.isSuccess()) {
                    List<BabyMO> list = new ArrayList<>();
                    // If either list is null, addAll throws, and the catch block turns that into a
                    // null return.
                    list.addAll(result.model.mybaby);
                    list.addAll(result.model.attentionbaby);
                    return list;
                }
            }
        } catch (Exception e) {
            // Errors are only printed here; callers see them only as a null result.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Applies the same status, body and success checks as getMyBabies, and returns the model
     * unchanged.
     */
    @Nullable
    public static SchoolData getSchoolAndGradeList() {
        Call<CommonResult<SchoolData>> call = getSyncApiService().getSchoolAndGradeList();
        try {
            Response<CommonResult<SchoolData>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<SchoolData> result = response.body();
                if (result != null && result.isSuccess()) {
                    return result.model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    @Nullable
    public static List<FeedInfo> getGuideFeeds(int client) {
        Map<String, Object> params = new ArrayMap<>();
        // The int is sent as a JSON number, e.g. client 1 gives {"client":1}.
        params.put("client", client);

        Call<CommonResult<List<FeedInfo>>> call = getSyncApiService().getGuideFeedList(create(params));
        try {
            Response<CommonResult<List<FeedInfo>>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<List<FeedInfo>> result = response.body();
                if (result != null && result.isSuccess()) {
                    return result.model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * True only for a 2xx status with a non-null body whose isSuccess holds; every other outcome,
     * including an exception, gives false.
     */
    public static boolean reportFeed(String feedId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);

        Call<CommonResponse> call = getSyncApiService().reportFeed(create(params));
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                CommonResponse result = response.body();
                return result != null && result.isSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Has three outcomes: the raw body, possibly null, for a 2xx reply; a CommonResult built from
     * the exception message when execution throws; and null for a non-2xx status. Callers must
     * check isSuccess themselves.
     */
    public static CommonResult<String> deleteFeed(String feedId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);

        // The body here is built by Requests.create, not by this class's create.
        Call<CommonResult<String>> call = getSyncApiService().deleteFeed(Requests.create(params));
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            return new CommonResult<>(e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * The RedDotMO is passed to the service method as given, without going through create, and the
     * boolean follows the same rule as reportFeed.
     */
    public static boolean cancelRedDot(RedDotMO red) {
        Call<CommonResponse> call = getSyncApiService().cancelReddot(red);
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                CommonResponse result = response.body();
                return result != null && result.isSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Fetches the global config, stores its hasSales flag as a side effect, and returns only the
     * redPackage part.
     */
    public static NewYearRedPackage getGlobalConfig() {
        Map<String, Object> params = new ArrayMap<>();
        // The empty map becomes the JSON body {}.
        Call<CommonResult<AppGlobalConfig>> call = getSyncApiService().getAppGlobalConfig(create(params));
        try {
            Response<CommonResult<AppGlobalConfig>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<AppGlobalConfig> result = response.body();
                if (result != null && result.isSuccess()) {
                    // When the model is null, nothing is saved and null is returned, so the stored
                    // flag keeps whatever value it had before.
                    if (result.model != null) {
                        WeConfigManager.save("school_has_sales_4b", result.model.hasSales());
                    }
                    return result.model == null ? null : result.model.redPackage;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nullable
    public static List<AlertInfoMO> getRedPackageAlert() {
        Map<String, Object> params = new ArrayMap<>();
        // Fixed type filter: only this one alert type is requested.
        params.put("type", "C_NEWYEAR_RED_PACKAGE");
        Call<CommonResult<List<AlertInfoMO>>> call = getSyncApiService().getAlerts(create(params));
        try {
            Response<CommonResult<List<AlertInfoMO>>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<List<AlertInfoMO>> result = response.body();
                if (result != null && result.isSuccess()) {
                    return result.model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static boolean report(StatisticsData data) {
        Call<CommonResponse> call = getSyncApiService().reportStatistics(data);
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                CommonResponse result = response.body();
                return result != null && result.isSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Records a single instant: the start and end dates are both set to scanStartDate.
     */
    public static boolean reportPublishDate(String uuid, Date scanStartDate) {
        ScanInfoMO data = new ScanInfoMO();
        data.uuid = uuid;
        data.scanType = 2;  // 发布日期
        data.scanStartDate = scanStartDate;
        data.scanEndDate = scanStartDate;

        Call<CommonResponse> call = getSyncApiService().reportPublishDate(data);
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                CommonResponse result = response.body();
                return result != null && result.isSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static Date getPublishDate(String uuid) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("uuid", uuid);
        // Uses the same scan type as reportPublishDate, but sent here as the string "2" rather
        // than an int.
        params.put("scanType", "2");
        Call<CommonResult<ScanInfoMO>> call = getSyncApiService().getPublishDate(create(params));
        try {
            Response<CommonResult<ScanInfoMO>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<ScanInfoMO> result = response.body();
                // isSuccess is not consulted here: any 2xx body with a non-null model yields that
                // model's scanStartDate.
                return (result == null || result.model == null) ? null : result.model.scanStartDate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the same three-way result as deleteFeed; the FeedMO is handed to the service as
     * given.
     */
    public static CommonResult<String> publishFeed(FeedMO feed) {
        Call<CommonResult<String>> call = getSyncApiService().publishFeed(feed);
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            return new CommonResult<>(e.getLocalizedMessage());
        }

        return null;
    }

    public static FeedInfo getFeedInfo(String feedId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);

        Call<CommonResult<FeedInfo>> call = getSyncApiService().getFeedInfo(Requests.create(params));
        try {
            Response<CommonResult<FeedInfo>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<FeedInfo> result = response.body();
                // A 2xx reply with a missing body or a false success flag maps to null, the same
                // as a non-2xx status.
                return (result == null || !result.isSuccess()) ? null : result.model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Takes no parameters and applies the same null and success checks as getFeedInfo.
     */
    public static HomeTabData getTabInfo() {
        Call<CommonResult<HomeTabData>> call = getSyncApiService().getTabInfo();
        try {
            Response<CommonResult<HomeTabData>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<HomeTabData> result = response.body();
                return (result == null || !result.isSuccess()) ? null : result.model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nullable
    public static VersionMO updateApp(String type, String clientVersionCode) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        // roleType is C when AppUtils.isMalt4C() is true, and B otherwise.
        params.put("roleType", AppUtils.isMalt4C() ? "C" : "B");
        params.put("appType", AppUtils.getAppType());
        params.put("clientVersionCode", clientVersionCode);
        Call<CommonResult<VersionMO>> call = getSyncApiService().updateApp(create(params));
        try {
            Response<CommonResult<VersionMO>> response = call.execute();
            if (response.isSuccessful()) {
                // Neither the body nor the success flag is checked. A 2xx reply with a null body
                // throws NullPointerException, which the catch turns into a null return, and a
                // body with a false success flag still returns its model.
                return response.body().model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nullable
    public static String addChain(String chainType, String chainId, String sourceId, String source) {
        Map<String, Object> params = new ArrayMap<>();
        // All four strings go into one JSON object, keyed by their parameter names.
        params.put("chainType", chainType);
        params.put("chainId", chainId);
        params.put("sourceId", sourceId);
        params.put("source", source);
        Call<CommonResult<String>> call = getSyncApiService().addChain(create(params));
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                // Returns the model string under the same rule as updateApp.
                return response.body().model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nullable
    public static String refreshUserToken() {
        // The service call takes no arguments; the model string is returned under the same rule as
        // updateApp.
        Call<CommonResult<String>> call = getSyncApiService().refreshUserToken();
        try {
            Response<CommonResult<String>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body().model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static CommonResponse updateTeamNick(String teamid, String nick, String account) {
        // The arguments are forwarded in the order teamid, account, nick, which is not this
        // method's parameter order.
        Call<CommonResponse> call = getSyncApiService().updateTeamNick(teamid, account, nick);
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static CommonResponse abortGroup(String yxGroupId) {
        // This and the two group methods after it return the raw body of any 2xx reply without
        // checking isSuccess, and null for a non-2xx status or an exception.
        Call<CommonResponse> call = getSyncApiService().abortGroup(yxGroupId);
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static CommonResponse muteGroup(String yxGroupId, int mute) {
        // mute is forwarded unchanged as an int.
        Call<CommonResponse> call = getSyncApiService().muteGroup(yxGroupId, mute);
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static CommonResponse disbandGroup(String yxGroupId) {
        Call<CommonResponse> call = getSyncApiService().disbandGroup(yxGroupId);
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static AppGuideData getAllGuideList() {
        Map<String, Object> params = new ArrayMap<>();
        Call<CommonResult<AppGuideData>> call = getSyncApiService().getAllGuideList(create(params));
        try {
            Response<CommonResult<AppGuideData>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<AppGuideData> result = response.body();
                if (result != null && result.isSuccess()) {
                    if (result.model != null) {
                        // Task bar entries are put in ascending weights order before the data
                        // reaches the caller.
                        sortTaskBar(result.model.taskBarList);
                    }
                    return result.model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns nothing; on success it stores the first entry's host and port through
     * WeConfigManager under the Consts keys.
     */
    public static void getSyncServer() {
        Call<CommonResult<List<HostMO>>> call = getSyncApiService().getSyncServer();
        try {
            Response<CommonResult<List<HostMO>>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<List<HostMO>> result = response.body();
                // A missing or empty list leaves the stored host and port untouched, and entries
                // after the first are ignored.
                if (result != null && result.isSuccess() && result.model != null && result.model.size() > 0) {
                    WeConfigManager.save(Consts.HOST_NAME, result.model.get(0).host);
                    WeConfigManager.save(Consts.HOST_PORT, result.model.get(0).port);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean closeAlert(String alertIds) {
        Map<String, Object> params = new ArrayMap<>();
        // alertIds is sent unchanged as the single id field.
        params.put("id", alertIds);
        Call<CommonResponse> call = getSyncApiService().closeAlert(create(params));
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                CommonResponse result = response.body();
                return result != null && result.isSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean closeTaskBar(String messageId) {
        Map<String, Object> params = new ArrayMap<>();
        // Uses the same body shape and boolean rule as closeAlert, with messageId as the id.
        params.put("id", messageId);
        Call<CommonResponse> call = getSyncApiService().closeTaskBar(create(params));
        try {
            Response<CommonResponse> response = call.execute();
            if (response.isSuccessful()) {
                CommonResponse result = response.body();
                return result != null && result.isSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Nullable
    public static STSTokenInfo getUploadToken() {
        Call<CommonResult<STSTokenInfo>> call = getSyncApiService().uploadToken();
        try {
            Response<CommonResult<STSTokenInfo>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<STSTokenInfo> result = response.body();
                if (result != null && result.isSuccess()) {
                    return result.model;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nullable
    public static STSTokenInfo getDownloadToken() {
        // Follows the same flow as getUploadToken but calls downloadToken.
        Call<CommonResult<STSTokenInfo>> call = getSyncApiService().downloadToken();
        try {
            Response<CommonResult<STSTokenInfo>> response = call.execute();
            if (response.isSuccessful()) {
                CommonResult<STSTokenInfo> result = response.body();
                if (result != null && result.isSuccess()) {
                    return result.model;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    //////////////////////// utils

    public static RequestBody create(Map<String, Object> params) {
        // Serializes the map as JSON with the UTF-8 JSON media type, e.g. {feedId=abc} becomes
        // {"feedId":"abc"}.
        return create("application/json; charset=utf-8", params);
    }

    public static RequestBody create(String type, Map<String, Object> params) {
        // The given type string only labels the body; the content is always the map rendered by
        // JSONObject.
        return RequestBody.create(MediaType.parse(type), new JSONObject(params).toString());
    }

    private static ISyncService getSyncApiService() {
        // Returns the stored proxy without creating it, so callers depend on iniSyncApiService
        // having run.
        return sSyncApiService;
    }

    public static void iniSyncApiService(Retrofit retrofit) {
        // Builds the proxy from the given Retrofit instance, whose configuration applies to every
        // call in this class; calling this again replaces the proxy for all later calls.
        sSyncApiService = retrofit.create(ISyncService.class);
    }

    /**
     * Sorts the given list in place by ascending weights, e.g. weights 3, 1, 2 become 1, 2, 3.
     * Collections.sort is stable, so entries with equal weights keep their relative order.
     */
    public static void sortTaskBar(List<TaskBarInfoMO> list) {
        // A null or empty list is left as it is.
        if (list == null || list.size() == 0) {
            return;
        }

        Collections.sort(list, new Comparator<TaskBarInfoMO>() {
            @Override
            public int compare(TaskBarInfoMO lhs, TaskBarInfoMO rhs) {
                // Integer.compare avoids the int overflow a plain subtraction could hit with
                // weights of opposite sign and large size.
                return Integer.compare(lhs.weights, rhs.weights);
            }
        });
    }
}
