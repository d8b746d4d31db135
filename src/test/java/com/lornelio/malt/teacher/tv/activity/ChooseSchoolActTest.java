package com.lornelio.malt.teacher.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lornelio.host.Host;
import com.lornelio.malt.biz.config.EnvConfig;
import com.lornelio.malt.teacher.tv.R;
import com.lornelio.malt.teacher.tv.utils.TvScreenUtils;
import com.lornelio.stub.ApiStub;
import com.lornelio.ttslecast.activity.YAPickUpBoardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The teacher picks a pick-up school from the stand-in's list and the TV opens its board. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSchoolActTest {
    private ApiStub api;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        api = Host.startStubs();
        Host.login(1);
    }

    @After
    public void tearDown() {
        api.sessions.clear();
    }

    @Test
    public void movesTheHighlightAndOpensTheChosenSchoolsBoard() throws Exception {
        ChooseSchoolAct act = (ChooseSchoolAct) Host.start(new Intent(RuntimeEnvironment.getApplication(), ChooseSchoolAct.class));
        RecyclerView list = act.findViewById(R.id.recycler_view);
        assertTrue(Host.until(() -> list.getChildCount() == 2, 5000));
        assertEquals("阳光幼儿园", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("西湖区文三路1号", ((TextView) list.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
        assertEquals(TvScreenUtils.dip2px(act, 563), rowWidth(list, 0));

        key(act, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(TvScreenUtils.dip2px(act, 520), rowWidth(list, 0));
        assertEquals(TvScreenUtils.dip2px(act, 563), rowWidth(list, 1));

        key(act, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.foreground() instanceof YAPickUpBoardActivity);
        assertEquals(12L, Host.foreground().getIntent().getSerializableExtra("schoolId"));
        assertTrue(Host.foreground().getIntent().getBooleanExtra("key_is_tv", false));
        key(Host.foreground(), KeyEvent.KEYCODE_BACK);
        assertTrue(Host.foreground() == act);

        key(act, KeyEvent.KEYCODE_BACK);
        assertTrue(act.isFinishing());
    }

    @Test
    public void anEmptyListOrAFailedCallIsToldToTheTeacher() throws Exception {
        EnvConfig.API_TOKEN = api.openSession(api.users.get(2L));
        Host.start(new Intent(RuntimeEnvironment.getApplication(), ChooseSchoolAct.class));
        Host.idle(3000);
        assertEquals("当前暂无接送学校列表", ShadowToast.getTextOfLatestToast());

        api.maintenance = "系统维护中";
        try {
            Host.start(new Intent(RuntimeEnvironment.getApplication(), ChooseSchoolAct.class));
            Host.idle(3000);
            assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());
        } finally {
            api.maintenance = null;
        }
    }

    private static int rowWidth(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.root).getLayoutParams().width;
    }

    private static void key(android.app.Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Host.idle(3000);
    }
}
