/*
 * Opens the task-creation screen through the ARouter path "/message/create/task" from the chat
 * input panel. A text message is built only to carry the content and session id; the target id is
 * the team id in team sessions, or the "uid" field from the peer's user-info extension JSON
 * otherwise. Both branches pass the same extra keys and differ only in the target id and the team
 * flag. onActivityResult turns a picked path into a sent file message when the request code is 3.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;

import org.json.JSONObject;

public class TaskAction extends BaseAction {

    public TaskAction() {
        super(R.drawable.task, R.string.task_manager);
    }

    @Override
    public void onClick() {
        // This message is not sent here; it only supplies getContent ("提醒") and getSessionId for
        // the route extras.
        IMMessage imMessage = MessageBuilder.createTextMessage(getAccount(), getSessionType(), "提醒");
        if (getSessionType() == SessionTypeEnum.Team) {
            // The team is looked up by the session id, and its id becomes MESSAGE_TASK_SESSION_ID.
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(imMessage.getSessionId());
            // send task message to group
            ARouter.getInstance().build("/message/create/task")
                .withString("MESSAGE_TASK_CONTENT", imMessage.getContent())
                .withString("MESSAGE_TASK_SESSION_ID", team.getId())
                .withString("MESSAGE_TASK_CONTENT_ID", imMessage.getSessionId())
                .withString("MESSAGE_TASK_TYPE", "MESSAGE_TASK_TYPE_INPUT")
                .withBoolean("MESSAGE_TASK_TYPE_IS_TEAM", true)
                .navigation();
        } else {
            // In one-to-one sessions the session id is the peer account, whose cached user info
            // holds the extension string.
            NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(imMessage.getSessionId());
            try {
                // If the user info is missing or the extension is not valid JSON, an exception
                // goes to the catch below and no navigation happens.
                JSONObject jsonObject = new JSONObject(nimUserInfo.getExtension());
                // optString returns an empty string when "uid" is absent, and navigation still
                // proceeds with that empty id.
                String uid = jsonObject.optString("uid");
                ARouter.getInstance().build("/message/create/task")
                    .withString("MESSAGE_TASK_CONTENT", imMessage.getContent())
                    .withString("MESSAGE_TASK_SESSION_ID", uid)
                    .withString("MESSAGE_TASK_CONTENT_ID", imMessage.getSessionId())
                    .withString("MESSAGE_TASK_TYPE", "MESSAGE_TASK_TYPE_INPUT")
                    .withBoolean("MESSAGE_TASK_TYPE_IS_TEAM", false)
                    .navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same handling as the file action: the "EXTRA_DATA_PATH" extra becomes a file message
        // named after its last path segment.
        if (requestCode == 3) {
            String path = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(path);

            IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
            sendMessage(message);
        }
    }
}
