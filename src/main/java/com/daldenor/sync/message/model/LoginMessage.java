/*
 * Login frame model; outgoing requests carry the auth token as the frame body.
 */
package com.daldenor.sync.message.model;

import android.text.TextUtils;

import com.daldenor.sync.message.enums.SyncMsgFlagEnum;
import com.daldenor.sync.message.enums.SyncMsgTypeEnum;
import com.daldenor.sync.message.enums.VersionMagicEnum;

public class LoginMessage extends SyncMessage {
    private String token;

    /**
     * Decoded login frames keep token null; LoginMessageHandler examines only the flag.
     */
    public LoginMessage(int magic, int version, byte flag) {
        super(magic, version, SyncMsgTypeEnum.LOGIN.getType(), flag);
    }

    public LoginMessage(SyncMsgFlagEnum flag,String token) {
        super(VersionMagicEnum.VERSION_0.getMagic(), VersionMagicEnum.VERSION_0.getVersion(), SyncMsgTypeEnum.LOGIN.getType(), flag.getFlag());
        this.token = token;
        // A null or empty token leaves the body unset; otherwise getBytes uses the platform
        // default charset.
        if (!TextUtils.isEmpty(token)){
            setMsgBody(token.getBytes());
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
