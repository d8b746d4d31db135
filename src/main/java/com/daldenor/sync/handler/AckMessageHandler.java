/*
 * Handles inbound ack frames. When a decoded AckMessage carries the ACK type code, its body is
 * read as a UTF-8 message id and handed to every MessageCallback registered with SyncManager, so
 * senders can match acknowledgements to the messages they sent.
 */
package com.daldenor.sync.handler;

import android.util.Log;

import com.daldenor.sync.SyncManager;
import com.daldenor.sync.message.MessageCallback;
import com.daldenor.sync.message.enums.SyncMsgTypeEnum;
import com.daldenor.sync.message.model.AckMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.CharsetUtil;

public class AckMessageHandler extends SimpleChannelInboundHandler<AckMessage> {

    private static final String TAG = AckMessageHandler.class.getName();

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, AckMessage ackMessage) throws Exception {
        // A frame whose type code differs is ignored and not passed on to later handlers.
        if (SyncMsgTypeEnum.ACK.getType() == ackMessage.getType()){
            Log.i(TAG, "Received ack message from sever.");
            String id = new String(ackMessage.getMsgBody(), CharsetUtil.UTF_8);
            for (MessageCallback callback : SyncManager.getInstance().getMessageCallbackList()){
                callback.ackReceived(id);
            }
        }
    }
}
