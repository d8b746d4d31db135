/*
 * Logs in to the IM service through NimUIKitImpl with an account and token, logging the returned
 * login info on success and posting a string event on the default EventBus when the login fails or
 * throws.
 */
package com.netease.nim.uikit.business.manager;

import com.solnorio.android.common.WeLog;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;

public class IMLoginManager {
    /**
     * The method returns nothing; the outcome reaches other code only through the callback's log
     * line or the posted event.
     */
    public static void Login(String account, String token) {
        LoginInfo loginInfo = new LoginInfo(account, token);
        NimUIKitImpl.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                WeLog.e("getContactId +recentsList", "" + loginInfo);
            }

            @Override
            public void onFailed(int i) {
                // The failure code is dropped, so subscribers get the same string event here as
                // for an exception below and cannot tell the two apart.
                EventBus.getDefault().post("EVENT_BUS_TOKEN_KEY");
            }

            @Override
            public void onException(Throwable throwable) {
                EventBus.getDefault().post("EVENT_BUS_TOKEN_KEY");
            }
        });
    }
}
