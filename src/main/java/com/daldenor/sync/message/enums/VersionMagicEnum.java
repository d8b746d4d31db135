/*
 * Pairs a protocol version with its magic number. Only VERSION_0 exists, and the outbound message
 * constructors take both values from it.
 */
package com.daldenor.sync.message.enums;

public enum VersionMagicEnum {
    VERSION_0(0, 3131);

    private int version;
    private int magic;

    VersionMagicEnum(int version, int magic) {
        this.version = version;
        this.magic = magic;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getMagic() {
        return magic;
    }

    /**
     * The setters mutate the one shared constant for the whole process.
     */
    public void setMagic(int magic) {
        this.magic = magic;
    }

    public static VersionMagicEnum getVerisonMagic(int version) {
        for (VersionMagicEnum verisonMagic : VersionMagicEnum.values()) {
            if (verisonMagic.version == version) {
                return verisonMagic;
            }
        }
        // Unlike SyncMsgTypeEnum.getMsgType, an unknown version returns null, so callers must
        // check the result.
        return null;
    }
}
