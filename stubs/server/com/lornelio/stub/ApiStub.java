/*
 * Stand-in for the Malt API server (the real one can't be had here). A small HTTP server on this
 * machine that keeps real state: users (with their IM accounts), sessions, and whatever each area's
 * endpoints register.
 * Every reply uses the envelope that CommonResult reads: {"success","code","info","total","data"}.
 * It also serves the pictures its data names (/avatar, /school, /baby, /board, /org /<id>.png) as
 * plain generated placeholders, one solid colour per kind, at URLs on its own host and port.
 */
package com.lornelio.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class ApiStub {
    public static final String OK = "00000000";
    public static final String NEED_LOGIN = "88888888";
    public static final String MAINTAIN = "12345678";
    public static final int DEFAULT_PORT = 8090;

    /** A reply that is not a success: its code and info go into the envelope. */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    /** One request as an endpoint sees it. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String text;
        public final byte[] raw;
        public final String token;
        final ApiStub stub;

        Req(ApiStub stub, HttpExchange ex, byte[] raw) {
            this.stub = stub;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.raw = raw;
            this.text = new String(raw, StandardCharsets.UTF_8);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    try {
                        query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                                i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                    } catch (IOException ignored) {
                    }
                }
            }
            for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            this.token = headers.get("token");
        }

        /** The JSON body as an object; an empty or non-object body gives an empty object. */
        public JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(text);
                return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        public String str(String name) {
            JsonObject o = json();
            if (o.has(name) && !o.get(name).isJsonNull()) {
                return o.get(name).getAsString();
            }
            return query.get(name);
        }

        /** The user of the session this request's token names, or 88888888. */
        public User user() {
            User u = token == null ? null : stub.sessions.get(token);
            if (u == null) {
                throw new Fail(NEED_LOGIN, "登录已过期，请重新登录");
            }
            return u;
        }
    }

    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /** A reply sent as it is, outside the envelope: status, content type, headers and body. */
    public static class Raw {
        public final int status;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A user the stand-in knows. */
    public static class User {
        public long id;
        public String name;
        public String nickName;
        public String avatar;
        public String mobile;
        public String role = "TEACHER";
        /** The token of the user's IM account (UserInfoMO's imSessionId; InProcessIm's token). */
        public String imToken = UUID.randomUUID().toString().replace("-", "");

        /** The user's IM account (UserInfoMO's imAccid; the member key in ApiEndpoints.teams). */
        public String imAccid() {
            return "acc-" + id;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Map<Long, User> users = new ConcurrentHashMap<>();
    public final Map<String, User> sessions = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** Handlers for requests no method and path match, each taking those its test accepts. */
    private final Map<Predicate<Req>, Endpoint> unmatched = new LinkedHashMap<>();
    /** The sync stand-in: it logs in this stand-in's sessions and pushes what its events publish. */
    public final SyncStub sync = new SyncStub(this);
    /** The app's data (babies, grades, feeds, messages, guide, versions ...) and the OSS store. */
    public final ApiEndpoints app;
    public final OssEndpoints oss;
    private HttpServer server;
    /** While set, every call is answered with 12345678 (system maintenance) and this text. */
    public volatile String maintenance;
    /** The request being answered on this thread: pictures get URLs on the host it named. */
    private final ThreadLocal<Req> current = new ThreadLocal<>();
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastDone;

    public ApiStub() {
        User teacher = new User();
        teacher.id = 1;
        teacher.name = "王老师";
        teacher.nickName = "王老师";
        teacher.avatar = "/avatar/1.png";
        teacher.mobile = "13800000000";
        users.put(teacher.id, teacher);
        LoginEndpoints.register(this);
        app = ApiEndpoints.register(this);
        oss = OssEndpoints.register(this);
        PickUpEndpoints.register(this);
        onUnmatched(req -> "GET".equals(req.method) && req.path.matches("/(avatar|school|org|baby|board)/\\d+\\.png"), ApiStub::picture);
    }

    /** A placeholder picture: blue for a user, green for a school or grade, orange for a baby, teal for a board. */
    static Raw picture(Req req) throws IOException {
        String kind = req.path.substring(1, req.path.indexOf('/', 1));
        boolean board = "board".equals(kind);
        BufferedImage image = new BufferedImage(board ? 960 : 128, board ? 540 : 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(board ? 0x1F5F5B : "baby".equals(kind) ? 0xF0A030 : "avatar".equals(kind) ? 0x3F7FBF : 0x3FA34D));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Raw(200, "image/png", png.toByteArray());
    }

    /** A path of this stand-in (a picture, an APK) as a URL on its host and port, as the request names them. */
    public String url(String path) {
        Req req = current.get();
        return path == null || req == null ? path : "http://" + req.headers.get("host") + path;
    }

    /** Registers what method and path answer with; data is wrapped in the success envelope. */
    public void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    /** Registers a handler for the requests that no method and path match and that it accepts. */
    public void onUnmatched(Predicate<Req> accepts, Endpoint endpoint) {
        unmatched.put(accepts, endpoint);
    }

    /** Opens a session for the user and gives its token. */
    public String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    public ApiStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        sync.stop();
    }

    /** True while a request is being answered, or was answered a moment ago. */
    public boolean busy() {
        return inFlight.get() > 0 || System.currentTimeMillis() - lastDone < 100;
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastDone = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        Req req = new Req(this, ex, raw);
        current.set(req);
        Endpoint e = endpoints.get(req.method + " " + req.path);
        for (Map.Entry<Predicate<Req>, Endpoint> u : unmatched.entrySet()) {
            if (e == null && u.getKey().test(req)) {
                e = u.getValue();
            }
        }
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            if (maintenance != null) {
                throw new Fail(MAINTAIN, maintenance);
            }
            if (e == null) {
                throw new Fail("40400000", "no such path: " + req.method + " " + req.path);
            }
            Object data = e.handle(req);
            if (data instanceof Raw) {
                Raw r = (Raw) data;
                r.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
                send(ex, r.status, r.type, r.body);
                return;
            }
            if (data instanceof byte[]) {
                send(ex, 200, "application/octet-stream", (byte[]) data);
                return;
            }
            env.put("success", true);
            env.put("code", OK);
            env.put("info", "成功");
            env.put("total", data instanceof java.util.Collection ? ((java.util.Collection<?>) data).size() : 0);
            env.put("data", data);
        } catch (Fail f) {
            env.put("success", false);
            env.put("code", f.code);
            env.put("info", f.getMessage());
            env.put("total", 0);
            env.put("data", null);
        } catch (Exception x) {
            env.put("success", false);
            env.put("code", "50000000");
            env.put("info", String.valueOf(x));
            env.put("total", 0);
            env.put("data", null);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int syncPort = args.length > 1 ? Integer.parseInt(args[1]) : SyncStub.DEFAULT_PORT;
        new ApiStub().start(port).sync.start(syncPort);
        System.out.println("API stand-in on 127.0.0.1:" + port + ", sync stand-in on 127.0.0.1:" + syncPort);
    }
}
