/*
 * Frame type codes of the sync protocol, from HEART 0 to TOPIC 4, which the message models pass to
 * their base constructor.
 */
package com.daldenor.sync.message.enums;

public enum SyncMsgTypeEnum {
    HEART(0),
    ACK(1),
    BUSINESS(2),
    LOGIN(3),
    TOPIC(4),
    ;

    private int type;

    SyncMsgTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


    public static SyncMsgTypeEnum getMsgType(int type) {
        for (SyncMsgTypeEnum msgType : SyncMsgTypeEnum.values()) {
            if (msgType.type == type) {
                return msgType;
            }
        }
        // An unknown code throws instead of yielding null.
        throw new IllegalArgumentException("No msg type matched: " + type);
    }
}
