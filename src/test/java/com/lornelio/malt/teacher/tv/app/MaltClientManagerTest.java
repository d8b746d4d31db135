/*
 * Drives the app's sync connection end to end inside Robolectric. Each test starts a real client
 * against the local sync server held by ApiStub, either through the first activity or by
 * initialising SyncClient directly, and then runs the SyncService start the app requests.
 * Callbacks registered on SyncManager and the EventBus subscriber record what the client reports
 * into lists. await polls those lists and the server's counters while idling the main looper.
 * setUp must register everything before an activity starts, and tearDown stops MaltClientManager
 * before destroying the service and shutting the server down.
 */
package com.lornelio.malt.teacher.tv.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.daldenor.sync.SyncClient;
import com.daldenor.sync.SyncManager;
import com.daldenor.sync.SyncOptions;
import com.daldenor.sync.SyncService;
import com.daldenor.sync.message.ConnectCallback;
import com.daldenor.sync.message.SubscribeTopicChangedCallback;
import com.daldenor.sync.message.model.TopicRequest;
import com.lornelio.malt.biz.config.EnvConfig;
import com.lornelio.stub.ApiStub;
import com.lornelio.ttslecast.events.PickUpBoardEvent;
import com.solnorio.android.common.WeConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The sync connection jobs, through TvApp's activity count, MaltClientManager and SyncService, against SyncStub. */
@RunWith(RobolectricTestRunner.class)
public class MaltClientManagerTest {
    private ApiStub api;
    private String token;
    /**
     * These lists may be appended to from other threads while await reads them on the test thread,
     * so they are copy-on-write lists.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private final List<PickUpBoardEvent> events = new CopyOnWriteArrayList<>();
    private ServiceController<SyncService> service;
    private final ConnectCallback connectCallback = new ConnectCallback() {
        public void connect() { seen.add("connect"); }
        public void disconnect() { seen.add("disconnect"); }
        public void login() { seen.add("login"); }
    };
    /**
     * Copying the set into a TreeSet makes the recorded text stable: message id m1 with topics b
     * and a is recorded as "m1=[a, b]", which the subscription tests match exactly.
     */
    private final SubscribeTopicChangedCallback topicCallback =
            (id, set) -> seen.add(id + "=" + new java.util.TreeSet<>(set));

    @Before
    public void setUp() throws Exception {
        api = new ApiStub();
        // The server is started on port 0 and its port is read back with port() below, so tests
        // never depend on a fixed port.
        api.sync.start(0);
        token = api.openSession(api.users.get(1L));
        // The client logs in with this token, which is why the first test expects the server to
        // see user 1.
        EnvConfig.API_TOKEN = token;
        // Points the client at the server's port through the config key the app reads.
        WeConfigManager.save("MALT_CLIENT_HOST_PORT", api.sync.port());
        // Registered before any activity exists so the very first connect and login are recorded.
        SyncManager.getInstance().registeConnectCallback(connectCallback);
        SyncManager.getInstance().registeSubscribeTopicCallback(topicCallback);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EnvConfig.API_TOKEN = null;
        // Stopped before the service is destroyed and the server shut down, so no reconnect is
        // started against a closing server.
        MaltClientManager.stop();
        if (service != null) {
            service.destroy();
        }
        SyncManager.getInstance().unRegisteConnectCallback(connectCallback);
        SyncManager.getInstance().unRegisteSubscribeTopicCallback(topicCallback);
        EventBus.getDefault().unregister(this);
        api.stop();
    }

    @Subscribe
    public void onEvent(PickUpBoardEvent event) {
        events.add(event);
    }

    @Test
    public void firstActivityConnectsAndLogsIn() {
        startFirstActivity();
        // Exactly one connection, so starting the activity opened no second one.
        assertEquals(1, api.sync.connections().size());
        assertEquals(1L, api.sync.connections().get(0).user.id);
        await("connect, then login callback", () -> seen.containsAll(Arrays.asList("connect", "login")));
    }

    @Test
    public void sendsHeartbeatWhenIdleAndAnswersServerHeartbeat() {
        // The options are built by hand with a write idle time of 1, so the client goes idle and
        // sends a heartbeat within the await window without the activity path.
        SyncOptions options = new SyncOptions();
        options.setHostname(EnvConfig.syncUrl());
        options.setPort(api.sync.port());
        options.setWriteIdleTime(1);
        SyncClient.init(RuntimeEnvironment.getApplication(), () -> token, options);
        runStartedService();
        await("login", () -> api.sync.logins.get() == 1);
        await("idle heartbeat", () -> api.sync.heartbeats.get() >= 1);
        // The server now sends its own heartbeat, and exactly one reply is expected.
        api.sync.heartbeat();
        await("heartbeat reply", () -> api.sync.heartbeatReplies.get() == 1);
    }

