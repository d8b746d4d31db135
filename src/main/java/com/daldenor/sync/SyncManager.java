/*
 * Holds the app's single connection state. init() builds a Netty bootstrap whose pipeline decodes
 * frames and passes them to the login, heartbeat, business, ack and topic handlers. SyncService
 * then calls connect() in a loop to keep a TCP channel open. Every outgoing message goes through
 * the current channel and is dropped while none is set. Topic subscriptions are tracked in a set
 * and in a map of pending requests keyed by msgId. disconnectReset() snapshots that set so
 * resumeSubscribeTopic() can resend it on a later channel.
 */
package com.daldenor.sync;

import android.text.TextUtils;
import android.util.Log;

import com.daldenor.sync.handler.AckMessageHandler;
import com.daldenor.sync.handler.BusinessMessageHandler;
import com.daldenor.sync.handler.HeartBeatHandler;
import com.daldenor.sync.handler.LoginMessageHandler;
import com.daldenor.sync.handler.TopicMessageHandler;
import com.daldenor.sync.message.ConnectCallback;
import com.daldenor.sync.message.MessageCallback;
import com.daldenor.sync.message.SubscribeTopicChangedCallback;
import com.daldenor.sync.message.enums.SyncMsgFlagEnum;
import com.daldenor.sync.message.enums.VersionMagicEnum;
import com.daldenor.sync.message.model.AckMessage;
import com.daldenor.sync.message.model.SyncMessage;
import com.daldenor.sync.message.model.TopicMessage;
import com.daldenor.sync.message.model.TopicRequest;
import com.daldenor.sync.processor.MessageDecoder;
import com.daldenor.sync.processor.MessageEncoder;
import com.google.gson.Gson;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.CharsetUtil;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class SyncManager {

    private static final String TAG = SyncManager.class.getName();

    private SyncOptions options;
    /**
     * Created lazily by getInstance(); the private constructor leaves no other way to get an
     * instance.
     */
    private static SyncManager syncManager;
    private TokenProvider tokenProvider;
    private Bootstrap bootstrap;

    /**
     * The connect listener sets this on an event loop thread, and only shutdown() clears it. After
     * the server drops the link, it still refers to the closed channel until the next successful
     * connect replaces it.
     */
    private Channel mChannel;
    /**
     * These lists keep each callback at most once, compared by equals(). The getters return the
     * lists themselves, not copies.
     */
    private List<MessageCallback> messageCallbackList = new ArrayList<>();
    private List<ConnectCallback> connectCallbackList = new ArrayList<>();
    private List<SubscribeTopicChangedCallback> subscribeTopicChangedCallbackList = new ArrayList<>();
    private HashSet<String> subscribeTopicSet = new HashSet<>();
    /**
     * Pending subscribe and unsubscribe requests, stored by msgId before they are written. A
     * repeated msgId replaces the earlier entry.
     */
    private ConcurrentHashMap<String, TopicRequest> topicRequestConcurrentHashMap = new ConcurrentHashMap<>();
    /**
     * Snapshot taken by the last disconnectReset(). It is never cleared here, so
     * resumeSubscribeTopic() can send it more than once.
     */
    private TopicRequest resetTopicRequest;
    private EventLoopGroup group;

    /**
     * The unlocked check lets later calls skip the lock. The second check inside the lock stops
     * two threads racing on the first call from creating two instances.
     */
    public static SyncManager getInstance() {
        if (syncManager == null) {
            synchronized (SyncManager.class) {
                if (syncManager == null) {
                    syncManager = new SyncManager();
                }
            }
        }
        return syncManager;
    }

    /**
     * Must run before connect(), which returns early until the event loop group and bootstrap
     * exist. A second call first shuts down the previous connection and group.
     */
    void init(TokenProvider tokenProvider, SyncOptions options) {
        shutdown();
        this.tokenProvider = tokenProvider;
        this.options = options;
        group = new NioEventLoopGroup();
        bootstrap = new Bootstrap();
        bootstrap.group(group)
                .channel(NioSocketChannel.class)
                .handler(new LoggingHandler(LogLevel.INFO))
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .remoteAddress(new InetSocketAddress(options.getHostname(),options.getPort()))
                .handler(new ChannelInitializer<NioSocketChannel>() {
            @Override
            protected void initChannel(NioSocketChannel nioSocketChannel) throws Exception {
                ChannelPipeline pipeline = nioSocketChannel.pipeline();
                pipeline.addLast("decoder", new MessageDecoder());
                pipeline.addLast("encoder", new MessageEncoder());
                // Idle times come from options and are counted in seconds; Netty treats zero as
                // turning that check off.
                pipeline.addLast(new IdleStateHandler(options.getReadIdleTime(), options.getWriteIdleTime(), options.getAllIdleTime(), TimeUnit.SECONDS));
                pipeline.addLast("loginMessageHandler", new LoginMessageHandler());
                pipeline.addLast("heartBeatHandler", new HeartBeatHandler());
                pipeline.addLast("businessMessageHandler", new BusinessMessageHandler());
                pipeline.addLast("ackMessageHandler", new AckMessageHandler());
                pipeline.addLast("topicMessageHandler", new TopicMessageHandler());
            }
        });
    }

    private SyncManager() {
    }

    /**
     * One round of the reconnect loop that SyncService runs on its own thread, never on the event
     * loop group: blocks the calling thread until the channel closes, waits 5 seconds, then
     * returns true to be called again. If an exception is thrown before the sleep, it returns
     * true without the 5-second wait. Returns false, ending the loop, when the thread is
     * interrupted, the token is empty, init() has not run, the group is shut down, or a channel
     * is already open.
     */
    boolean connect() {
        // The token is read again on every round, so a provider that starts returning an empty
        // token ends the reconnect loop.
        if (tokenProvider == null || TextUtils.isEmpty(tokenProvider.getToken())) {
            Log.i(TAG,"token is empty...");
            return false;
        }
        Log.i(TAG,"Connecting ...");
        if(group ==null || bootstrap == null || group.isShuttingDown()){
            return false;
        }
        if (mChannel != null && mChannel.isOpen()) {
            return false;
        }
        try {
            // This call returns at once. The listener runs later on an event loop thread and
            // records the channel only on success; on failure it only logs.
            ChannelFuture future = bootstrap.connect();
            future.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    if (channelFuture.isSuccess()) {
                        Log.i(TAG,"Establish connect with server success.");
                        mChannel = channelFuture.channel();
                    } else {
                        Log.e(TAG,"Connect server failed, reconnect in 5 seconds...");
                    }
                }
            });
            // Holds this thread for the life of the channel; the server closing it or shutdown()
            // closing it releases the wait.
            future.channel().closeFuture().sync();
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            return false;
        } catch (Exception e) {
            Log.e(TAG,"Establish connect with server failed.",e);
        }
        Log.i(TAG,"Disconnect from server. try to reconnect....");
        return true;
    }

    /**
     * Requires init() to have run; before that tokenProvider is null and this throws
     * NullPointerException.
     */
    public String getToken() {
        return tokenProvider.getToken();
    }

    public SyncOptions getOptions() {
        return options;
    }

    public List<SubscribeTopicChangedCallback> getSubscribeTopicChangedCallbackList() {
        return subscribeTopicChangedCallbackList;
    }

    public HashSet<String> getSubscribeTopicSet() {
        return subscribeTopicSet;
    }

    public ConcurrentHashMap<String, TopicRequest> getTopicRequestConcurrentHashMap() {
        return topicRequestConcurrentHashMap;
    }

    /**
     * The write is asynchronous and its result is not checked. With mChannel null the message is
     * dropped, not queued.
     */
    public void sendMessage(SyncMessage syncMessage) {
        if (mChannel != null) {
            mChannel.writeAndFlush(syncMessage);
        }
    }

    public void disconnectReset() {
        // The topic list is a copy because the set is cleared just below; sharing the set would
        // empty the saved snapshot. Each snapshot gets a fresh random msgId.
        TopicRequest topicRequest = new TopicRequest();
        topicRequest.setSubscribe(true);
        topicRequest.setMsgId(UUID.randomUUID().toString());
        topicRequest.setTopicList(new HashSet<String>(this.subscribeTopicSet));
        resetTopicRequest = topicRequest;
        subscribeTopicSet.clear();
        topicRequestConcurrentHashMap.clear();

    }

    public void resumeSubscribeTopic() {
        // Skipped when there is no snapshot or it holds no topics. Otherwise the request is
        // registered as pending and written like a subscribeTopicList() call.
        if (resetTopicRequest != null && !resetTopicRequest.getTopicList().isEmpty()) {
            topicRequestConcurrentHashMap.put(resetTopicRequest.getMsgId(), resetTopicRequest);
            TopicMessage topicMessage = new TopicMessage(VersionMagicEnum.VERSION_0.getMagic(), VersionMagicEnum.VERSION_0.getVersion(), SyncMsgFlagEnum.REQ.getFlag());
            // The body is the request turned into JSON by Gson, as UTF-8 bytes, inside a version-0
            // frame with the REQ flag.
            topicMessage.setMsgBody(new Gson().toJson(resetTopicRequest).getBytes(CharsetUtil.UTF_8));
            sendMessage(topicMessage);
        }
    }

    public void subscribeTopicList(TopicRequest topicRequest) throws Exception {
        // The pending map is keyed by msgId, and ConcurrentHashMap refuses null keys. A null
        // request throws NullPointerException here instead.
        if (topicRequest.getMsgId() == null) {
            throw new Exception("MsgId can't be null.");
        }
        // The request is recorded before the write, so the entry exists before any reply can be
        // read.
        topicRequestConcurrentHashMap.put(topicRequest.getMsgId(), topicRequest);
        TopicMessage topicMessage = new TopicMessage(VersionMagicEnum.VERSION_0.getMagic(), VersionMagicEnum.VERSION_0.getVersion(), SyncMsgFlagEnum.REQ.getFlag());
        topicMessage.setMsgBody(new Gson().toJson(topicRequest).getBytes(CharsetUtil.UTF_8));
        sendMessage(topicMessage);
    }

    /**
     * Sends exactly what subscribeTopicList() sends. Whether topics are added or removed depends
     * only on the request's own subscribe field, which the caller sets.
     */
    public void unSubscribeTopicList(TopicRequest topicRequest) throws Exception {
        if (topicRequest.getMsgId() == null) {
            throw new Exception("MsgId can't be null.");
        }
        topicRequestConcurrentHashMap.put(topicRequest.getMsgId(), topicRequest);
        TopicMessage topicMessage = new TopicMessage(VersionMagicEnum.VERSION_0.getMagic(), VersionMagicEnum.VERSION_0.getVersion(), SyncMsgFlagEnum.REQ.getFlag());
        topicMessage.setMsgBody(new Gson().toJson(topicRequest).getBytes(CharsetUtil.UTF_8));
        sendMessage(topicMessage);
    }

    /**
     * Acknowledges a business message by its msgId with the REQ flag. Nothing is sent while no
     * channel is set.
     */
    public void sendBusinessACK(String msgId) {
        if (mChannel != null) {
            AckMessage ackMessage = new AckMessage(msgId);
            ackMessage.setFlag(SyncMsgFlagEnum.REQ.getFlag());
            mChannel.writeAndFlush(ackMessage);
        }
    }

    /**
     * 注册连接回调
     */
    public void registeConnectCallback(ConnectCallback connectCallback) {
        // Registering the same callback twice keeps a single entry.
        if (!connectCallbackList.contains(connectCallback)) {
            connectCallbackList.add(connectCallback);
        }
    }

    /**
     * 反注册连接回调
     */
    public void unRegisteConnectCallback(ConnectCallback connectCallback) {
        connectCallbackList.remove(connectCallback);
    }


    /**
     * 注册订阅主题状态改变
     */
    public void registeSubscribeTopicCallback(SubscribeTopicChangedCallback subscribeTopicChangedCallback) {
        if (!subscribeTopicChangedCallbackList.contains(subscribeTopicChangedCallback)) {
            subscribeTopicChangedCallbackList.add(subscribeTopicChangedCallback);
        }
    }


    /**
     * 反注册订阅主题状态改变
     */
    public void unRegisteSubscribeTopicCallback(SubscribeTopicChangedCallback subscribeTopicChangedCallback) {
        subscribeTopicChangedCallbackList.remove(subscribeTopicChangedCallback);
    }

    /**
     * 注册消息到达回调
     */
    public void registeMessageCallback(MessageCallback messageCallback) {
        if (!messageCallbackList.contains(messageCallback)) {
            messageCallbackList.add(messageCallback);
        }
    }

    /**
     * 反注册消息到达回调
     */
    public void unRegisteMessageCallback(MessageCallback messageCallback) {
        messageCallbackList.remove(messageCallback);
    }

    public List<MessageCallback> getMessageCallbackList() {
        return messageCallbackList;
    }

    public List<ConnectCallback> getConnectCallbackList() {
        return connectCallbackList;
    }

    /**
     * Closes an open channel, copying its topics so a later resumeSubscribeTopic() can restore
     * them, and shuts the event loop group down even while no channel is open, which ends the
     * reconnect loop.
     */
    public void shutdown() {
        if (mChannel != null && mChannel.isOpen()) {
            mChannel.close();
            // Cleared before disconnectReset(), so later sends are dropped instead of going to the
            // closed channel.
            mChannel = null;
            disconnectReset();
        }
        if (group != null) {
            group.shutdownGracefully();
        }
    }

}
