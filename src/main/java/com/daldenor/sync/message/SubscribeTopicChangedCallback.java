/*
 * Listener given the subscribed-topic set after a topic request completes or the connection drops.
 */
package com.daldenor.sync.message;

import java.util.HashSet;

public interface SubscribeTopicChangedCallback {
    void onSubscribeTopicChanged(String requestId, HashSet<String> topicSet);
}
