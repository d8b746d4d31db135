/*
 * Starts MessageListActivity under Robolectric, with IMApplication as the application, and checks
 * that its title view shows the message list title string from resources.
 */
package com.netease.nim.uikit.common.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.IMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = IMApplication.class)
public class MessageListActivityTest {

    @Test
    public void showsTheMessageListLayout() {
        // setup() takes the activity through create, start and resume, so its layout is inflated
        // before the view lookup.
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.message_list_title);
        assertEquals(activity.getString(R.string.nim_message_list_title), title.getText().toString());
    }
}
