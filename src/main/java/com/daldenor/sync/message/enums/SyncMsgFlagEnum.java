/*
 * Request/response flag byte of a sync frame: REQ is 0 and RES is 1.
 */
package com.daldenor.sync.message.enums;

public enum SyncMsgFlagEnum {
    REQ ((byte) 0),
    RES ((byte) 1);

    private byte flag;

    SyncMsgFlagEnum(byte flag) {
        this.flag = flag;
    }

    public byte getFlag() {
        return flag;
    }
}
