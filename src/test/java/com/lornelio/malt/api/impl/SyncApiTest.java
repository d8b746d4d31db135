/*
 * Drives SyncApi's blocking calls over HTTP against the ApiStub server that Host.startStubs
 * starts, logged in as user 1. It checks both the parsed replies and the server state they change.
 * setUp captures the session token and a copy of the red-dot list. tearDown puts back each piece
 * of server state these tests alter and rewires SyncApi to the app's Retrofit. Failures surface as
 * null, false or an unsuccessful CommonResult rather than as exceptions.
 */
package com.lornelio.malt.api.impl;

import com.lornelio.malt.api.model.AppGuideData;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedMO;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.NewYearRedPackage;
import com.lornelio.malt.api.model.RedDotMO;
import com.lornelio.malt.api.model.SchoolData;
import com.lornelio.malt.api.model.VersionMO;
import com.lornelio.malt.api.model.statistics.StatisticsData;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.host.Host;
import com.lornelio.stub.ApiStub;
import com.solnorio.android.common.WeConfigManager;
import com.solnorio.android.retrofit.WeRetrofitUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SyncApi's blocking wrappers (ISyncService) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncApiTest {
    private ApiStub api;
    private String token;
    private List<Map<String, Object>> redDots;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        api = Host.startStubs();
        // The token is kept only so tearDown can end this session.
        token = Host.login(1).token;
        // A copy rather than the live list, so tearDown can restore the red dots that cancelRedDot
        // removes.
        redDots = new ArrayList<>(api.app.redDots);
    }

    @After
    public void tearDown() {
        // the stand-in lives on for other tests: undo what these changed
        api.sessions.remove(token);
        api.app.closed.clear();
        api.app.hideGoldFlag = 0;
        // Drops versions added by addVersion and keeps the base code 100000 that updateApp
        // compares against.
        api.app.versions.removeIf(v -> v.code != 100000);
        // abortGroup empties this team and disbandGroup deletes it, so the team is rebuilt with
        // account acc-1, and grade 200 points at it again as its group chat.
        api.app.teams.put("team-200", new ConcurrentHashMap<>(Map.of("acc-1", "王老师")));
        api.app.grades.get(200L).groupChatId = "team-200";
        api.app.mutedTeams.clear();
        // guideFeedsAndHomeTabsFollowTheUsersData makes user 1 a relative of baby 300.
        api.app.babies.get(300L).relatives.clear();
        api.app.redDots.clear();
        api.app.redDots.addAll(redDots);
        api.app.scans.clear();
        api.app.chains.clear();
        // Needed because failedCallsGiveNullOrFalse points SyncApi at another base URL.
        SyncApi.iniSyncApiService(WeRetrofitUtils.getInstance().getRetrofit());
    }

    /**
     * A minimal text feed for one grade. The gradeId decides whether publishing is allowed: 200
     * succeeds and 201 is view-only for this user.
     */
    private static FeedMO feed(long gradeId, String text) {
        FeedMO f = new FeedMO();
        f.type = "TEXT";
        f.description = text;
        f.gradeId = gradeId;
        return f;
    }

    @Test
    public void babiesAndSchoolsComeParsed() {
        List<BabyMO> babies = SyncApi.getMyBabies();
        assertEquals(2, babies.size());
        // The order of babies is not fixed, only that 300 is among them.
        assertTrue(babies.get(0).id == 300 || babies.get(1).id == 300);

        SchoolData schools = SyncApi.getSchoolAndGradeList();
        assertTrue(schools.canAddGrade);
        assertEquals("阳光幼儿园", schools.schoolList.get(0).name);
        assertEquals(2, schools.gradeList.size());
    }

    @Test
    public void globalConfigSavesTheSalesFlag() {
        // Each get uses the default opposite to the expected value, so a pass proves
        // getGlobalConfig really wrote the key: flag 1 stores false, flag 0 stores true.
        api.app.hideGoldFlag = 1;
        NewYearRedPackage red = SyncApi.getGlobalConfig();
        assertTrue(red.isOpenRedPackage());
        assertFalse(WeConfigManager.get("school_has_sales_4b", true));

        api.app.hideGoldFlag = 0;
        SyncApi.getGlobalConfig();
        assertTrue(WeConfigManager.get("school_has_sales_4b", false));
    }

    @Test
    public void guideSortsTheTaskBarByWeightsAndClosesEntries() {
        AppGuideData guide = SyncApi.getAllGuideList();
        // The expected order 12, 13, 11 comes from the weights the server keeps, not from id
        // order.
        assertEquals(12, guide.taskBarList.get(0).id);
        assertEquals(13, guide.taskBarList.get(1).id);
        assertEquals(11, guide.taskBarList.get(2).id);
        assertEquals("新年红包", guide.alertList.get(0).contentTitle);

        // 13 cannot be closed and stays, so after closing 12 the list holds two entries with 13
        // first.
        assertTrue(SyncApi.closeTaskBar("12"));
        assertFalse(SyncApi.closeTaskBar("13"));
        assertTrue(SyncApi.closeAlert("21"));
        guide = SyncApi.getAllGuideList();
        assertEquals(2, guide.taskBarList.size());
        assertEquals(13, guide.taskBarList.get(0).id);
        assertTrue(guide.alertList.isEmpty());
    }

    @Test
    public void feedsArePublishedShownReportedAndDeleted() {
        // r.model carries the new feed's id, which the following calls use.
        CommonResult<String> r = SyncApi.publishFeed(feed(200, "春游"));
        assertTrue(r.isSuccess());
        assertEquals("春游", SyncApi.getFeedInfo(r.model).description);
        assertTrue(SyncApi.reportFeed(r.model));
        assertTrue(api.app.reportedFeeds.contains(r.model));
        assertTrue(SyncApi.deleteFeed(r.model).isSuccess());
        // After deletion the feed reads back null and reporting it fails.
        assertNull(SyncApi.getFeedInfo(r.model));
        assertFalse(SyncApi.reportFeed(r.model));
        // a grade the teacher may only view
        assertFalse(SyncApi.publishFeed(feed(201, "x")).isSuccess());
    }

    @Test
    public void statisticsAreUploaded() {
        StatisticsInfo info = new StatisticsInfo();
        info.type = "PAGE";
        info.target = "MainActivity";
        // A non-empty batch succeeds and lands last in the server's list; an empty batch is
        // refused.
        assertTrue(SyncApi.report(new StatisticsData(Collections.singletonList(info))));
        int last = api.app.statistics.size() - 1;
        assertEquals("MainActivity", api.app.statistics.get(last).getAsJsonObject().get("target").getAsString());
        assertFalse(SyncApi.report(new StatisticsData(new ArrayList<>())));
    }

    @Test
    public void updateAppOffersTheLatestVersionAndItsApk() throws Exception {
        VersionMO same = SyncApi.updateApp("ANDROID", "100000");
        assertTrue(same.isValid());
        assertFalse(same.isIsUpdate());

        // The 2500-byte file is reported as apkSize 3, a rounded size rather than a byte count.
        byte[] apk = new byte[2500];
        api.app.addVersion(100100, "1.1.0", "修复若干问题", true, apk);
        VersionMO v = SyncApi.updateApp("ANDROID", "100000");
        assertTrue(v.isIsUpdate());
        assertTrue(v.isForceUpdate());
        assertEquals("1.1.0", v.getNewVersionName());
        assertEquals(3, v.getApkSize());
        // A plain OkHttp client fetches the apk URL, which must return exactly the bytes given to
        // addVersion.
        assertArrayEquals(apk, new OkHttpClient().newCall(new Request.Builder().url(v.getApkUrl()).build())
                .execute().body().bytes());
        // Asking from the newest code offers no update.
        assertFalse(SyncApi.updateApp("ANDROID", "100100").isIsUpdate());
    }

    @Test
    public void updateTeamNickSetsTheAccountsNick() {
        assertTrue(SyncApi.updateTeamNick("team-200", "小王老师", "acc-1").isSuccess());
        assertEquals("小王老师", api.app.teams.get("team-200").get("acc-1"));
    }

    @Test
    public void guideFeedsAndHomeTabsFollowTheUsersData() {
        List<FeedInfo> guide = SyncApi.getGuideFeeds(1);
        assertTrue(guide.get(0).isGuide());
        assertEquals("发布第一条班级动态", guide.get(0).description);

        // With user 1 a relative of baby 300, the home tabs list that baby first and selected,
        // then grade 200, then 301 unselected.
        api.app.babies.get(300L).relatives.put(1L, "爸爸");
        HomeTabData tabs = SyncApi.getTabInfo();
        assertTrue(tabs.hasBaby);
        assertTrue(tabs.tabList.get(0).isBabyTab() && tabs.tabList.get(0).selected);
        assertEquals(300, tabs.tabList.get(0).getBizId());
        assertEquals(200, tabs.tabList.get(1).getBizId());
        assertEquals(301, tabs.tabList.get(2).getBizId());
        assertFalse(tabs.tabList.get(2).selected);
    }

    @Test
    public void aReportedPublishDateIsReadBackAndACancelledRedDotIsGone() {
        Date day = new Date(1714550400000L);
        // The date is keyed by photo id and must come back as the same instant.
        assertTrue(SyncApi.reportPublishDate("photo-1", day));
        assertEquals(day, SyncApi.getPublishDate("photo-1"));

        RedDotMO red = new RedDotMO();
        red.type = RedDotMO.B_INVITE_TEACHER;
        red.gradeId = "200";
        // Cancelling the invite-teacher dot for grade 200 empties the server's list, which
        // tearDown restores.
        assertTrue(SyncApi.cancelRedDot(red));
        assertTrue(api.app.redDots.isEmpty());
    }

    @Test
    public void classGroupIsMutedLeftAndDisbanded() {
        assertTrue(SyncApi.muteGroup("team-200", 1).isSuccess());
        assertTrue(api.app.mutedTeams.contains("team-200"));
        assertEquals("10000404", SyncApi.abortGroup("team-9").msgCode);
        assertTrue(SyncApi.abortGroup("team-200").isSuccess());
        // Leaving empties the team's member map; disbanding then deletes the team key itself.
        assertTrue(api.app.teams.get("team-200").isEmpty());
        assertTrue(SyncApi.disbandGroup("team-200").isSuccess());
        assertFalse(api.app.teams.containsKey("team-200"));
    }

    @Test
    public void imTokenChainAndSyncServerComeFromTheStandIn() {
        // The IM token must equal the one the server holds for user 1.
        assertEquals(api.users.get(1L).imToken, SyncApi.refreshUserToken());
        String chain = SyncApi.addChain("FEED", "f1", "200", "TV");
        assertEquals("f1", api.app.chains.get(chain).get("chainId"));
        // No return value is asserted; the effect checked is the host and port saved to
        // WeConfigManager.
        SyncApi.getSyncServer();
        assertEquals("127.0.0.1", WeConfigManager.get("MALT_CLIENT_HOST_NAME", ""));
        assertEquals(api.sync.port(), (int) WeConfigManager.get("MALT_CLIENT_HOST_PORT", 0));
    }

    @Test
    public void failedCallsGiveNullOrFalse() {
        // the app's Retrofit, aimed at a port where no server listens
        SyncApi.iniSyncApiService(WeRetrofitUtils.getInstance().getRetrofit().newBuilder()
                .baseUrl("http://127.0.0.1:1/").build());
        // When the connection fails, each getter gives null and each boolean call false, while
        // publishFeed still returns a CommonResult that reports failure.
        assertNull(SyncApi.getMyBabies());
        assertNull(SyncApi.getSchoolAndGradeList());
        assertNull(SyncApi.getGlobalConfig());
        assertNull(SyncApi.getAllGuideList());
        assertNull(SyncApi.updateApp("ANDROID", "100000"));
        assertNull(SyncApi.getUploadToken());
        assertNull(SyncApi.getDownloadToken());
        assertFalse(SyncApi.report(new StatisticsData(new ArrayList<>())));
        assertFalse(SyncApi.closeTaskBar("12"));
        assertFalse(SyncApi.publishFeed(feed(200, "x")).isSuccess());
    }
}
