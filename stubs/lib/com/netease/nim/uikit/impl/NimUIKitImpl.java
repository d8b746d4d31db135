// Stand-in for the NetEase IM UI kit's NimUIKitImpl: opens the chat of an account or a team and
// logs in to the IM. The chat opens at its latest message; jumping to an anchor is not stood in.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NimUIKitImpl {
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId, IMMessage anchor) {
        MessageActivity.start(context, teamId, SessionTypeEnum.Team);
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo, callback);
    }
}
