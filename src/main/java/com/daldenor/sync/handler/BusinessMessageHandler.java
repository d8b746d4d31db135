/*
 * Receives business frames from the server and decodes the UTF-8 body as JSON into a Message with
 * Gson. The message goes to each MessageCallback held by SyncManager, and then an AckMessage
 * carrying the message's msgId is written back. The server therefore sees the acknowledgement only
 * after all callbacks have returned.
 */
package com.daldenor.sync.handler;

import android.util.Log;

import com.daldenor.sync.SyncManager;
import com.daldenor.sync.message.MessageCallback;
import com.daldenor.sync.message.enums.SyncMsgTypeEnum;
import com.daldenor.sync.message.model.AckMessage;
import com.daldenor.sync.message.model.BusinessMessage;
import com.daldenor.sync.message.model.Message;
import com.google.gson.Gson;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.CharsetUtil;

public class BusinessMessageHandler extends SimpleChannelInboundHandler<BusinessMessage> {

    public static final String TAG = BusinessMessageHandler.class.getName();

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, BusinessMessage businessMessage) throws Exception {
        if (SyncMsgTypeEnum.BUSINESS.getType() == businessMessage.getType()){
            String json = new String(businessMessage.getMsgBody(), CharsetUtil.UTF_8);
            Log.i(TAG, json);
            Message message = new Gson().fromJson(json,Message.class);
            for (MessageCallback callback : SyncManager.getInstance().getMessageCallbackList()){
                callback.messageReceived(message);
            }
            // The ack is written after the callback loop, so an exception thrown by a callback
            // skips it.
            channelHandlerContext.writeAndFlush(new AckMessage(message.getMsgId()));
        }
    }
}
