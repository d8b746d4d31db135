package com.lornelio.ttslecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenor.sync.SyncService;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfig;
import com.lornelio.malt.teacher.tv.app.MaltClientManager;
import com.lornelio.malt.teacher.tv.app.TvApp;
import com.lornelio.stub.ApiStub;
import com.lornelio.stub.SyncStub;
import com.lornelio.ttslecast.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Jobs: the board of a school (header and the day's two columns) and its live updates. */
@RunWith(RobolectricTestRunner.class)
public class YAPickUpBoardActivityTest {
    private static final String GATE_11 = "maltbabyc://maltbaby_c/transfer/punch?school=11";
    private ApiStub api;
    private ActivityController<YAPickUpBoardActivity> controller;

    @Before
    public void setUp() throws Exception {
        api = new ApiStub().start(ApiStub.DEFAULT_PORT);
        api.sync.start(SyncStub.DEFAULT_PORT);
        DUserInfo user = new DUserInfo();
        user.userId = 1;
        user.token = api.openSession(api.users.get(1L));
        TvApp.saveUserInfo(user);
        EnvConfig.API_TOKEN = user.token;
        controller = Robolectric.buildActivity(YAPickUpBoardActivity.class,
                new Intent().putExtra("schoolId", (java.io.Serializable) 11L).putExtra("key_is_tv", true));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        MaltClientManager.stop();
        api.stop();
    }

    @Test
    public void showsTheSchoolAndTheDaysDropOffsAndPickUps() throws Exception {
        punch(2, 101, "SEND");
        punch(3, 102, "SEND");
        punch(2, 101, "TAKE");
        YAPickUpBoardActivity board = controller.setup().get();
        RecyclerView send = board.findViewById(R.id.rv_send);
        RecyclerView take = board.findViewById(R.id.rv_take);
        until(() -> send.getChildCount() == 2 && take.getChildCount() == 1);

        assertEquals("阳光幼儿园", text(board.findViewById(R.id.tv_school_name)));
        assertNotNull(((ImageView) board.findViewById(R.id.iv_app_qr_code)).getDrawable());
        assertEquals(0xFF2E4A62, ((ColorDrawable) board.findViewById(R.id.fl_board_root).getBackground()).getColor());
        assertEquals("李小红", text(send.getChildAt(0).findViewById(R.id.tv_baby_name)));
        assertTrue(text(send.getChildAt(0).findViewById(R.id.tv_transfer_info)).matches("爸爸 \\d\\d:\\d\\d"));
        assertEquals("张小明", text(send.getChildAt(1).findViewById(R.id.tv_baby_name)));
        assertEquals("张小明", text(take.getChildAt(0).findViewById(R.id.tv_baby_name)));
        assertTrue(text(take.getChildAt(0).findViewById(R.id.tv_transfer_info)).startsWith("妈妈 "));
    }

    @Test
    public void aPunchAtTheGateGoesOnTopOfItsColumnAndIsSpokenWhileShown() throws Exception {
        controller.create();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(SyncService.class, service).create().startCommand(0, 1);
        until(() -> api.sync.logins.get() == 1);
        YAPickUpBoardActivity board = controller.start().resume().visible().get();
        until(() -> api.sync.connections().get(0).topics.contains("organization_11"));

        punch(2, 101, "TAKE");
        RecyclerView take = board.findViewById(R.id.rv_take);
        until(() -> take.getChildCount() == 1);
        assertEquals("张小明", text(take.getChildAt(0).findViewById(R.id.tv_baby_name)));
        assertTrue(text(take.getChildAt(0).findViewById(R.id.tv_transfer_info)).matches("妈妈 \\d\\d:\\d\\d"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("张小明小朋友被妈妈接走了", shadowOf(tts).getLastSpokenText());
        assertEquals(0, ((RecyclerView) board.findViewById(R.id.rv_send)).getChildCount());

        board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(board.isFinishing());
        controller.pause().stop();
        until(() -> api.sync.connections().get(0).topics.isEmpty());
    }

    /** A parent's phone at the gate: scans the school's app QR code and punches the baby in or out. */
    private void punch(long parentId, long babyId, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + api.port()
                + "/eapplication/transfer/v1/qrCodePunch").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", api.openSession(api.users.get(parentId)));
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"qrCode\":\"" + GATE_11 + "\",\"babyId\":" + babyId + ",\"transferType\":\"" + type + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(reply, reply.contains("\"code\":\"00000000\""));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void until(BooleanSupplier ok) {
        long end = System.currentTimeMillis() + 10000;
        while (!ok.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
