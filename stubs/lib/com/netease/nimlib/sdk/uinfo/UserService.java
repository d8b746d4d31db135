// Stand-in for the NetEase IM SDK's UserService: looks a user up in the local cache (null if unknown).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {
    NimUserInfo getUserInfo(String account);
}
