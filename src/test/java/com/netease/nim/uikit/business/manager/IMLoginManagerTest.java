/*
 * Logs into the in-process IM with a wrong token and then with the right one, and watches EventBus
 * for String events. A wrong token posts "EVENT_BUS_TOKEN_KEY" once the main looper runs; the
 * right one sets the current account without posting anything. loginOut then clears the account.
 */
package com.netease.nim.uikit.business.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nim.uikit.api.IMApplication;
import com.netease.nimlib.sdk.InProcessIm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = IMApplication.class)
public class IMLoginManagerTest {

    /**
     * EventBus subscriber that records each String event posted.
     */
    public static class Events {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            got.add(event);
        }
    }

    @Test
    public void loginWithAKnownAccountSucceedsAWrongTokenPostsTheTokenEventAndLogoutEnds() {
        InProcessIm im = InProcessIm.get();
        im.addAccount("acc-login", "tok", "Teacher Li", "{}");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            IMLoginManager.Login("acc-login", "wrong");
            // The token event arrives only after the main looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList("EVENT_BUS_TOKEN_KEY"), events.got);

            IMLoginManager.Login("acc-login", "tok");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("acc-login", im.getAccount());
            // A successful login adds no event, so the count stays at one.
            assertEquals(1, events.got.size());
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus even if an
            // assertion fails.
            EventBus.getDefault().unregister(events);
        }
        IMApplication.loginOut();
        assertNull(im.getAccount());
    }
}
