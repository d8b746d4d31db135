/*
 * Connects the app to a sync message service and turns TRANSFER_BROADCAST messages into a
 * PickUpBoardEvent posted on the default EventBus. start resolves the host and port, initialises
 * SyncClient on a background task and registers the single static messageCallback. stop shuts the
 * manager down and unregisters that callback. cancelMessage acknowledges a message by id. All
 * state is held in static members.
 */
package com.lornelio.malt.teacher.tv.app;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.Consts;
import com.lornelio.malt.api.model.PickUpBoardLogMO;
import com.lornelio.malt.biz.config.EnvConfig;
import com.lornelio.ttslecast.events.PickUpBoardEvent;
import com.daldenor.sync.SyncClient;
import com.daldenor.sync.SyncManager;
import com.daldenor.sync.SyncOptions;
import com.daldenor.sync.TokenProvider;
import com.daldenor.sync.message.MessageCallback;
import com.daldenor.sync.message.model.Message;
import com.solnorio.android.common.WeConfigManager;
import com.solnorio.android.common.WeDateUtils;
import com.solnorio.android.common.WeLog;
import com.solnorio.android.retrofit.ILifecycleTask;
import com.solnorio.android.retrofit.WeRxSchedulers;

import org.greenrobot.eventbus.EventBus;

public class MaltClientManager {
    public static final String TAG = "MaltClientManager";
    public static final String ORGANIZATION = "organization";
    public static final String ATTENTION_RED_DOT = "ATTENTION_RED_DOT";
    /**
     * One shared callback instance, so that stop can unregister the same object start registered.
     * The try block catches any Throwable, so a malformed message is printed and then dropped.
     */
    private static MessageCallback messageCallback = new MessageCallback() {
        @Override
        public void messageReceived(Message message) {
            try {
                switch (message.getType()) {
                    case TRANSFER_BROADCAST:
                        PickUpBoardEvent pickUpBoardEvent = new PickUpBoardEvent();
                        pickUpBoardEvent.topic = message.getTopic();

                        PickUpBoardLogMO pickUpBoardLogMO = new PickUpBoardLogMO();
                        // Each param is cast to the type it is expected to have. A value of
                        // another type throws ClassCastException, which is caught below, and no
                        // event is posted.
                        String transferType = (String) message.getParams().get("transferType");
                        String transferTime = (String) message.getParams().get("transferTime");
                        String babyAvatar = (String) message.getParams().get("babyAvatar");
                        String transferRelationName = (String) message.getParams().get("transferRelationName");
                        String babyNickName = (String) message.getParams().get("babyNickName");
                        // The id is read as a Double and narrowed to long, so 42.0 becomes 42. If
                        // the id is absent it stays null rather than throwing.
                        Double rawBabyId = (Double) message.getParams().get("babyId");
                        Long babyId = rawBabyId != null ? rawBabyId.longValue() : null;
                        String babyName = (String) message.getParams().get("babyName");
                        String voiceBroadcast = (String) message.getParams().get("voiceBroadcast");

                        pickUpBoardLogMO.transferType = transferType;
                        // The pattern expects a timestamp with milliseconds and a numeric zone
                        // offset after the seconds.
                        pickUpBoardLogMO.transferTime = WeDateUtils.parseDate(transferTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                        pickUpBoardLogMO.transferRelationName = transferRelationName;
                        pickUpBoardLogMO.babyNickName = babyNickName;
                        pickUpBoardLogMO.babyName = babyName;
                        pickUpBoardLogMO.babyId = babyId;
                        pickUpBoardLogMO.babyAvatar = babyAvatar;
                        pickUpBoardLogMO.voiceBroadcast = voiceBroadcast;
                        pickUpBoardEvent.pickUpBoardLogMO = pickUpBoardLogMO;
                        EventBus.getDefault().post(pickUpBoardEvent);
                        WeLog.e(TAG, pickUpBoardLogMO.babyName);
                    // The broadcast case has no break and falls through to default, which only
                    // breaks.
                    default:
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Acknowledgements are ignored.
        @Override
        public void ackReceived(String id) {

        }
    };

    public static void start() {
        WeLog.d(TAG, "com.lornelio.tech.sync start");
        // The stored value is checked for emptiness as well, because a stored empty string would
        // otherwise replace the default.
        String hostname = WeConfigManager.get(Consts.HOST_NAME, EnvConfig.syncUrl());
        int port = WeConfigManager.get(Consts.HOST_PORT, Consts.HOST_DEFAULT_PORT);
        if (TextUtils.isEmpty(hostname)) {
            hostname = EnvConfig.syncUrl();
        }
        // A zero or negative port falls back to the default port.
        if (port <= 0) {
            port = Consts.HOST_DEFAULT_PORT;
        }
        SyncOptions options = new SyncOptions();
        options.setHostname(hostname);
        options.setPort(port);

        // Gets the SyncManager singleton before the client is initialised.
        SyncManager.getInstance();
        // The client is initialised off the calling thread. Failures reach onError and are logged.
        WeRxSchedulers.doTask(new ILifecycleTask() {
            @Override
            public void onTask() throws Exception {
                SyncClient.init(TvApp.getAppContext(), new TokenProvider() {
                    @Override
                    public String getToken() {
                        return EnvConfig.getApiToken();
                    }
                }, options);
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onError(Throwable throwable) {
                WeLog.e(TAG, "sync client init failed: " + throwable);
            }
        });

        // Registration runs right after the init task is scheduled, so it may happen before
        // SyncClient.init has finished.
        SyncManager.getInstance().registeMessageCallback(messageCallback);
    }

    /**
     * A null or empty id is ignored and no ACK is sent.
     */
    public static void cancelMessage(String messageId) {
        if (!TextUtils.isEmpty(messageId)) {
            SyncManager.getInstance().sendBusinessACK(messageId);
        }
    }

    public static void stop() {
        SyncManager.getInstance().shutdown();
        SyncManager.getInstance().unRegisteMessageCallback(messageCallback);
        WeLog.d(TAG, "com.lornelio.tech.sync shutdown");
    }
}
