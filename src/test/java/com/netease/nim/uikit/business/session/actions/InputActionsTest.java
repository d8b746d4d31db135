/*
 * Opens chats through IMUtils, builds MessageActivity from each captured intent, and taps input
 * panel actions found by their label text. The file action starts FileBrowserActivity for a
 * result; returning a path sends a file message from the logged-in account to the open session.
 * The task action routes to /message/create/task with extras that describe the session. For a team
 * those extras use the team id; for a person they use the account id and the uid from the
 * account's JSON extension.
 */
package com.netease.nim.uikit.business.session.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.host.Host;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.IMApplication;
import com.netease.nim.uikit.api.IMUtils;
import com.netease.nim.uikit.business.file.browser.FileBrowserActivity;
import com.netease.nim.uikit.business.manager.IMLoginManager;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.InProcessIm;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = IMApplication.class)
public class InputActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final InProcessIm im = InProcessIm.get();

    /**
     * The chat is started from the application, so the started intent is read from the
     * application's shadow.
     */
    private Activity openChat(boolean team, String id) {
        if (team) IMUtils.chat2Group(app, id);
        else IMUtils.chat2Person(app, id);
        return Robolectric.buildActivity(MessageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks the first view whose text matches the string resource; this throws if no such view is
     * found.
     */
    private static void tap(Activity chat, int titleRes) {
        ArrayList<View> found = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(found, chat.getString(titleRes), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void fileActionSendsThePickedFileToTheSession() throws Exception {
        im.addAccount("acc-teacher", "tok", "Teacher", "{}");
        im.addAccount("acc-parent", "p", "Parent", "{}");
        // The sender is the logged-in account, which the last assertion checks.
        IMLoginManager.Login("acc-teacher", "tok");
        // Storage permission is granted before the tap.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity chat = openChat(false, "acc-parent");

        tap(chat, R.string.input_panel_file);
        ShadowActivity.IntentForResult browse = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(FileBrowserActivity.class.getName(), browse.intent.getComponent().getClassName());
        File picked = File.createTempFile("homework", ".pdf");
        // The result carries the file path under EXTRA_DATA_PATH, as the browser would return it.
        shadowOf(chat).receiveResult(browse.intent, Activity.RESULT_OK,
                new Intent().putExtra(FileBrowserActivity.EXTRA_DATA_PATH, picked.getPath()));

        List<IMMessage> sent = im.getSentMessages();
        // The newest sent message is the last entry.
        IMMessage last = sent.get(sent.size() - 1);
        assertEquals("acc-parent", last.getSessionId());
        assertEquals(SessionTypeEnum.P2P, last.getSessionType());
        assertEquals(picked, last.getFile());
        // The message content is the file name.
        assertEquals(picked.getName(), last.getContent());
        assertEquals("acc-teacher", last.getFromAccount());
    }

    @Test
    public void taskActionRoutesToTaskCreationWithTheSessionExtras() throws Exception {
        // The embedding app owns /message/create/task; here it leads to a plain screen.
        ARouter.init(app);
        // The host routes are registered first, and then one group maps the task path to a plain
        // Activity.
        Host.registerRoutes();
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/message/create/task",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/message/create/task", "message", -1, Integer.MIN_VALUE)));
        im.addTeam("team-7", "Class Seven");
        // The JSON extension's uid "2001" is what a person chat reports as its session id.
        im.addAccount("acc-mum", "m", "Mum", "{\"uid\":\"2001\"}");

        tap(openChat(true, "team-7"), R.string.task_manager);
        Intent task = shadowOf(app).getNextStartedActivity();
        // For a team, both the session id and the content id are the team id.
        assertEquals("提醒", task.getStringExtra("MESSAGE_TASK_CONTENT"));
        assertEquals("team-7", task.getStringExtra("MESSAGE_TASK_SESSION_ID"));
        assertEquals("team-7", task.getStringExtra("MESSAGE_TASK_CONTENT_ID"));
        assertEquals("MESSAGE_TASK_TYPE_INPUT", task.getStringExtra("MESSAGE_TASK_TYPE"));
        assertTrue(task.getBooleanExtra("MESSAGE_TASK_TYPE_IS_TEAM", false));

        tap(openChat(false, "acc-mum"), R.string.task_manager);
        task = shadowOf(app).getNextStartedActivity();
        // For a person, the session id comes from the account's uid, while the content id is the
        // account name.
        assertEquals("2001", task.getStringExtra("MESSAGE_TASK_SESSION_ID"));
        assertEquals("acc-mum", task.getStringExtra("MESSAGE_TASK_CONTENT_ID"));
        assertFalse(task.getBooleanExtra("MESSAGE_TASK_TYPE_IS_TEAM", true));
    }
}
