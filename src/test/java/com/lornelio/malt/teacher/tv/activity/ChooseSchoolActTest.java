package com.lornelio.malt.teacher.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfig;
import com.lornelio.malt.teacher.tv.R;
import com.lornelio.malt.teacher.tv.app.TvApp;
import com.lornelio.malt.teacher.tv.utils.TvScreenUtils;
import com.lornelio.stub.ApiStub;
import com.lornelio.ttslecast.activity.YAPickUpBoardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Job: the teacher picks a pick-up school from the stand-in's list and the TV opens its board. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSchoolActTest {
    private ApiStub api;
    private ActivityController<ChooseSchoolAct> controller;

    @Before
    public void setUp() throws Exception {
        api = new ApiStub().start(ApiStub.DEFAULT_PORT);
        DUserInfo user = new DUserInfo();
        user.userId = 1;
        user.token = api.openSession(api.users.get(1L));
        TvApp.saveUserInfo(user);
        EnvConfig.API_TOKEN = user.token;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        api.stop();
    }

    @Test
    public void movesTheHighlightAndOpensTheChosenSchoolsBoard() {
        controller = Robolectric.buildActivity(ChooseSchoolAct.class).setup();
        ChooseSchoolAct act = controller.get();
        RecyclerView list = act.findViewById(R.id.recycler_view);
        until(() -> list.getChildCount() == 2);
        assertEquals("阳光幼儿园", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("西湖区文三路1号", ((TextView) list.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        assertEquals(TvScreenUtils.dip2px(act, 563), rowWidth(list, 0));

        press(act, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(TvScreenUtils.dip2px(act, 520), rowWidth(list, 0));
        assertEquals(TvScreenUtils.dip2px(act, 563), rowWidth(list, 1));

        press(act, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent board = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YAPickUpBoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(12L, board.getSerializableExtra("schoolId"));
        assertTrue(board.getBooleanExtra("key_is_tv", false));

        press(act, KeyEvent.KEYCODE_BACK);
        assertTrue(act.isFinishing());
    }

    private static int rowWidth(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.root).getLayoutParams().width;
    }

    private static void press(ChooseSchoolAct act, int keyCode) {
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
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
