/*
 * Stand-in API server, the app's own data: schools and grades with each user's role in them,
 * babies with their relatives (and the home tabs they make), feeds, guide feeds per client,
 * messages, red dots, the guide (task bar and pop-ups, closed per user), the global config, app
 * versions with the APK file each one serves (a new one published from curl through
 * /stub/publishVersion), uploaded statistics, face features, photo publish dates, outer chains,
 * the IM teams (members' nick names, muted teams; leave, disband), the users' IM tokens and the
 * sync server's address. Each call needs a live session (88888888 otherwise), except the version
 * check and the publishing. Unknown ids and bad input get an error envelope.
 */
package com.lornelio.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ApiEndpoints {
    public static final String BAD_INPUT = "10000001", NOT_FOUND = "10000404", DENIED = "10000403";

    /** A school or grade; roles maps user id to ADMIN, RELEASE or VIEW. */
    public static class Org {
        public long id, schoolId;
        public String name, avatar, groupChatId;
        public final Map<Long, String> roles = new ConcurrentHashMap<>();
    }

    /** relatives maps user id to the relation's name ("妈妈"). */
    public static class Baby {
        public long id, gradeId;
        public String name, nickName, avatar, birthday;
        public int sex;
        public final Map<Long, String> relatives = new ConcurrentHashMap<>();
    }

    public static class Version {
        public int code;
        public String name, description, type = "ANDROID", appType = "TV", roleType = "B";
        public boolean forced;
        public byte[] apk;
    }

    final ApiStub api;
    final AtomicLong ids = new AtomicLong(1000);
    public final Map<Long, Org> schools = new ConcurrentHashMap<>();
    public final Map<Long, Org> grades = new ConcurrentHashMap<>();
    public final Map<Long, Baby> babies = new ConcurrentHashMap<>();
    /** Feeds as published (FeedMO JSON) plus id, publisher and createTime. */
    public final Map<String, JsonObject> feeds = new ConcurrentHashMap<>();
    public final List<String> reportedFeeds = new CopyOnWriteArrayList<>();
    /** Messages as MessageListMO JSON; userId names the receiver. */
    public final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> taskBars = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> popups = new CopyOnWriteArrayList<>();
    /** "userId:id" of each task bar entry and pop-up a user closed. */
    public final Set<String> closed = ConcurrentHashMap.newKeySet();
    public volatile int hideGoldFlag = 0;
    public volatile Map<String, Object> newYearRedPackage = map("openFlag", 1, "homeUrlShowTime", 5,
            "homeUrl", "http://127.0.0.1/redpackage/home.html", "feedUrl", "http://127.0.0.1/redpackage/feed.html");
    public final List<Version> versions = new CopyOnWriteArrayList<>();
    public final List<JsonElement> statistics = new CopyOnWriteArrayList<>();
    /** Face features by baby uuid. */
    public final Map<String, JsonElement> faces = new ConcurrentHashMap<>();
    /** IM teams: team id to (IM account to nick in the team). */
    public final Map<String, Map<String, String>> teams = new ConcurrentHashMap<>();
    /** Ids of the teams muted for all members. */
    public final Set<String> mutedTeams = ConcurrentHashMap.newKeySet();
    /** Guide feeds as FeedInfo JSON (announcer -1); client names the app they are for (MaltClientEnum). */
    public final List<Map<String, Object>> guideFeeds = new CopyOnWriteArrayList<>();
    /** Red dots as RedDotMO JSON; userId names the user who sees it. */
    public final List<Map<String, Object>> redDots = new CopyOnWriteArrayList<>();
    /** Reported photo publish dates as ScanInfoMO JSON, by "uuid:scanType". */
    public final Map<String, Map<String, Object>> scans = new ConcurrentHashMap<>();
    /** Outer chains added, by the id addChain gave. */
    public final Map<String, Map<String, Object>> chains = new ConcurrentHashMap<>();

    ApiEndpoints(ApiStub api) {
        this.api = api;
        Org school = org(schools, 100, 0, "阳光幼儿园");
        school.roles.put(1L, "ADMIN");
        org(grades, 200, 100, "大一班").roles.put(1L, "ADMIN");
        org(grades, 201, 100, "小二班").roles.put(1L, "VIEW");
        grades.get(200L).groupChatId = "team-200";
        baby(300, 200, "李小明", "小明", 1, "2020-03-01");
        baby(301, 201, "张小红", "小红", 2, "2021-09-15");
        teams.put("team-200", new ConcurrentHashMap<>());
        teams.get("team-200").put(api.users.get(1L).imAccid(), "王老师");
        for (int i = 1; i <= 3; i++) {
            messages.add(map("id", "m" + i, "messageType", "TEXT", "messageDesc", "第" + i + "条通知", "status", "UNREAD",
                    "userId", "1", "createTime", iso(new Date(1714521600000L + i * 60000L))));
        }
        taskBars.add(map("id", 11, "type", "NOTICE", "title", "完善班级资料", "weights", 3, "canClose", 1));
        taskBars.add(map("id", 12, "type", "NOTICE", "title", "邀请家长", "weights", 1, "canClose", 1));
        taskBars.add(map("id", 13, "type", "NOTICE", "title", "发布第一条动态", "weights", 2, "canClose", 0));
        addVersion(100000, "1.0.0", "首个版本", false, "stand-in APK of teacher-tv 1.0.0".getBytes());
        guideFeeds.add(map("id", "g1", "client", 1, "announcer", -1, "type", "TEXT",
                "description", "发布第一条班级动态", "createTime", iso(new Date(1714521600000L))));
        redDots.add(map("userId", "1", "type", "TEACHER_ATTENTION_GRADE", "gradeId", "200", "flag", 1));
        popups.add(map("id", 21, "type", "C_NEWYEAR_RED_PACKAGE", "title", "新年红包", "canClose", 1, "weights", 1));
    }

    static ApiEndpoints register(ApiStub api) {
        ApiEndpoints d = new ApiEndpoints(api);
        api.on("POST", "/usercenter/school/v1/attentionSchoolWithGradeList", req -> {
            long uid = req.user().id;
            return map("canAddGrade", "ADMIN".equals(d.roleInAnySchool(uid)),
                    "schoolList", d.views(d.schools, uid, "id"), "gradeList", d.views(d.grades, uid, "gradeId"));
        });
        api.on("POST", "/usercenter/school/v1/attentionSchoolList", req -> d.views(d.schools, req.user().id, "id"));
        api.on("POST", "/usercenter/school/v1/schoolDetail", req -> {
            long uid = req.user().id;
            Org school = d.schools.get(d.num(req, "schoolId"));
            if (school == null) {
                throw new ApiStub.Fail(NOT_FOUND, "学校不存在");
            }
            return d.view(school, uid, "id");
        });
        api.on("POST", "/usercenter/grade/v1/attentionGradeList", req -> d.views(d.grades, req.user().id, "gradeId"));
        api.on("POST", "/usercenter/baby/v1/attentionBabyList", req -> {
            long uid = req.user().id;
            List<Object> mine = new ArrayList<>(), followed = new ArrayList<>();
            for (Baby b : d.babies.values()) {
                if (b.relatives.containsKey(uid)) {
                    mine.add(d.view(b, uid));
                } else if (d.gradeRole(b, uid) != null) {
                    followed.add(d.view(b, uid));
                }
            }
            return map("mybaby", mine, "attentionbaby", followed);
        });
        api.on("POST", "/usercenter/baby/v1/babyAdminDetail", req -> {
            long uid = req.user().id;
            Baby b = d.babies.get(d.num(req, "babyId"));
            if (b == null || (!b.relatives.containsKey(uid) && d.gradeRole(b, uid) == null)) {
                throw new ApiStub.Fail(NOT_FOUND, "宝宝不存在");
            }
            Map<String, Object> v = d.view(b, uid);
            v.put("id", b.id);
            return v;
        });
        api.on("POST", "/maltbaby/feeds/v1/publishFeed", req -> {
            ApiStub.User u = req.user();
            JsonObject f = req.json();
            Org org = f.has("gradeId") ? d.grades.get(f.get("gradeId").getAsLong())
                    : f.has("schoolId") ? d.schools.get(f.get("schoolId").getAsLong()) : null;
            Baby baby = f.has("babyId") ? d.babies.get(f.get("babyId").getAsLong()) : null;
            if (!f.has("type") || (org == null && baby == null)) {
                throw new ApiStub.Fail(BAD_INPUT, "动态类型或发布对象不对");
            }
            String role = org != null ? org.roles.get(u.id) : baby.relatives.containsKey(u.id) ? "ADMIN" : d.gradeRole(baby, u.id);
            if (!"ADMIN".equals(role) && !"RELEASE".equals(role)) {
                throw new ApiStub.Fail(DENIED, "没有发布权限");
            }
            String id = "f" + d.ids.incrementAndGet();
            f.addProperty("id", id);
            f.addProperty("publisherId", u.id);
            f.addProperty("createTime", iso(new Date()));
            d.feeds.put(id, f);
            return id;
        });
        api.on("POST", "/maltbaby/feeds/v1/queryFeedDetail", req -> {
            ApiStub.User u = req.user();
            JsonObject f = d.feed(req).deepCopy();
            ApiStub.User p = api.users.get(f.remove("publisherId").getAsLong());
            f.add("publisher", api.gson.toJsonTree(map("uid", String.valueOf(p.id), "name", p.name, "avatar", api.url(p.avatar))));
            f.addProperty("mine", p.id == u.id);
            f.addProperty("owner", p.id == u.id);
            return f;
        });
        api.on("POST", "/maltbaby/feeds/v1/reportFeed", req -> {
            req.user();
            d.reportedFeeds.add(d.feed(req).get("id").getAsString());
            return null;
        });
        api.on("POST", "/maltbaby/feeds/v1/deleteFeed", req -> {
            JsonObject f = d.feed(req);
            if (f.get("publisherId").getAsLong() != req.user().id) {
                throw new ApiStub.Fail(DENIED, "只能删除自己的动态");
            }
            d.feeds.remove(f.get("id").getAsString());
            return null;
        });
        api.on("POST", "/maltbaby/message/v1/list", req -> {
            String uid = String.valueOf(req.user().id);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : d.messages) {
                if (uid.equals(m.get("userId"))) {
                    mine.add(0, m);
                }
            }
            int skip = (int) d.num(req, "skip", 0), limit = (int) d.num(req, "limit", 20);
            return new ArrayList<>(mine.subList(Math.min(skip, mine.size()), Math.min(skip + limit, mine.size())));
        });
        api.on("POST", "/maltbaby/guide/v2/getAllGuide", req -> {
            long uid = req.user().id;
            return map("taskbarList", d.open(d.taskBars, uid, null), "popupList", d.open(d.popups, uid, null));
        });
        api.on("POST", "/maltbaby/guide/v1/getPopup", req -> d.open(d.popups, req.user().id, req.str("type")));
        api.on("POST", "/maltbaby/guide/v1/closeTaskbar", req -> d.close(req, d.taskBars));
        api.on("POST", "/maltbaby/guide/v1/closePopup", req -> d.close(req, d.popups));
        api.on("POST", "/maltbaby/message/v1/getAppGlobalConfig", req -> {
            req.user();
            return map("newYearRedPackage", d.newYearRedPackage, "hideGoldFlag", d.hideGoldFlag);
        });
        // The version check: the latest version held for the app's type, role type and app type.
        api.on("POST", "/maltbaby/app/v1/getVersion", req -> {
            int client = (int) d.num(req, "clientVersionCode");
            Version latest = null;
            for (Version v : d.versions) {
                if (v.type.equals(req.str("type")) && v.appType.equals(req.str("appType"))
                        && v.roleType.equals(req.str("roleType")) && (latest == null || v.code > latest.code)) {
                    latest = v;
                }
            }
            if (latest == null) {
                return map("valid", false, "isUpdate", false, "forceUpdate", false);
            }
            boolean update = latest.code > client;
            return map("valid", true, "isUpdate", update, "forceUpdate", update && latest.forced,
                    "newVersionName", latest.name, "apkSize", (latest.apk.length + 999) / 1000,
                    "apkUrl", api.url(apkPath(latest)),
                    "updateDescription", latest.description);
        });
        // The stand-in's own call (from curl): publishes a version while it runs, with a made-up
        // APK of 2 MB whose first bytes name it.
        api.on("POST", "/stub/publishVersion", req -> {
            String name = req.str("name");
            int code = (int) d.num(req, "code", 0);
            if (name == null || code <= 0) {
                throw new ApiStub.Fail(BAD_INPUT, "code and name are required");
            }
            byte[] apk = new byte[2_000_000];
            byte[] head = ("stand-in APK of teacher-tv " + name).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            System.arraycopy(head, 0, apk, 0, head.length);
            Version v = d.addVersion(code, name, req.str("description"), "true".equals(req.str("forced")), apk);
            return map("apkUrl", api.url(apkPath(v)));
        });
        api.on("POST", "/maltbaby/statistics/v1/upload", req -> {
            req.user();
            JsonElement list = req.json().get("statisticsList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new ApiStub.Fail(BAD_INPUT, "没有统计数据");
            }
            list.getAsJsonArray().forEach(d.statistics::add);
            return null;
        });
        api.on("POST", "/filecenter/facialfeature/v1/uploadFacialFeature", req -> {
            req.user();
            JsonObject o = req.json();
            if (req.str("uuid") == null || !o.has("facialFeatureList")) {
                throw new ApiStub.Fail(BAD_INPUT, "缺少宝宝或人脸特征");
            }
            d.faces.put(req.str("uuid"), o.get("facialFeatureList"));
            return true;
        });
        api.on("POST", "/filecenter/facialfeature/v1/queryFacialFeature", req -> {
            req.user();
            List<JsonElement> out = new ArrayList<>();
            JsonElement uuids = req.json().get("uuidList");
            if (uuids != null && uuids.isJsonArray()) {
                uuids.getAsJsonArray().forEach(u -> out.add(d.faces.getOrDefault(u.getAsString(), new com.google.gson.JsonArray())));
            }
            return out;
        });
        api.on("GET", "/im/socialgroup/v1/updateTeamNick", req -> {
            req.user();
            Map<String, String> team = d.teams.get(String.valueOf(req.query.get("tid")));
            String accid = req.query.get("accid"), nick = req.query.get("nick");
            if (team == null || !team.containsKey(accid) || nick == null || nick.isEmpty()) {
                throw new ApiStub.Fail(NOT_FOUND, "群或成员不存在");
            }
            team.put(accid, nick);
            return null;
        });
        api.on("GET", "/im/socialgroup/v1/muteGroup", req -> {
            String tid = d.adminsTeam(req), mute = req.query.get("mute");
            if ("1".equals(mute)) {
                d.mutedTeams.add(tid);
            } else if ("0".equals(mute)) {
                d.mutedTeams.remove(tid);
            } else {
                throw new ApiStub.Fail(BAD_INPUT, "mute is 1 or 0");
            }
            return null;
        });
        // The user's IM account leaves the team.
        api.on("GET", "/im/socialgroup/v1/abortGroup", req -> {
            String account = req.user().imAccid();
            Map<String, String> team = d.teams.get(String.valueOf(req.query.get("tid")));
            if (team == null || team.remove(account) == null) {
                throw new ApiStub.Fail(NOT_FOUND, "群或成员不存在");
            }
            return null;
        });
        api.on("GET", "/im/socialgroup/v1/disband", req -> {
            String tid = d.adminsTeam(req);
            d.teams.remove(tid);
            d.mutedTeams.remove(tid);
            d.grades.values().forEach(g -> g.groupChatId = tid.equals(g.groupChatId) ? null : g.groupChatId);
            return null;
        });
        api.on("GET", "/im/socialuser/v1/refreshUserToken", req -> req.user().imToken);
        api.on("GET", "/maltbaby/statistics/v1/syncServer", req -> {
            req.user();
            return Collections.singletonList(map("host", "127.0.0.1", "port", api.sync.port()));
        });
        api.on("POST", "/maltbaby/message/v1/getGuideFeedList", req -> {
            req.user();
            String client = String.valueOf(d.num(req, "client"));
            return d.guideFeeds.stream().filter(f -> client.equals(String.valueOf(f.get("client")))).collect(Collectors.toList());
        });
        // Closes the user's red dot of that type and ids.
        api.on("POST", "/maltbaby/reddot/v1/closeReddot", req -> {
            String uid = String.valueOf(req.user().id);
            if (req.str("type") == null) {
                throw new ApiStub.Fail(BAD_INPUT, "type is required");
            }
            for (Map<String, Object> r : d.redDots) {
                if (uid.equals(r.get("userId")) && Stream.of("type", "gradeId", "babyId", "schoolId")
                        .allMatch(k -> Objects.equals(r.get(k), req.str(k)))) {
                    d.redDots.remove(r);
                    return null;
                }
            }
            throw new ApiStub.Fail(NOT_FOUND, "红点不存在");
        });
        api.on("POST", "/filecenter/devicelog/v1/uploadPhotoReleaseDetail", req -> {
            req.user();
            JsonObject o = req.json();
            Date start = d.date(o, "scanStartDate"), end = d.date(o, "scanEndDate");
            if (req.str("uuid") == null || start == null) {
                throw new ApiStub.Fail(BAD_INPUT, "缺少照片或发布日期");
            }
            int type = (int) d.num(req, "scanType");
            d.scans.put(req.str("uuid") + ":" + type, map("uuid", req.str("uuid"), "scanType", type,
                    "scanStartDate", iso(start), "scanEndDate", end == null ? null : iso(end)));
            return null;
        });
        api.on("POST", "/filecenter/devicelog/v1/logDetail", req -> {
            req.user();
            Map<String, Object> scan = d.scans.get(req.str("uuid") + ":" + d.num(req, "scanType"));
            if (scan == null) {
                throw new ApiStub.Fail(NOT_FOUND, "没有发布记录");
            }
            return scan;
        });
        // The user's home tabs: own babies, grades, followed babies; the first shown is selected.
        api.on("POST", "/usercenter/cside/v1/queryTabInfo", req -> {
            long uid = req.user().id;
            Map<String, List<Long>> ids = new LinkedHashMap<>();
            for (String tab : new String[]{"baby", "grade", "attention"}) {
                ids.put(tab, new ArrayList<>());
            }
            for (Baby b : d.babies.values()) {
                if (b.relatives.containsKey(uid)) {
                    ids.get("baby").add(b.id);
                } else if (d.gradeRole(b, uid) != null) {
                    ids.get("attention").add(b.id);
                }
            }
            for (Org g : d.grades.values()) {
                if (g.roles.containsKey(uid)) {
                    ids.get("grade").add(g.id);
                }
            }
            List<Object> tabs = new ArrayList<>();
            boolean picked = false;
            for (Map.Entry<String, List<Long>> t : ids.entrySet()) {
                boolean show = !t.getValue().isEmpty();
                tabs.add(map("tab", t.getKey(), "show", show, "selected", show && !picked,
                        "defaultSelectId", show ? Collections.min(t.getValue()) : 0));
                picked |= show;
            }
            return map("hasBaby", !ids.get("baby").isEmpty(), "tabList", tabs);
        });
        api.on("POST", "/usercenter/outerchain/v1/addChain", req -> {
            long uid = req.user().id;
            if (req.str("chainType") == null || req.str("chainId") == null) {
                throw new ApiStub.Fail(BAD_INPUT, "缺少外链类型或编号");
            }
            String id = "c" + d.ids.incrementAndGet();
            d.chains.put(id, map("chainType", req.str("chainType"), "chainId", req.str("chainId"),
                    "sourceId", req.str("sourceId"), "source", req.str("source"), "userId", uid));
            return id;
        });
        return d;
    }

    /** Holds a new version; its APK is then served at the apkUrl that getVersion gives. */
    public Version addVersion(int code, String name, String description, boolean forced, byte[] apk) {
        Version v = new Version();
        v.code = code;
        v.name = name;
        v.description = description;
        v.forced = forced;
        v.apk = apk;
        versions.add(v);
        api.on("GET", apkPath(v), req -> v.apk);
        return v;
    }

    static String apkPath(Version v) {
        return "/maltbaby/app/v1/apk/" + v.appType.toLowerCase(Locale.ROOT) + "-" + v.code + ".apk";
    }

    private Org org(Map<Long, Org> into, long id, long schoolId, String name) {
        Org o = new Org();
        o.id = id;
        o.schoolId = schoolId;
        o.name = name;
        o.avatar = "/org/" + id + ".png";
        into.put(id, o);
        return o;
    }

    private void baby(long id, long gradeId, String name, String nickName, int sex, String birthday) {
        Baby b = new Baby();
        b.id = id;
        b.gradeId = gradeId;
        b.name = name;
        b.nickName = nickName;
        b.sex = sex;
        b.birthday = birthday;
        b.avatar = "/baby/" + id + ".png";
        babies.put(id, b);
    }

    String roleInAnySchool(long uid) {
        for (Org s : schools.values()) {
            if ("ADMIN".equals(s.roles.get(uid))) {
                return "ADMIN";
            }
        }
        return null;
    }

    String gradeRole(Baby b, long uid) {
        Org g = grades.get(b.gradeId);
        return g == null ? null : g.roles.get(uid);
    }

    /** The schools or grades the user has a role in, each with that role. */
    List<Map<String, Object>> views(Map<Long, Org> orgs, long uid, String idKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Org o : orgs.values()) {
            if (o.roles.containsKey(uid)) {
                out.add(view(o, uid, idKey));
            }
        }
        return out;
    }

    Map<String, Object> view(Org o, long uid, String idKey) {
        String role = o.roles.get(uid);
        Org school = schools.get(o.schoolId);
        return map(idKey, o.id, "schoolId", o.schoolId == 0 ? o.id : o.schoolId, "name", o.name,
                "avatar", api.url(o.avatar), "role", role, "groupChatId", o.groupChatId,
                "school", school == null ? null : school.name, "relationName", role == null ? null : "老师");
    }

    Map<String, Object> view(Baby b, long uid) {
        String relation = b.relatives.get(uid);
        return map("babyId", b.id, "name", b.name, "nickName", b.nickName, "sex", b.sex, "avatar", api.url(b.avatar),
                "birthday", b.birthday, "relationName", relation,
                "role", relation != null ? "ADMIN" : gradeRole(b, uid), "relatives", b.relatives.size());
    }

    /** The team (tid) of a grade the user is ADMIN of: 10000404 for an unknown team, 10000403 for another's. */
    String adminsTeam(ApiStub.Req req) {
        long uid = req.user().id;
        String tid = String.valueOf(req.query.get("tid"));
        if (!teams.containsKey(tid)) {
            throw new ApiStub.Fail(NOT_FOUND, "群不存在");
        }
        for (Org g : grades.values()) {
            if (tid.equals(g.groupChatId) && "ADMIN".equals(g.roles.get(uid))) {
                return tid;
            }
        }
        throw new ApiStub.Fail(DENIED, "只有班级管理员能管理班群");
    }

    /** A date as the app's Gson writes it, or null when absent. */
    Date date(JsonObject o, String name) {
        try {
            return o.has(name) ? api.gson.fromJson(o.get(name), Date.class) : null;
        } catch (RuntimeException e) {
            throw new ApiStub.Fail(BAD_INPUT, name + " is not a date");
        }
    }

    JsonObject feed(ApiStub.Req req) {
        JsonObject f = feeds.get(String.valueOf(req.str("feedId")));
        if (f == null) {
            throw new ApiStub.Fail(NOT_FOUND, "动态不存在");
        }
        return f;
    }

    /** Entries the user has not closed, of the type if one is given, in the order held. */
    List<Map<String, Object>> open(List<Map<String, Object>> from, long uid, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : from) {
            if (!closed.contains(uid + ":" + m.get("id")) && (type == null || type.equals(m.get("type")))) {
                out.add(m);
            }
        }
        return out;
    }

    /** Closes the entries whose ids (comma separated) are given; an entry that can't close fails. */
    Object close(ApiStub.Req req, List<Map<String, Object>> from) {
        long uid = req.user().id;
        String ids = req.str("id");
        for (String id : ids == null ? new String[]{""} : ids.split(",")) {
            Map<String, Object> hit = null;
            for (Map<String, Object> m : from) {
                hit = String.valueOf(m.get("id")).equals(id.trim()) ? m : hit;
            }
            if (hit == null || !Integer.valueOf(1).equals(hit.get("canClose"))) {
                throw new ApiStub.Fail(BAD_INPUT, "不能关闭: " + id);
            }
            closed.add(uid + ":" + hit.get("id"));
        }
        return null;
    }

    long num(ApiStub.Req req, String name) {
        String v = req.str(name);
        if (v == null) {
            throw new ApiStub.Fail(BAD_INPUT, name + " is required");
        }
        return (long) Double.parseDouble(v);
    }

    long num(ApiStub.Req req, String name, long def) {
        return req.str(name) == null ? def : num(req, name);
    }

    static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
