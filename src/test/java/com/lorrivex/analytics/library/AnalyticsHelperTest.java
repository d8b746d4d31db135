/*
 * Replaces Umeng's MobclickAgent static methods with a Robolectric shadow, so each forwarded call
 * appends a short token to one shared StringBuilder. The test then compares that whole transcript
 * after a run with writing on and again after a run with writing off.
 */
package com.lorrivex.analytics.library;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** AnalyticsHelper as the app calls it; a shadow of Umeng's MobclickAgent records what reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsHelperTest.RecordingMobclickAgent.class)
public class AnalyticsHelperTest {

    @Implements(MobclickAgent.class)
    public static class RecordingMobclickAgent {
        /**
         * Static, so the transcript survives between tests; the test clears it before use.
         */
        static final StringBuilder calls = new StringBuilder();

        @Implementation
        protected static void openActivityDurationTrack(boolean track) {
            calls.append("durationTrack:").append(track).append(' ');
        }

        @Implementation
        protected static void onPageStart(String page) {
            calls.append("start:").append(page).append(' ');
        }

        @Implementation
        protected static void onPageEnd(String page) {
            calls.append("end:").append(page).append(' ');
        }

        @Implementation
        protected static void onResume(Context context) {
            calls.append("resume ");
        }

        @Implementation
        protected static void onPause(Context context) {
            calls.append("pause ");
        }

        @Implementation
        protected static void onEvent(Context context, String id) {
            calls.append("event:").append(id).append(' ');
        }

        @Implementation
        protected static void onEvent(Context context, String id, Map<String, String> map) {
            // The map is written with HashMap's toString, for example "{school=a}".
            calls.append("event:").append(id).append(map).append(' ');
        }

        @Implementation
        protected static void onEventValue(Context context, String id, Map<String, String> map, int value) {
            calls.append("value:").append(id).append(map).append(value).append(' ');
        }
    }

    @Test
    public void forwardsWhileWritingIsOnAndNothingWhenOff() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingMobclickAgent.calls.setLength(0);
        AnalyticsHelper.setNeedWrite(true);
        // Passing false is recorded as "durationTrack:false".
        AnalyticsHelper.umengAnalyticsInit(context, false);
        // One onPageStart call produces two records, "start:Home" and "resume".
        AnalyticsHelper.onPageStart(context, "Home");
        // With false as the third argument, only "end:Home" is recorded and there is no "pause".
        AnalyticsHelper.onPageEnd(context, "Home", false);
        // A null map forwards the plain two-argument onEvent.
        AnalyticsHelper.writeEvent("login", null);
        HashMap<String, String> map = new HashMap<>();
        map.put("school", "a");
        AnalyticsHelper.writeEvent("choose", map);
        map.put(AnalyticsHelper.KEY_IS_VALUE_EVENT, "1");
        map.put(AnalyticsHelper.KEY_EVENT_VALUE, "3");
        // With the two value keys set, the call goes to onEventValue with value 3, and the
        // recorded map holds only school=a, so the two control keys are not forwarded.
        AnalyticsHelper.writeEvent("upload", map);
        assertEquals("durationTrack:false start:Home resume end:Home event:login event:choose{school=a} "
                + "value:upload{school=a}3 ", RecordingMobclickAgent.calls.toString());

        // With writing off, none of these calls, including onKillProcess and the two-argument
        // onPageEnd, add anything to the unchanged transcript.
        AnalyticsHelper.setNeedWrite(false);
        AnalyticsHelper.onPageStart(context, "Home");
        AnalyticsHelper.onPageEnd(context, "Home");
        AnalyticsHelper.writeEvent("login", null);
        AnalyticsHelper.onKillProcess(context);
        assertEquals("durationTrack:false start:Home resume end:Home event:login event:choose{school=a} "
                + "value:upload{school=a}3 ", RecordingMobclickAgent.calls.toString());
        // The flag is static, so it is switched back on for code that runs after this test.
        AnalyticsHelper.setNeedWrite(true);
    }
}
