/*
 * Listener for inbound business messages and for server acks identified by message id.
 */
package com.daldenor.sync.message;

import com.daldenor.sync.message.model.Message;

public interface MessageCallback {
    void messageReceived(Message message);
    void ackReceived(String messageId);
}
