/*
 * Listener for the connection lifecycle: channel up, channel down and successful login.
 */
package com.daldenor.sync.message;

public interface ConnectCallback {
    void connect();
    void disconnect();
    void login();
}
