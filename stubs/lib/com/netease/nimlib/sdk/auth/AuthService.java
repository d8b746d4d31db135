// Stand-in for the NetEase IM SDK's AuthService: log in and out of the IM.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.RequestCallback;

public interface AuthService {
    void login(LoginInfo info, RequestCallback<LoginInfo> callback);

    void logout();
}
