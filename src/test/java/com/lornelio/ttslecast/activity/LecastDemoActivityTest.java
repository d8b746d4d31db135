/*
 * Runs the casting demo screen with its receiver list supplied through the lelink.receivers system
 * property, then walks the user path. A search lists one row per comma-separated receiver, and
 * tapping a row selects it. Tapping the text view connects, and play, stop and mirror each answer
 * with a toast. The phone-state permission is granted before the activity is set up, and the
 * property is cleared at the end.
 */
package com.lornelio.ttslecast.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.ttslecast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LecastDemoActivityTest {

    @Test
    public void searchPickConnectCastAndStop() {
        System.setProperty("lelink.receivers", "客厅电视,会议室投影");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LecastDemoActivity act = Robolectric.setupActivity(LecastDemoActivity.class);

        act.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout list = act.findViewById(R.id.ll_equipment);
        assertEquals(2, list.getChildCount());
        // Row 1 is the second name in the property, so the selected receiver shown must be that
        // name.
        list.getChildAt(1).performClick();
        assertEquals("会议室投影", ((TextView) act.findViewById(R.id.tv_equipment)).getText().toString());

        act.findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("连接成功", ((TextView) act.findViewById(R.id.text)).getText().toString());

        act.findViewById(R.id.tv_play).performClick();
        assertEquals("播放开始", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.tv_stop).performClick();
        assertEquals("播放结束", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.tv_mirror).performClick();
        assertEquals("播放开始", ShadowToast.getTextOfLatestToast());
        System.clearProperty("lelink.receivers");
    }
}
