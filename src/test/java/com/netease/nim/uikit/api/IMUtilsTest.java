/*
 * Opens a chat through IMUtils for one account and for one team registered in InProcessIm. It then
 * builds MessageActivity from the intent that was started and checks that its title shows the
 * account's or team's display name.
 */
package com.netease.nim.uikit.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.InProcessIm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = IMApplication.class)
public class IMUtilsTest {

    /**
     * Builds the chat screen from the given intent and reads the text of android.R.id.title.
     */
    private static String chatTitle(Intent intent) {
        Activity chat = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        return ((TextView) chat.findViewById(android.R.id.title)).getText().toString();
    }

    @Test
    public void chatOpensForAPersonAndForATeam() {
        // The account's display name "Wang Fang" is what the person chat must show as its title.
        InProcessIm.get().addAccount("acc-wang", "t", "Wang Fang", "{}");
        InProcessIm.get().addTeam("team-3", "Class Three");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // chat2Person only starts an intent from home; the screen is built separately from the
        // captured intent.
        IMUtils.chat2Person(home, "acc-wang");
        assertEquals("Wang Fang", chatTitle(shadowOf(home).getNextStartedActivity()));

        IMUtils.chat2Group(home, "team-3");
        assertEquals("Class Three", chatTitle(shadowOf(home).getNextStartedActivity()));
    }
}
