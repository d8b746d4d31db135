/*
 * Business message kinds, each with a fixed integer code; Gson serializes Message.type by constant
 * name, not by this code.
 */
package com.daldenor.sync.message.enums;

public enum MessageTypeEnum {

    ENERGY_UPDATE(1),

    RED_DOT(2),

    ENERGY_SIGN(3),

    ATTENTION_RED_DOT(4), //关注页红点

    CLASS_FEED_AWARD(5),

    TRANSFER_BROADCAST(6),
    ;

    private int type;

    MessageTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
