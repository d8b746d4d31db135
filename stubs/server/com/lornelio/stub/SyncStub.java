/*
 * Stand-in for the Malt sync server (the TCP push server the TV keeps a live connection to; the
 * real one can't be had here). It speaks the frame format of com.daldenor.sync's encoder and
 * decoder: big-endian int magic 3131, int version 0, int type (HEART 0, ACK 1, BUSINESS 2,
 * LOGIN 3, TOPIC 4), int body length, byte flag (REQ 0, RES 1), then the body.
 * A connection must log in first with the token of a live ApiStub session, else it is closed.
 * It answers heartbeats and TOPIC requests, keeps each connection's topics, and pushes BUSINESS
 * messages that the API stand-in's events hand it (publish / pushToUser). ACKs are recorded.
 */
package com.lornelio.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class SyncStub {
    public static final int DEFAULT_PORT = 6666;
    static final int MAGIC = 3131, VERSION = 0;
    static final int HEART = 0, ACK = 1, BUSINESS = 2, LOGIN = 3, TOPIC = 4;
    static final byte REQ = 0, RES = 1;

    /** One client connection; user is set once its LOGIN is accepted. */
    public class Conn {
        public volatile ApiStub.User user;
        public volatile String token;
        public final Set<String> topics = ConcurrentHashMap.newKeySet();
        final Socket socket;
        final DataOutputStream out;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(int type, byte flag, byte[] body) throws IOException {
            out.writeInt(MAGIC);
            out.writeInt(VERSION);
            out.writeInt(type);
            out.writeInt(body.length);
            out.writeByte(flag);
            out.write(body);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final ApiStub api;
    private final Gson gson = new Gson();
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    /** Message ids the clients acknowledged, in arrival order. */
    public final List<String> acks = new CopyOnWriteArrayList<>();
    /** Heartbeat requests received from clients, and replies to this server's own heartbeats. */
    public final AtomicInteger heartbeats = new AtomicInteger();
    public final AtomicInteger heartbeatReplies = new AtomicInteger();
    /** Logins accepted so far. */
    public final AtomicInteger logins = new AtomicInteger();
    private ServerSocket server;

    public SyncStub(ApiStub api) {
        this.api = api;
    }

    /** Listens on 127.0.0.1:port (0 picks a free port). */
    public SyncStub start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Conn c = new Conn(server.accept());
                    conns.add(c);
                    Thread r = new Thread(() -> serve(c), "sync-stub-conn");
                    r.setDaemon(true);
                    r.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "sync-stub-accept");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        dropConnections();
    }

    /** Logged-in connections. */
    public List<Conn> connections() {
        List<Conn> list = new ArrayList<>();
        for (Conn c : conns) {
            if (c.user != null) {
                list.add(c);
            }
        }
        return list;
    }

    /** Closes every connection, as when the server goes down; the clients have to reconnect. */
    public void dropConnections() {
        for (Conn c : conns) {
            c.close();
        }
    }

    /** Sends a heartbeat request to every logged-in connection. */
    public void heartbeat() {
        for (Conn c : connections()) {
            write(c, HEART, REQ, new byte[0]);
        }
    }

    /** Pushes a BUSINESS message to the connections subscribed to the topic; gives its msgId. */
    public String publish(String topic, String type, Map<String, Object> params) {
        String msgId = UUID.randomUUID().toString();
        for (Conn c : connections()) {
            if (c.topics.contains(topic)) {
                push(c, msgId, topic, type, params);
            }
        }
        return msgId;
    }

    /** Pushes a BUSINESS message to every connection of the user; gives its msgId. */
    public String pushToUser(long userId, String topic, String type, Map<String, Object> params) {
        String msgId = UUID.randomUUID().toString();
        for (Conn c : connections()) {
            if (c.user.id == userId) {
                push(c, msgId, topic, type, params);
            }
        }
        return msgId;
    }

    private void push(Conn c, String msgId, String topic, String type, Map<String, Object> params) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msgId", msgId);
        m.put("topic", topic);
        m.put("type", type);
        m.put("userId", String.valueOf(c.user.id));
        m.put("params", params);
        write(c, BUSINESS, REQ, gson.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private void write(Conn c, int type, byte flag, byte[] body) {
        try {
            c.send(type, flag, body);
        } catch (IOException e) {
            c.close();
        }
    }

    private void serve(Conn c) {
        try (DataInputStream in = new DataInputStream(c.socket.getInputStream())) {
            while (true) {
                int magic = in.readInt();
                int version = in.readInt();
                int type = in.readInt();
                int length = in.readInt();
                byte flag = in.readByte();
                if (magic != MAGIC || version != VERSION || length < 0) {
                    return;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                String text = new String(body, StandardCharsets.UTF_8);
                if (c.user == null) {
                    ApiStub.User u = type == LOGIN ? api.sessions.get(text) : null;
                    if (u == null) {
                        return;
                    }
                    c.user = u;
                    c.token = text;
                    logins.incrementAndGet();
                    c.send(LOGIN, RES, new byte[0]);
                } else if (type == HEART && flag == REQ) {
                    heartbeats.incrementAndGet();
                    c.send(HEART, RES, new byte[0]);
                } else if (type == HEART) {
                    heartbeatReplies.incrementAndGet();
                } else if (type == ACK) {
                    acks.add(text);
                } else if (type == TOPIC) {
                    JsonObject req = new JsonParser().parse(text).getAsJsonObject();
                    JsonElement sub = req.get("subscribe");
                    JsonArray list = req.has("topicList") ? req.getAsJsonArray("topicList") : new JsonArray();
                    for (JsonElement t : list) {
                        if (sub != null && sub.getAsBoolean()) {
                            c.topics.add(t.getAsString());
                        } else {
                            c.topics.remove(t.getAsString());
                        }
                    }
                    c.send(TOPIC, RES, req.get("msgId").getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException | RuntimeException e) {
            // peer gone or a frame it can't read: the connection ends
        } finally {
            conns.remove(c);
            c.close();
        }
    }
}
