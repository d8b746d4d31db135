/*
 * Checks how API calls end when the server reports an expired session or maintenance, under
 * Robolectric against stubbed services. Each test sets EnvConfig.API_TOKEN before it calls. Then
 * it checks both the failure the caller sees and which activity, if any, was started. setUp
 * rebuilds the stubs and routes, and tearDown clears the maintenance message the second test sets.
 */
package com.lornelio.malt.api.retrofit;

import android.content.Intent;

import com.lornelio.host.Host;
import com.lornelio.malt.api.exception.SessionExpiredException;
import com.lornelio.malt.api.impl.SyncApi;
import com.lornelio.malt.api.services.ITeacherService;
import com.lornelio.malt.biz.config.EnvConfig;
import com.lornelio.malt.teacher.tv.activity.LoginActivity;
import com.lornelio.stub.ApiStub;
import com.solnorio.android.retrofit.WeRetrofitUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Session and maintenance replies: the converter navigates, then fails the call. */
@RunWith(RobolectricTestRunner.class)
public class MaltGsonRspBodyConverterTest {
    private ApiStub api;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        api = Host.startStubs();
        Host.registerRoutes();
    }

    @After
    public void tearDown() {
        // Undoes the maintenance message set by maintenanceFailsTheCallAndFindsNoScreen.
        api.maintenance = null;
    }

    @Test
    public void expiredSessionOpensTheReLoginScreenAndTheWrapperGivesNull() {
        EnvConfig.API_TOKEN = "expired";
        // The SyncApi wrapper gives null rather than throwing when its call fails.
        assertNull(SyncApi.getMyBabies());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isReLogin", false));
    }

    @Test
    public void maintenanceFailsTheCallAndFindsNoScreen() {
        // A valid session for user 1, so the failure can only come from the maintenance reply.
        EnvConfig.API_TOKEN = api.openSession(api.users.get(1L));
        api.maintenance = "系统维护中，预计10点恢复";
        try {
            // blockingFirst rethrows the call's failure on the test thread, so the catch below
            // receives it.
            WeRetrofitUtils.getInstance().create(ITeacherService.class).getGradeList().blockingFirst();
            fail("maintenance must fail the call");
        } catch (SessionExpiredException e) {
            assertEquals("系统维护中，预计10点恢复", e.getMessage());
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Unlike an expired session, maintenance starts no activity.
        assertNull(app.getNextStartedActivity());
        assertNull(SyncApi.getSchoolAndGradeList());
    }
}
