/*
 * Stand-in API server, pick-up part (the real transfer service can't be had here): the teacher's
 * pick-up schools, each school's board (name, avatar, app QR code, background), the day's transfer
 * logs, and the punch a parent's phone sends at the school gate after scanning the school's app QR
 * code (qrCodePunch). A punch records the log with its time and relative, makes the voice text and
 * has the sync stand-in push a TRANSFER_BROADCAST to the school's topic "organization_<schoolId>"
 * (MaltClientManager.ORGANIZATION + "_" + id), which the board subscribes while it is shown.
 */
package com.lornelio.stub;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class PickUpEndpoints {
    public static final String TOPIC_PREFIX = "organization_";
    /** ISO-8601 as the app's default Gson reads a Date, and the sync params' pattern. */
    static final DateTimeFormatter JSON_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    static final DateTimeFormatter SYNC_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    static class School {
        long id;
        String name, address, avatar, appQrCode, backgroundPicture;
        int backgroundColor;
        Set<Long> teachers = new HashSet<>();
    }

    static class Baby {
        long id, schoolId;
        String name, nickName, avatar;
        Map<Long, String> relatives = new LinkedHashMap<>();
    }

    static class Log {
        long schoolId;
        ZonedDateTime time;
        Map<String, Object> json = new LinkedHashMap<>();
    }

    static void register(ApiStub api) {
        Map<Long, School> schools = new ConcurrentSkipListMap<>();
        Map<Long, Baby> babies = new ConcurrentHashMap<>();
        List<Log> logs = new CopyOnWriteArrayList<>();
        AtomicLong logIds = new AtomicLong();

        ApiStub.User mother = parent(api, 2, "张丽"), father = parent(api, 3, "李强");
        school(schools, 11, "阳光幼儿园", "西湖区文三路1号", 0xFF2E4A62, null);
        school(schools, 12, "星星幼儿园", "滨江区江南大道8号", 0, "/board/12.png");
        baby(babies, 101, 11, "张小明", "明明", mother.id, "妈妈");
        baby(babies, 102, 11, "李小红", "红红", father.id, "爸爸");
        baby(babies, 103, 12, "张小乐", "乐乐", mother.id, "妈妈");

        api.on("POST", "/eapplication/transfer/v1/queryTransferSchoolList", req -> {
            long teacher = req.user().id;
            List<Map<String, Object>> list = new ArrayList<>();
            for (School s : schools.values()) {
                if (s.teachers.contains(teacher)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", s.id);
                    m.put("schoolId", s.id);
                    m.put("name", s.name);
                    m.put("address", s.address);
                    m.put("avatar", api.url(s.avatar));
                    m.put("appQrCode", s.appQrCode);
                    list.add(m);
                }
            }
            return list;
        });
        api.on("POST", "/eapplication/transferboard/v1/queryTransferBoardSchool", req -> {
            School s = teachersSchool(req, schools);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("schoolId", s.id);
            m.put("name", s.name);
            m.put("appQrCode", s.appQrCode);
            m.put("avatar", api.url(s.avatar));
            m.put("backgroundPicture", api.url(s.backgroundPicture));
            m.put("backgroundColor", s.backgroundColor);
            return m;
        });
        api.on("POST", "/eapplication/transferboard/v1/queryTransferBoardDataList", req -> {
            School s = teachersSchool(req, schools);
            LocalDate today = LocalDate.now(ZoneId.systemDefault());
            List<Map<String, Object>> send = new ArrayList<>(), take = new ArrayList<>();
            for (Log l : logs) {
                if (l.schoolId == s.id && l.time.toLocalDate().equals(today)) {
                    ("SEND".equals(l.json.get("transferType")) ? send : take).add(0, l.json);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sendList", send);
            m.put("takeList", take);
            return m;
        });
        // The parent's phone, after scanning the school's app QR code at the gate; from curl the
        // parent may be named by userId instead of a session token.
        api.on("POST", "/eapplication/transfer/v1/qrCodePunch", req -> {
            String userId = req.str("userId");
            ApiStub.User u = userId != null ? api.users.get(Long.parseLong(userId)) : req.user();
            School s = null;
            for (School x : schools.values()) {
                if (x.appQrCode.equals(req.str("qrCode"))) {
                    s = x;
                }
            }
            if (s == null) {
                throw new ApiStub.Fail("10040001", "二维码无效");
            }
            String babyId = req.str("babyId");
            Baby b = babyId == null ? null : babies.get(Long.parseLong(babyId));
            if (b == null || b.schoolId != s.id) {
                throw new ApiStub.Fail("10040002", "宝贝不在该学校");
            }
            String relation = u == null ? null : b.relatives.get(u.id);
            if (relation == null) {
                throw new ApiStub.Fail("10040003", "您不是该宝贝的亲属");
            }
            String type = req.str("transferType");
            if (!"SEND".equals(type) && !"TAKE".equals(type)) {
                throw new ApiStub.Fail("10040004", "transferType must be SEND or TAKE");
            }
            Log l = new Log();
            l.schoolId = s.id;
            l.time = ZonedDateTime.now(ZoneId.systemDefault());
            String voice = "SEND".equals(type) ? b.name + "小朋友由" + relation + "送到了"
                    : b.name + "小朋友被" + relation + "接走了";
            l.json.put("logId", logIds.incrementAndGet());
            l.json.put("babyId", b.id);
            String avatar = api.url(b.avatar);
            l.json.put("babyAvatar", avatar);
            l.json.put("babyName", b.name);
            l.json.put("babyNickName", b.nickName);
            l.json.put("voiceBroadcast", voice);
            l.json.put("transferType", type);
            l.json.put("transferTime", JSON_TIME.format(l.time));
            l.json.put("recordTime", JSON_TIME.format(l.time));
            l.json.put("transferRelationName", relation);
            logs.add(l);

            Map<String, Object> params = new LinkedHashMap<>();
            params.put("transferType", type);
            params.put("transferTime", SYNC_TIME.format(l.time));
            params.put("babyId", b.id);
            params.put("babyName", b.name);
            params.put("babyNickName", b.nickName);
            params.put("babyAvatar", avatar);
            params.put("transferRelationName", relation);
            params.put("voiceBroadcast", voice);
            api.sync.publish(TOPIC_PREFIX + s.id, "TRANSFER_BROADCAST", params);
            return true;
        });
    }

    /** The school the request names, if the logged-in teacher works there. */
    private static School teachersSchool(ApiStub.Req req, Map<Long, School> schools) {
        long teacher = req.user().id;
        String id = req.str("schoolId");
        School s = id == null ? null : schools.get(Long.parseLong(id));
        if (s == null || !s.teachers.contains(teacher)) {
            throw new ApiStub.Fail("10040005", "没有该学校的接送看板");
        }
        return s;
    }

    private static ApiStub.User parent(ApiStub api, long id, String name) {
        ApiStub.User u = new ApiStub.User();
        u.id = id;
        u.name = name;
        u.nickName = name;
        u.avatar = "/avatar/" + id + ".png";
        u.mobile = "1390000000" + id;
        u.role = "PARENT";
        api.users.put(id, u);
        return u;
    }

    private static void school(Map<Long, School> schools, long id, String name, String address,
                               int color, String picture) {
        School s = new School();
        s.id = id;
        s.name = name;
        s.address = address;
        s.avatar = "/school/" + id + ".png";
        s.appQrCode = "maltbabyc://maltbaby_c/transfer/punch?school=" + id;
        s.backgroundColor = color;
        s.backgroundPicture = picture;
        s.teachers.add(1L);
        schools.put(id, s);
    }

    private static void baby(Map<Long, Baby> babies, long id, long schoolId, String name,
                             String nickName, long relativeId, String relation) {
        Baby b = new Baby();
        b.id = id;
        b.schoolId = schoolId;
        b.name = name;
        b.nickName = nickName;
        b.avatar = "/baby/" + id + ".png";
        b.relatives.put(relativeId, relation);
        babies.put(id, b);
    }
}
