/*
 * Pending subscribe or unsubscribe request, kept in SyncManager's map under its msgId until the
 * matching TOPIC response arrives.
 */
package com.daldenor.sync.message.model;

import java.io.Serializable;
import java.util.Set;

public class TopicRequest implements Serializable {
    private String msgId;
    private Set<String> topicList;
    /**
     * Defaults to false, so a request that is never set to subscribe removes its topics when it
     * completes.
     */
    private Boolean subscribe = false;//true=订阅，false=取消订阅

    public Set<String> getTopicList() {
        return topicList;
    }

    public void setTopicList(Set<String> topicList) {
        this.topicList = topicList;
    }

    public Boolean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(Boolean subscribe) {
        this.subscribe = subscribe;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
