package com.solnorio.android.views.refreshheader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solnorio.android.user.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The deer header installed in a refresh layout and pulled as a user pulls it. */
@RunWith(RobolectricTestRunner.class)
public class RefreshHeaderDeerTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void touch(View view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20, y, 0));
    }

    @Test
    public void textFollowsStateAndAnimationPlaysWhileRefreshing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] refreshes = {0};
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        RefreshHeaderDeer header = new RefreshHeaderDeer(activity);
        layout.setRefreshHeader(header);
        layout.addView(new View(activity));
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshes[0]++;
            }
        });
        activity.setContentView(layout);
        LottieAnimationView lottie = header.findViewById(R.id.animation_view);
        TextView text = header.findViewById(R.id.text);
        for (int i = 0; i < 200 && lottie.getDuration() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("placeholder animation loaded", lottie.getDuration() > 0);

        touch(layout, MotionEvent.ACTION_DOWN, 10);
        touch(layout, MotionEvent.ACTION_MOVE, 40);
        assertEquals("下拉开始刷新", text.getText().toString());
        touch(layout, MotionEvent.ACTION_MOVE, 10 + 3 * header.getHeight());
        assertEquals("释放立即刷新", text.getText().toString());
        touch(layout, MotionEvent.ACTION_UP, 10 + 3 * header.getHeight());
        assertEquals("正在努力刷新", text.getText().toString());
        assertTrue(lottie.isAnimating());
        assertEquals(1, refreshes[0]);

        layout.finishRefresh(false);
        idle();
        assertEquals("刷新失败", text.getText().toString());
        assertFalse(lottie.isAnimating());
    }
}
