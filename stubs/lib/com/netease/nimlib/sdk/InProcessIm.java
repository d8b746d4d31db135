// Stand-in for the NetEase IM service behind the SDK (a server that can't be had here): an
// in-process IM. It knows accounts with their tokens, teams and users; it keeps who is logged in and
// the messages sent. Callbacks arrive later on the main thread, as the SDK's do.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class InProcessIm implements AuthService, MsgService, TeamService, UserService {
    /** The SDK's code for a wrong account or token. */
    public static final int CODE_WRONG_ACCOUNT_OR_TOKEN = 302;
    private static final InProcessIm INSTANCE = new InProcessIm();

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Team> teams = new ConcurrentHashMap<>();
    private final List<IMMessage> sent = new CopyOnWriteArrayList<>();
    private volatile String account;

    public static InProcessIm get() {
        return INSTANCE;
    }

    /** Opens an account, as the app's server does through the IM server API. */
    public void addAccount(String account, String token, String name, String extension) {
        tokens.put(account, token);
        users.put(account, new NimUserInfo(account, name, extension));
    }

    public void addTeam(String id, String name) {
        teams.put(id, new Team(id, name));
    }

    /** The account logged in, or null. */
    public String getAccount() {
        return account;
    }

    public List<IMMessage> getSentMessages() {
        return sent;
    }

    @Override
    public void login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        final boolean ok = info.getToken() != null && info.getToken().equals(tokens.get(info.getAccount()));
        if (ok) account = info.getAccount();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onSuccess(info);
                else callback.onFailed(CODE_WRONG_ACCOUNT_OR_TOKEN);
            }
        });
    }

    @Override
    public void logout() {
        account = null;
    }

    @Override
    public void sendMessage(IMMessage message, boolean resend) {
        message.setFromAccount(account);
        sent.add(message);
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        return teamId == null ? null : teams.get(teamId);
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }
}
