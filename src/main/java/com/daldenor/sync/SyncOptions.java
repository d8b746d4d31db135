package com.daldenor.sync;

/**
 * Where the sync server is and how long the connection may stay idle, in seconds, before the idle
 * check fires (0 or less turns that check off). Only writer idleness sends a heartbeat, so the
 * write idle time is on by default.
 */
public class SyncOptions {
    private String hostname;
    private int port;
    private int readIdleTime = 0;
    private int writeIdleTime = 30;
    private int allIdleTime = 0;

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getReadIdleTime() {
        return readIdleTime;
    }

    public int getWriteIdleTime() {
        return writeIdleTime;
    }

    public void setWriteIdleTime(int writeIdleTime) {
        this.writeIdleTime = writeIdleTime;
    }

    public int getAllIdleTime() {
        return allIdleTime;
    }
}
