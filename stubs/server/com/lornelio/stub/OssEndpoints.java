/*
 * Stand-in for Aliyun OSS (object storage) and for the API server's STS calls that grant access to
 * it. uploadToken / downloadToken hand a logged-in user temporary credentials (access key id,
 * secret, security token, expiration an hour on). The object store answers what the OSS SDK sends
 * to an endpoint that is not an OSS domain (a CNAME, here this machine): http://<host>/<key>,
 * the bucket named only in the signature, so the bucket meant is the one of the stand-in's
 * buckets that the signature fits. PUT needs an upload credential in the Authorization header,
 * GET a download credential in a presigned URL; both are checked with OSS's HMAC-SHA1 signature,
 * the security token and the expiry. A GET with x-oss-process=image/resize,w_N or s_N scales the
 * image down (width, or shorter side, to N).
 */
package com.lornelio.stub;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class OssEndpoints {
    /** Query parameters that are part of what OSS signs. */
    static final String[] SIGNED_PARAMS = {"security-token", "x-oss-process"};

    public static class Token {
        public String kind, id, secret, security;
        public long expires;
    }

    public static class Obj {
        public byte[] data;
        public String type, etag;
    }

    /** STS credentials handed out, by access key id. */
    public final Map<String, Token> tokens = new ConcurrentHashMap<>();
    /** The buckets this stand-in serves: the app's avatar and feed buckets, prod and test. */
    public final java.util.Set<String> buckets = new java.util.concurrent.CopyOnWriteArraySet<>(java.util.Arrays.asList(
            "prod-user-info", "private-prod-media", "test-user-info", "private-prod-feed-image"));
    /** Stored objects by "bucket/key". */
    public final Map<String, Obj> objects = new ConcurrentHashMap<>();

    static OssEndpoints register(ApiStub api) {
        OssEndpoints o = new OssEndpoints();
        api.on("GET", "/maltbaby/feeds/v1/uploadToken", req -> o.issue(req, "upload"));
        api.on("GET", "/maltbaby/feeds/v1/downloadToken", req -> o.issue(req, "download"));
        api.onUnmatched(req -> req.query.containsKey("OSSAccessKeyId")
                || String.valueOf(req.headers.get("authorization")).startsWith("OSS "), o::handle);
        return o;
    }

    Object issue(ApiStub.Req req, String kind) {
        req.user();
        Token t = new Token();
        t.kind = kind;
        t.id = "STS." + random(16);
        t.secret = random(30);
        t.security = random(40);
        t.expires = System.currentTimeMillis() + 3600_000L;
        tokens.put(t.id, t);
        return ApiEndpoints.map("accessKeyId", t.id, "accessKeySecret", t.secret, "securityToken", t.security,
                "expiration", ApiEndpoints.iso(new Date(t.expires)));
    }

    Object handle(ApiStub.Req req) throws Exception {
        if (!("PUT".equals(req.method) || "GET".equals(req.method)) || req.path.length() < 2) {
            return error(400, "InvalidArgument", "PUT or GET of /<key> only");
        }
        String key = req.path.substring(1);
        boolean presigned = req.query.containsKey("OSSAccessKeyId");
        String ak, signature, date, security;
        if (presigned) {
            ak = req.query.get("OSSAccessKeyId");
            signature = req.query.get("Signature");
            date = req.query.get("Expires");
            security = req.query.get("security-token");
            if (Long.parseLong(date) * 1000 < System.currentTimeMillis()) {
                return error(403, "AccessDenied", "Request has expired.");
            }
        } else {
            String auth = req.headers.get("authorization").substring(4);
            ak = auth.substring(0, auth.lastIndexOf(':'));
            signature = auth.substring(auth.lastIndexOf(':') + 1);
            // The Date header is only used in the signed string and is not checked against the
            // clock, unlike Aliyun OSS, which rejects a request whose Date is more than about 15
            // minutes off its own time with RequestTimeTooSkewed.
            date = String.valueOf(req.headers.get("date"));
            security = req.headers.get("x-oss-security-token");
        }
        Token t = tokens.get(ak);
        if (t == null || t.expires < System.currentTimeMillis()) {
            return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist or has expired.");
        }
        if (!t.security.equals(security)) {
            return error(403, "InvalidSecurityToken", "The security token you provided is invalid.");
        }
        StringBuilder toSign = new StringBuilder(req.method).append('\n');
        toSign.append(presigned ? "" : req.headers.getOrDefault("content-md5", "")).append('\n');
        toSign.append(presigned ? "" : req.headers.getOrDefault("content-type", "")).append('\n');
        toSign.append(date).append('\n');
        new TreeMap<>(req.headers).forEach((k, v) -> {
            if (!presigned && k.startsWith("x-oss-")) {
                toSign.append(k).append(':').append(v.trim()).append('\n');
            }
        });
        StringBuilder sub = new StringBuilder();
        for (String p : SIGNED_PARAMS) {
            if (req.query.containsKey(p)) {
                sub.append(sub.length() == 0 ? '?' : '&').append(p).append('=').append(req.query.get(p));
            }
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(t.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String bucket = null;
        for (String b : buckets) {
            String resource = "/" + b + "/" + key + sub;
            byte[] sig = mac.doFinal((toSign + resource).getBytes(StandardCharsets.UTF_8));
            bucket = Base64.getEncoder().encodeToString(sig).equals(signature) ? b : bucket;
        }
        if (bucket == null) {
            return error(403, "SignatureDoesNotMatch", "The request signature we calculated does not match.");
        }
        if ("PUT".equals(req.method) != "upload".equals(t.kind)) {
            return error(403, "AccessDenied", "This credential may not " + req.method + ".");
        }
        if ("PUT".equals(req.method)) {
            Obj obj = new Obj();
            obj.data = req.raw;
            obj.type = req.headers.getOrDefault("content-type", "application/octet-stream");
            obj.etag = hex(MessageDigest.getInstance("MD5").digest(req.raw));
            objects.put(bucket + "/" + key, obj);
            return reply(200, "text/plain", new byte[0], obj.etag);
        }
        Obj obj = objects.get(bucket + "/" + key);
        if (obj == null) {
            return error(404, "NoSuchKey", "The specified key does not exist.");
        }
        String process = req.query.get("x-oss-process");
        if (process == null) {
            return reply(200, obj.type, obj.data, obj.etag);
        }
        Matcher m = Pattern.compile("image/resize,([ws])_(\\d+)").matcher(process);
        BufferedImage img = m.matches() ? ImageIO.read(new ByteArrayInputStream(obj.data)) : null;
        if (img == null) {
            return error(400, "InvalidArgument", "Cannot process " + process);
        }
        int side = "w".equals(m.group(1)) ? img.getWidth() : Math.min(img.getWidth(), img.getHeight());
        double scale = Integer.parseInt(m.group(2)) / (double) side;
        if (scale >= 1) {
            return reply(200, obj.type, obj.data, obj.etag);
        }
        int w = Math.max(1, (int) Math.round(img.getWidth() * scale)), h = Math.max(1, (int) Math.round(img.getHeight() * scale));
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(img, 0, 0, w, h, null);
        g.dispose();
        // A resized image is always re-encoded as PNG in this stub, whereas OSS image processing
        // keeps the source image's format unless the process string also asks for a format.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        return reply(200, "image/png", png.toByteArray(), obj.etag);
    }

    static ApiStub.Raw reply(int status, String type, byte[] body, String etag) {
        ApiStub.Raw r = new ApiStub.Raw(status, type, body);
        r.headers.put("x-oss-request-id", random(24));
        if (etag != null) {
            r.headers.put("ETag", "\"" + etag + "\"");
        }
        return r;
    }

    static ApiStub.Raw error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + random(24) + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        return reply(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8), null);
    }

    static String random(int n) {
        String s = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        return s.substring(0, n).toUpperCase();
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }
}
