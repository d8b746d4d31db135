/*
 * Ack frame model that holds an id both as a string and as the frame body. One constructor
 * rebuilds it from decoded fields; the other builds an outgoing VERSION_0 ack flagged RES.
 */
package com.daldenor.sync.message.model;

import com.daldenor.sync.message.enums.SyncMsgFlagEnum;
import com.daldenor.sync.message.enums.SyncMsgTypeEnum;
import com.daldenor.sync.message.enums.VersionMagicEnum;

import io.netty.util.CharsetUtil;

public class AckMessage extends SyncMessage {
    private String msgId;

    public AckMessage(int magic, int version, byte flag, byte[] msgBody) {
        super(magic, version, SyncMsgTypeEnum.ACK.getType(), flag);
        setMsgBody(msgBody);
        this.msgId = new String(msgBody);
    }

    public AckMessage(String msgId) {
        super(VersionMagicEnum.VERSION_0.getMagic(), VersionMagicEnum.VERSION_0.getVersion(), SyncMsgTypeEnum.ACK.getType(), SyncMsgFlagEnum.RES.getFlag());
        this.msgId = msgId;
        // The body holds the UTF-8 bytes of msgId, which AckMessageHandler decodes as UTF-8.
        setMsgBody(msgId.getBytes(CharsetUtil.UTF_8));
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
