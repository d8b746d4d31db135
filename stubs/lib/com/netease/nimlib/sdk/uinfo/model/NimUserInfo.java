// Stand-in for the NetEase IM SDK's NimUserInfo: an IM user with the app's extension JSON.
package com.netease.nimlib.sdk.uinfo.model;

public class NimUserInfo {
    private final String account;
    private final String name;
    private final String extension;

    public NimUserInfo(String account, String name, String extension) {
        this.account = account;
        this.name = name;
        this.extension = extension;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getExtension() {
        return extension;
    }
}
