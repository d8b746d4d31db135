/*
 * Heartbeat frame model with no body; the flag alone says whether it is a ping (REQ) or a reply
 * (RES).
 */
package com.daldenor.sync.message.model;

import com.daldenor.sync.message.enums.SyncMsgFlagEnum;
import com.daldenor.sync.message.enums.SyncMsgTypeEnum;
import com.daldenor.sync.message.enums.VersionMagicEnum;

public class HeartBeatMessage extends SyncMessage {
    public HeartBeatMessage(int magic, int version, byte flag) {
        super(magic, version, SyncMsgTypeEnum.HEART.getType(), flag);
    }

    /**
     * Used for outgoing heartbeats, taking magic and version from VERSION_0.
     */
    public HeartBeatMessage(SyncMsgFlagEnum flag){
        super(VersionMagicEnum.VERSION_0.getMagic(),VersionMagicEnum.VERSION_0.getVersion(), SyncMsgTypeEnum.HEART.getType(),flag.getFlag());
    }
}
