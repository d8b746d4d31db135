/*
 * Logs in as soon as the channel becomes active by sending a LOGIN request that carries
 * SyncManager's token. On the server's login response it restores topic subscriptions through
 * SyncManager, then tells each ConnectCallback that login succeeded.
 */
package com.daldenor.sync.handler;

import android.util.Log;

import com.daldenor.sync.SyncManager;
import com.daldenor.sync.message.ConnectCallback;
import com.daldenor.sync.message.enums.SyncMsgFlagEnum;
import com.daldenor.sync.message.model.LoginMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class LoginMessageHandler extends SimpleChannelInboundHandler<LoginMessage> {

    private static final String TAG = LoginMessageHandler.class.getName();

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, LoginMessage loginMessage) throws Exception {
        if (SyncMsgFlagEnum.RES.getFlag() == loginMessage.getFlag()){
            SyncManager.getInstance().resumeSubscribeTopic();
            for (ConnectCallback callback : SyncManager.getInstance().getConnectCallbackList()){
                callback.login();
            }
        }else{
            // Login frames that are not responses are passed on to the next inbound handler
            // instead of being consumed here.
            channelHandlerContext.fireChannelRead(loginMessage);
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Log.i(TAG,"Channel active. send login package.");
        // The token may be empty, in which case LoginMessage sets no body.
        ctx.writeAndFlush(new LoginMessage(SyncMsgFlagEnum.REQ, SyncManager.getInstance().getToken()));
        super.channelActive(ctx);
    }
}
