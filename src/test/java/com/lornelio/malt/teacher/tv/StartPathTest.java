package com.lornelio.malt.teacher.tv;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.host.Host;
import com.lornelio.malt.api.exception.SessionExpiredException;
import com.lornelio.malt.api.services.IUserService;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfig;
import com.lornelio.malt.teacher.tv.activity.ChooseSchoolAct;
import com.lornelio.malt.teacher.tv.activity.LoginActivity;
import com.lornelio.malt.teacher.tv.app.TvApp;
import com.lornelio.stub.ApiStub;
import com.lornelio.stub.LoginEndpoints;
import com.solnorio.android.permission.CheckPermission;
import com.solnorio.android.retrofit.Requests;
import com.solnorio.android.retrofit.WeRetrofitUtils;
import com.solnorio.android.user.WeUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The start path: app start, QR login, home, logout and session expiry, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private ApiStub api;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        api = Host.startStubs();
        LoginEndpoints.CODE_TTL_MS = 120_000;
    }

    @After
    public void tearDown() {
        api.sessions.clear();
    }

    private DUserInfo loggedIn() {
        return Host.login(1);
    }

    private static void key(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Host.idle(3000);
    }

    /** What the phone does after scanning: confirms the code for its user (the README's curl line). */
    private void confirmFromPhone(String code) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + api.port()
                + "/usercenter/sso/v1/confirmTvQrCode").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"qrCode\":\"" + code + "\",\"userId\":1}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    private static String qrCodeOf(LoginActivity login) throws Exception {
        java.lang.reflect.Field f = LoginActivity.class.getDeclaredField("mQrCode");
        f.setAccessible(true);
        return (String) f.get(login);
    }

    @Test
    public void appStartRestoresTheSavedUserAndGoesStraightHome() throws Exception {
        DUserInfo saved = loggedIn();
        TvApp app = (TvApp) RuntimeEnvironment.getApplication();
        app.onCreate();
        assertEquals(saved.token, TvApp.getUserInfo().token);
        assertEquals(saved.token, EnvConfig.getApiToken());

        Host.launch();
        assertTrue(Host.foreground() instanceof MainActivity);
    }

    @Test
    public void qrLoginShowsACodeAndLogsInOnceThePhoneConfirms() throws Exception {
        LoginActivity login = (LoginActivity) Host.launch();
        assertEquals(View.GONE, login.findViewById(R.id.fl_invalid).getVisibility());
        ImageView qr = login.findViewById(R.id.iv_er_code);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);

        String code = qrCodeOf(login);
        confirmFromPhone(code);
        assertTrue(Host.until(() -> Host.foreground() instanceof MainActivity, 8000));

        DUserInfo user = WeUserManager.getUser(DUserInfo.class);
        assertTrue(user.isLogin());
        assertEquals(api.users.get(1L), api.sessions.get(user.token));
        assertEquals(user.token, EnvConfig.getApiToken());
    }

    @Test
    public void anExpiredCodeStopsProbingAndConfirmFetchesANewOne() throws Exception {
        LoginEndpoints.CODE_TTL_MS = 0;
        LoginActivity login = (LoginActivity) Host.launch();
        View invalid = login.findViewById(R.id.fl_invalid);
        assertTrue(Host.until(() -> invalid.getVisibility() == View.VISIBLE, 3000));
        assertEquals("请点击电视遥控器上的「确认」按钮刷新",
                ((TextView) login.findViewById(R.id.tv_tips)).getText().toString());

        String expired = qrCodeOf(login);
        LoginEndpoints.CODE_TTL_MS = 120_000;
        key(login, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.GONE, invalid.getVisibility());
        assertFalse(expired.equals(qrCodeOf(login)));
    }

    @Test
    public void homeShowsTheUserAndMovesFocusWithTheRemote() throws Exception {
        loggedIn();
        MainActivity main = (MainActivity) Host.launch();
        assertEquals("王老师", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        TextView logout = main.findViewById(R.id.tv_logout);
        assertEquals(0xFFFFBD29, logout.getCurrentTextColor());

        key(main, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0xFF333333, logout.getCurrentTextColor());
        key(main, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0xFFFFBD29, logout.getCurrentTextColor());

        key(main, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.foreground() instanceof ChooseSchoolAct);
        Host.foreground().finish();
        Host.idle(1000);

        key(main, KeyEvent.KEYCODE_BACK);
        assertFalse(main.isFinishing());
        key(main, KeyEvent.KEYCODE_BACK);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeWithStorageDeniedStillShowsTheUserAndMovesFocus() throws Exception {
        loggedIn();
        Host.registerRoutes();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.buildActivity(CheckPermission.RequestActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get().onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("王老师", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        key(main, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0xFF333333, ((TextView) main.findViewById(R.id.tv_logout)).getCurrentTextColor());
    }

    @Test
    public void logoutAsksOnEnterThenEndsTheSessionAndShowsANewCode() throws Exception {
        String token = loggedIn().token;
        MainActivity main = (MainActivity) Host.launch();
        key(main, KeyEvent.KEYCODE_DPAD_DOWN);
        key(main, KeyEvent.KEYCODE_ENTER);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(Host.foreground() == main);

        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.until(() -> Host.foreground() instanceof LoginActivity, 4000));
        Host.idle(2000);
        assertNull(api.sessions.get(token));
        assertFalse(TvApp.getUserInfo().isLogin());
        assertFalse(WeUserManager.getUser(DUserInfo.class).isLogin());
        assertNotNull(((ImageView) Host.foreground().findViewById(R.id.iv_er_code)).getDrawable());
    }

    @Test
    public void anExpiredSessionSendsTheTvBackToTheLoginCode() throws Exception {
        loggedIn();
        Host.launch();
        api.sessions.clear();
        try {
            WeRetrofitUtils.getInstance().create(IUserService.class)
                    .teacherLogout(Requests.create(new HashMap<String, Object>())).blockingFirst();
            fail("an expired session must fail the call");
        } catch (SessionExpiredException expected) {
            // the converter navigated to the login route first
        }
        assertTrue(Host.until(() -> Host.foreground() instanceof LoginActivity, 4000));
        Host.idle(2000);
        assertFalse(TvApp.getUserInfo().isLogin());
        assertEquals(View.GONE, Host.foreground().findViewById(R.id.fl_invalid).getVisibility());
    }
}
