/*
 * Completes topic subscribe and unsubscribe requests. A TOPIC response's UTF-8 body is the msgId
 * of a pending TopicRequest stored in SyncManager's concurrent map, and the handler applies that
 * request to the shared subscribed-topic set before notifying listeners.
 */
package com.daldenor.sync.handler;

import com.daldenor.sync.SyncManager;
import com.daldenor.sync.message.SubscribeTopicChangedCallback;
import com.daldenor.sync.message.enums.SyncMsgFlagEnum;
import com.daldenor.sync.message.model.TopicMessage;
import com.daldenor.sync.message.model.TopicRequest;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.CharsetUtil;

public class TopicMessageHandler extends SimpleChannelInboundHandler<TopicMessage> {
    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, TopicMessage topicMessage) throws Exception {
        if (topicMessage.getFlag() == SyncMsgFlagEnum.RES.getFlag()){
            String msgId = new String(topicMessage.getMsgBody(), CharsetUtil.UTF_8);
            SyncManager syncManager = SyncManager.getInstance();
            TopicRequest topicRequest = syncManager.getTopicRequestConcurrentHashMap().get(msgId);
            // The entry is removed whether or not it existed, so a repeated response for the same
            // id finds nothing and leaves the set unchanged.
            syncManager.getTopicRequestConcurrentHashMap().remove(msgId);
            if (topicRequest != null){
                if (topicRequest.getSubscribe()){
                    syncManager.getSubscribeTopicSet().addAll(topicRequest.getTopicList());
                }else{
                    syncManager.getSubscribeTopicSet().removeAll(topicRequest.getTopicList());
                }
            }
            // Listeners are notified even for an unknown msgId, and they receive the set returned
            // by getSubscribeTopicSet.
            for (SubscribeTopicChangedCallback callback : syncManager.getSubscribeTopicChangedCallbackList()){
                callback.onSubscribeTopicChanged(msgId,syncManager.getSubscribeTopicSet());
            }
        }
    }
}