    @Test
    public void transferBroadcastBecomesPickUpBoardEventAndIsAcked() {
        startFirstActivity();
        Map<String, Object> p = new HashMap<>();
        p.put("transferType", "TAKE");
        p.put("transferTime", "2024-05-01T08:00:00.000+0800");
        p.put("babyId", 42);
        p.put("babyName", "小明");
        p.put("transferRelationName", "妈妈");
        p.put("voiceBroadcast", "小明妈妈已接走小明");
        // pushToUser returns the message id, which the ack check below looks for among the acks
        // the server received.
        String id = api.sync.pushToUser(1, "school-11", "TRANSFER_BROADCAST", p);
        await("event", () -> events.size() == 1);
        PickUpBoardEvent e = events.get(0);
        assertEquals("school-11", e.topic);
        assertEquals(Long.valueOf(42), e.pickUpBoardLogMO.babyId);
        // The transfer time string, with its +0800 offset, must parse to exactly this epoch
        // millisecond value, so a parse that ignored the offset would fail here.
        assertEquals(1714521600000L, e.pickUpBoardLogMO.transferTime.getTime());
        assertEquals("TAKE", e.pickUpBoardLogMO.transferType);
        assertEquals("小明妈妈已接走小明", e.pickUpBoardLogMO.voiceBroadcast);
        await("ack", () -> api.sync.acks.contains(id));

        // A message of another type must still be acked but must not post a PickUpBoardEvent, so
        // the event count stays at 1.
        String other = api.sync.pushToUser(1, "school-11", "RED_DOT", p);
        await("ack of the other type", () -> api.sync.acks.contains(other));
        assertEquals(1, events.size());
    }

    @Test
    public void subscribesAndUnsubscribesTopics() throws Exception {
        startFirstActivity();
        SyncManager.getInstance().subscribeTopicList(topics("m1", true, "a", "b"));
        await("subscribed", () -> seen.contains("m1=[a, b]"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), api.sync.connections().get(0).topics);
        SyncManager.getInstance().unSubscribeTopicList(topics("m2", false, "a"));
        // After a is unsubscribed, the callback reports the topics left, b only, and the server's
        // connection holds the same set.
        await("unsubscribed", () -> seen.contains("m2=[b]"));
        assertEquals(new HashSet<>(Arrays.asList("b")), api.sync.connections().get(0).topics);
    }

    @Test
    public void reconnectsAfterDropAndStopsForGoodWithLastActivity() throws Exception {
        ActivityController<Activity> activity = startFirstActivity();
        SyncManager.getInstance().subscribeTopicList(topics("m1", true, "school-11"));
        await("subscribed", () -> seen.contains("m1=[school-11]"));

        // Closing every connection from the server side starts the client's reconnect, and a
        // second login proves it came back.
        api.sync.dropConnections();
        await("logged in again", () -> api.sync.logins.get() == 2);
        // No thread whose name starts with nioEventLoopGroup may be inside SyncManager.connect, so
        // the reconnect must run off those threads rather than block one.
        assertFalse("reconnect blocks an event loop", Thread.getAllStackTraces().entrySet().stream().anyMatch(t ->
                t.getKey().getName().startsWith("nioEventLoopGroup") && Arrays.stream(t.getValue()).anyMatch(f ->
                        f.getClassName().equals(SyncManager.class.getName()) && f.getMethodName().equals("connect"))));
        // Topics subscribed before the drop must be sent again on the new connection without the
        // test asking.
        await("topics replayed", () -> api.sync.connections().size() == 1
                && api.sync.connections().get(0).topics.contains("school-11"));

        activity.destroy();
        await("connection closed", () -> api.sync.connections().isEmpty());
        // Gives any surviving reconnect loop 6.5 seconds to log in again; the login count must
        // stay at 2 and no connection may exist.
        Thread.sleep(6500);
        assertEquals(2, api.sync.logins.get());
        assertTrue(api.sync.connections().isEmpty());
    }

    @Test
    public void restartOrLastActivityDuringReconnectWaitLeavesOneLoop() throws Exception {
        ActivityController<Activity> activity = startFirstActivity();
        api.sync.dropConnections();
        await("dropped", () -> seen.contains("disconnect"));
        // Starting the manager again and running the service while a reconnect is pending must not
        // add a second loop: after a further second there are exactly two logins and one
        // connection.
        MaltClientManager.start();
        runStartedService();
        await("logged in again", () -> api.sync.logins.get() >= 2);
        Thread.sleep(1000);
        assertEquals(2, api.sync.logins.get());
        assertEquals(1, api.sync.connections().size());

        api.sync.dropConnections();
        await("dropped again", () -> api.sync.connections().isEmpty());
        // Destroying the last activity while the dropped client waits to reconnect must end that
        // wait as well.
        activity.destroy();
        Thread.sleep(6500);
        assertEquals(2, api.sync.logins.get());
        assertTrue(api.sync.connections().isEmpty());
    }

    private static TopicRequest topics(String msgId, boolean subscribe, String... names) {
        TopicRequest r = new TopicRequest();
        r.setMsgId(msgId);
        r.setSubscribe(subscribe);
        r.setTopicList(new HashSet<>(Arrays.asList(names)));
        return r;
    }

    /** The first activity starts MaltClientManager; its SyncService is run as the system would. */
    private ActivityController<Activity> startFirstActivity() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).create();
        runStartedService();
        await("login", () -> api.sync.logins.get() == 1);
        return c;
    }

    private void runStartedService() {
        // A one-element array lets the lambda store the intent it polled.
        Intent[] intent = new Intent[1];
        // The start request may arrive after the call that triggers it, so getNextStartedService
        // is polled rather than read once.
        await("SyncService started", () ->
                (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(SyncService.class.getName(), intent[0].getComponent().getClassName());
        // a second start goes to the running service, as on a device
        service = service != null ? service.withIntent(intent[0]) : Robolectric.buildService(SyncService.class, intent[0]).create();
        // Flags 0 and start id 1 stand for a plain first start delivered to onStartCommand.
        service.startCommand(0, 1);
    }

    /**
     * Polls for up to 15 seconds, idling the main looper on each pass so posted main-thread work
     * runs, then sleeping 50 ms; on timeout the test fails naming what it waited for.
     */
    private static void await(String what, BooleanSupplier ok) {
        long end = System.currentTimeMillis() + 15000;
        while (!ok.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
