/*
 * Application payload exchanged as JSON. compressMsg serializes the whole object with Gson into
 * UTF-8 bytes, and BusinessMessageHandler parses the same shape back with Gson. The four-argument
 * constructor assigns a random UUID as msgId, which is the id acked to the server. The no-argument
 * constructor, which Gson can use, leaves msgId and type unset.
 */
package com.daldenor.sync.message.model;

import com.daldenor.sync.message.enums.MessageTypeEnum;
import com.google.gson.Gson;

import io.netty.util.CharsetUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

public class Message implements Serializable {
    private String topic;
    /**
     * Because Message has a no-argument constructor, Gson runs these initializers, so JSON that
     * lacks needPush, cache or ensure yields false, true and false.
     */
    private Boolean needPush = false; //是否需要动态推送
    private Boolean cache = true; //是否需要缓存
    private Boolean ensure = false; //是否需要确保可达
    private MessageTypeEnum type;
    private String userId;
    /**
     * Values in params deserialize as Gson's default types, so numbers come back as Double.
     */
    private Map<String, Object> params;
    private String msgId;

    public Message() {
    }

    public Message(MessageTypeEnum type, String userId, Map<String, Object> params) {
        this.type = type;
        this.userId = userId;
        this.params = params;
        this.msgId = UUID.randomUUID().toString();
    }

    /**
     * Only type and userId are checked; topic, params and msgId may be null, and by default Gson
     * omits null fields from the JSON.
     */
    public byte[] compressMsg() {
        if (type == null) {
            throw new IllegalArgumentException("Type can't be null.");
        }
        if (userId == null) {
            throw new IllegalArgumentException("UserId can't be bull.");
        }
        return new Gson().toJson(this).getBytes(CharsetUtil.UTF_8);
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public MessageTypeEnum getType() {
        return type;
    }

    public void setType(MessageTypeEnum type) {
        this.type = type;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean isNeedPush() {
        return needPush;
    }

    public void setNeedPush(Boolean needPush) {
        this.needPush = needPush;
    }

    public Boolean isCache() {
        return cache;
    }

    public void setCache(Boolean cache) {
        this.cache = cache;
    }

    public Boolean isEnsure() {
        return ensure;
    }

    public void setEnsure(Boolean ensure) {
        this.ensure = ensure;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
