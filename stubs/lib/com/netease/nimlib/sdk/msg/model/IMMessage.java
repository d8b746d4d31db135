// Stand-in for the NetEase IM SDK's IMMessage: a message of a session (text, or a file with its
// display name as content).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.File;
import java.io.Serializable;

public class IMMessage implements Serializable {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private final File file;
    private String fromAccount;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content, File file) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
        this.file = file;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getContent() {
        return content;
    }

    public File getFile() {
        return file;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }
}
