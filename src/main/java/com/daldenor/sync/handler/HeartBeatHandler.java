/*
 * Keeps the connection alive and reports its lifecycle. A server heartbeat request is answered
 * with a response, and a writer-idle event from an idle-state handler earlier in the pipeline
 * makes the client send its own request. Activation notifies the ConnectCallbacks. Deactivation
 * notifies them, resets SyncManager's connection state and tells topic listeners that the
 * subscription set is empty.
 */
package com.daldenor.sync.handler;

import android.util.Log;

import com.daldenor.sync.SyncManager;
import com.daldenor.sync.message.ConnectCallback;
import com.daldenor.sync.message.SubscribeTopicChangedCallback;
import com.daldenor.sync.message.enums.SyncMsgFlagEnum;
import com.daldenor.sync.message.enums.SyncMsgTypeEnum;
import com.daldenor.sync.message.model.HeartBeatMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.HashSet;

public class HeartBeatHandler extends SimpleChannelInboundHandler<HeartBeatMessage> {

    private static final String TAG = HeartBeatHandler.class.getName();

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, HeartBeatMessage heartBeatMessage) throws Exception {
        if (heartBeatMessage.getType() == SyncMsgTypeEnum.HEART.getType()){
            // Flag REQ (0) is a server probe that needs a reply; any other flag, such as RES (1),
            // is only logged.
            if (heartBeatMessage.getFlag() == SyncMsgFlagEnum.REQ.getFlag()){
                Log.i(TAG, "Received heart beat request from server, send heart beat response.");
                channelHandlerContext.writeAndFlush(new HeartBeatMessage(SyncMsgFlagEnum.RES));
            }else{
                Log.i(TAG, "Received heart beat response from server.");
            }
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent){
            // Only WRITER_IDLE triggers a ping; reader-idle and all-idle events just pass on to
            // the next handler.
            if (((IdleStateEvent)evt).state() == IdleState.WRITER_IDLE){
                ctx.writeAndFlush(new HeartBeatMessage(SyncMsgFlagEnum.REQ));
            }
        }
        super.userEventTriggered(ctx, evt);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Log.i(TAG, "Channel active.");
        for (ConnectCallback callback : SyncManager.getInstance().getConnectCallbackList()){
            callback.connect();
        }
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Log.i(TAG, "Channel inActive.");
        for (ConnectCallback callback : SyncManager.getInstance().getConnectCallbackList()){
            callback.disconnect();
        }
        // disconnectReset runs after the disconnect callbacks and before the topic listeners. The
        // listeners receive a null request id and a fresh empty set rather than SyncManager's own
        // set.
        SyncManager.getInstance().disconnectReset();
        for (SubscribeTopicChangedCallback callback : SyncManager.getInstance().getSubscribeTopicChangedCallbackList()){
            callback.onSubscribeTopicChanged(null,new HashSet<String>());
        }
        super.channelInactive(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        // Closing the channel after an error leads to channelInactive, which runs the disconnect
        // notifications above.
        ctx.close();
    }
}
