/*
 * Topic frame model of type TOPIC; in a server response the body is the UTF-8 msgId of the
 * completed TopicRequest.
 */
package com.daldenor.sync.message.model;

import com.daldenor.sync.message.enums.SyncMsgTypeEnum;

public class TopicMessage extends SyncMessage {
    public TopicMessage(int magic, int version, byte flag) {
        super(magic, version, SyncMsgTypeEnum.TOPIC.getType(), flag);
    }

    public TopicMessage(int magic, int version, byte flag, byte[] body) {
        this(magic, version, flag);
        setMsgBody(body);
    }
}
