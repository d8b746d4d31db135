/*
 * Stand-in API server, single sign-on part: the TV's QR login codes, the phone's confirmation of a
 * code, and logout. A code expires after CODE_TTL_MS (00010201); until the phone confirms it the
 * probe answers 00010202.
 */
package com.lornelio.stub;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LoginEndpoints {
    public static final String EXPIRED = "00010201";
    public static final String WAITING = "00010202";
    public static long CODE_TTL_MS = 120_000;

    static class Code {
        long issuedAt = System.currentTimeMillis();
        ApiStub.User confirmedBy;
        boolean used;
    }

    static void register(ApiStub api) {
        Map<String, Code> codes = new ConcurrentHashMap<>();
        api.on("POST", "/usercenter/sso/v1/tvLoginQrCode", req -> {
            if (req.str("deviceNo") == null) {
                throw new ApiStub.Fail("10000001", "deviceNo is required");
            }
            String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            codes.put(code, new Code());
            System.out.println("API stand-in: login code " + code + " issued to the TV");
            return code;
        });
        api.on("POST", "/usercenter/sso/v1/probeTvQrCodeStatus", req -> {
            Code c = codes.get(String.valueOf(req.str("qrCode")));
            if (c == null || c.used || System.currentTimeMillis() - c.issuedAt > CODE_TTL_MS) {
                throw new ApiStub.Fail(EXPIRED, "二维码已失效");
            }
            if (c.confirmedBy == null) {
                throw new ApiStub.Fail(WAITING, "等待手机确认");
            }
            c.used = true;
            ApiStub.User u = c.confirmedBy;
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", u.id);
            user.put("name", u.name);
            user.put("nickName", u.nickName);
            user.put("avatar", api.url(u.avatar));
            user.put("mobile", u.mobile);
            user.put("role", u.role);
            String session = api.openSession(u);
            System.out.println("API stand-in: session " + session + " opened for user " + u.id);
            user.put("sessionId", session);
            return user;
        });
        // The phone app confirms a scanned code for its logged-in user (or for userId, from curl).
        api.on("POST", "/usercenter/sso/v1/confirmTvQrCode", req -> {
            Code c = codes.get(String.valueOf(req.str("qrCode")));
            if (c == null || c.used || System.currentTimeMillis() - c.issuedAt > CODE_TTL_MS) {
                throw new ApiStub.Fail(EXPIRED, "二维码已失效");
            }
            String id = req.str("userId");
            ApiStub.User u = id != null ? api.users.get(Long.parseLong(id)) : req.user();
            if (u == null) {
                throw new ApiStub.Fail("10000002", "no such user");
            }
            c.confirmedBy = u;
            return null;
        });
        api.on("POST", "/usercenter/sso/v1/logout", req -> {
            req.user();
            api.sessions.remove(req.token);
            return null;
        });
    }
}
