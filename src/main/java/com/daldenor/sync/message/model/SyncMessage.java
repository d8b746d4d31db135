package com.daldenor.sync.message.model;

/**
 * One frame: the 17-byte header (magic, version, type, length, flag) and its body. The length is
 * the body's, 0 when there is none.
 */
public class SyncMessage {
    private int magic;
    private int version;
    private int type;
    private byte flag;
    private byte[] msgBody;

    public SyncMessage(int magic, int version, int type, byte flag) {
        this.magic = magic;
        this.version = version;
        this.type = type;
        this.flag = flag;
    }

    public int getMagic() {
        return magic;
    }

    public int getVersion() {
        return version;
    }

    public int getType() {
        return type;
    }

    public int getLength() {
        return msgBody == null ? 0 : msgBody.length;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public byte[] getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(byte[] msgBody) {
        this.msgBody = msgBody;
    }
}
