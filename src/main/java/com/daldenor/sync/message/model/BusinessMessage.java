/*
 * Business frame model whose type is fixed to BUSINESS; its body holds the UTF-8 JSON of a
 * Message.
 */
package com.daldenor.sync.message.model;

import com.daldenor.sync.message.enums.SyncMsgTypeEnum;

public class BusinessMessage extends SyncMessage {
    public BusinessMessage(int magic, int version, byte flag) {
        super(magic, version, SyncMsgTypeEnum.BUSINESS.getType(), flag);
    }

    public BusinessMessage(int magic, int version, byte flag, byte[] body) {
        this(magic, version, flag);
        setMsgBody(body);
    }
}
