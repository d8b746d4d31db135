package com.lornelio.malt.api.services;

import android.util.ArrayMap;

import com.lornelio.malt.api.impl.SyncApi;
import com.lornelio.malt.api.model.BabyAdminDetailMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedImageMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MessageListMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.UploadFeatureMO;
import com.lornelio.malt.api.model.UploadFeatureReq;
import com.lornelio.host.Host;
import com.lornelio.stub.ApiStub;
import com.solnorio.android.retrofit.Requests;
import com.solnorio.android.retrofit.WeRetrofitUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Each Retrofit service, as WeRetrofitUtils joins it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private ApiStub api;
    private String token;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        api = Host.startStubs();
        token = Host.login(1).token;
    }

    @After
    public void tearDown() {
        api.sessions.remove(token);
    }

    private static <S> S service(Class<S> c) {
        return WeRetrofitUtils.getInstance().create(c);
    }

    private static RequestBody body(Object... kv) {
        Map<String, Object> m = new ArrayMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return Requests.create(m);
    }

    @Test
    public void userServiceGivesASchoolsDetail() {
        CommonResult<SchoolVO> r = service(IUserService.class).getSchoolDetail(body("schoolId", 100)).blockingFirst();
        assertEquals("阳光幼儿园", r.model.name);
        assertTrue(r.model.isAdmin());
        assertFalse(service(IUserService.class).getSchoolDetail(body("schoolId", 1)).blockingFirst().isSuccess());
    }

    @Test
    public void teacherServiceListsGradesWithTheirRoles() {
        List<GradeMO> grades = service(ITeacherService.class).getGradeList().blockingFirst().model;
        assertEquals(2, grades.size());
        GradeMO first = grades.get(0).id == 200 ? grades.get(0) : grades.get(1);
        assertEquals("大一班", first.name);
        assertEquals("阳光幼儿园", first.school);
        assertTrue(first.isAdmin());
    }

    @Test
    public void babyServiceGivesABabysDetail() {
        MyBabyService s = service(MyBabyService.class);
        CommonResult<BabyAdminDetailMO> r = s.babyAdminDetail(body("babyId", 300)).blockingFirst();
        assertEquals(300, r.model.id);
        assertEquals("李小明", r.model.getName());
        assertEquals(1, r.model.gender);
        assertFalse(s.babyAdminDetail(body("babyId", 999)).blockingFirst().isSuccess());
    }

    @Test
    public void messageServicePagesMessagesNewestFirst() {
        List<MessageListMO> page = service(MyMessageService.class)
                .getMessageList(body("skip", 0, "limit", 2)).blockingFirst().model;
        assertEquals(2, page.size());
        assertEquals("m3", page.get(0).getId());
        assertEquals("第2条通知", page.get(1).getMessageDesc());
        assertNotNull(page.get(0).getCreateTime());
    }

    @Test
    public void feedServicePublishesAFeedAndShowsIt() {
        FeedMO feed = new FeedMO();
        feed.type = "IMAGE";
        feed.description = "今天做手工";
        feed.gradeId = 200L;
        FeedImageMO image = new FeedImageMO();
        image.objectKey = "2-20240501080000abc";
        feed.images = Collections.singletonList(image);
        IFeedService s = service(IFeedService.class);
        String id = s.publishFeed(feed).blockingFirst().model;

        FeedInfo info = s.getFeedsDetail(body("feedId", id)).blockingFirst().model;
        assertEquals("今天做手工", info.description);
        assertEquals(200, info.gradeId);
        assertEquals("2-20240501080000abc", info.images.get(0).objectKey);
        assertEquals("王老师", info.publisher.name);
        assertTrue(info.mine);
    }

    @Test
    public void faceServiceKeepsABabysFeatures() {
        UploadFeatureMO f = new UploadFeatureMO();
        f.clientFeature = "0.12,0.53,0.98";
        f.clientFeatureMd5 = "9f2c";
        UploadFeatureReq req = new UploadFeatureReq();
        req.uuid = "baby-300";
        req.facialFeatureList = Collections.singletonList(f);
        IFaceService s = service(IFaceService.class);
        assertTrue(s.syncUploadFeature(req).blockingFirst().model);

        List<List<UploadFeatureMO>> got = s.queryFacialFeature(body("uuidList", Arrays.asList("baby-300", "baby-301")))
                .blockingFirst().model;
        assertEquals("0.12,0.53,0.98", got.get(0).get(0).clientFeature);
        assertTrue(got.get(1).isEmpty());
    }
}
