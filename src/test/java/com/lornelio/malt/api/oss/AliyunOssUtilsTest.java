/*
 * Runs AliyunOssUtils against the OSS and STS endpoints served by ApiStub. An image is uploaded,
 * then read back through presigned and resized URLs, with bytes and pixel sizes checked. A
 * Robolectric shadow replaces InetAddresses.isNumericAddress so the SDK treats localhost as a host
 * name. get moves each presigned URL onto ApiStub's default port before fetching. setUp logs in
 * user 1 and tearDown removes that session.
 */
package com.lornelio.malt.api.oss;

import android.net.InetAddresses;

import com.lornelio.host.Host;
import com.lornelio.stub.ApiStub;
import com.solnorio.android.common.WeDisplays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Upload and signed read URLs through the OSS SDK, with STS tokens from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AliyunOssUtilsTest.LiteralAddresses.class)
public class AliyunOssUtilsTest {
    /**
     * Robolectric resolves host names in isNumericAddress; the platform only parses literals, and
     * the SDK treats the endpoint host "localhost" as an IP only under Robolectric's rule.
     */
    @Implements(InetAddresses.class)
    public static class LiteralAddresses {
        @Implementation
        public static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+|.*:.*");
        }
    }

    private static final String BUCKET = "private-prod-media";
    private ApiStub api;
    private String token;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        api = Host.startStubs();
        token = Host.login(1).token;
    }

    @After
    public void tearDown() {
        api.sessions.remove(token);
    }

    /** Fetches a presigned URL from the stand-in: the SDK names the endpoint's host, not its port. */
    private static Response get(String url) throws Exception {
        // Only the port changes; host, path and signed query stay as the SDK produced them.
        HttpUrl onStandIn = HttpUrl.get(url).newBuilder().port(ApiStub.DEFAULT_PORT).build();
        return new OkHttpClient().newCall(new Request.Builder().url(onStandIn).build()).execute();
    }

    private static BufferedImage image(String url) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(get(url).body().bytes()));
    }

    @Test
    public void uploadedImageIsReadBackThroughSignedAndResizedUrls() throws Exception {
        File file = File.createTempFile("photo", ".png");
        // A 2000 by 1000 PNG, larger than the screen, so both resize checks below must shrink it.
        ImageIO.write(new BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB), "png", file);
        String key = AliyunOssUtils.getUploadKey();

        // uploadObject returns the key it stored under on success, and the server must hold the
        // file's exact bytes.
        assertEquals(key, AliyunOssUtils.uploadObject(RuntimeEnvironment.getApplication(), BUCKET, file.getPath(), key));
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertArrayEquals(bytes, api.oss.objects.get(BUCKET + "/" + key).data);

        String url = AliyunOssUtils.getOssUrl("unsigned", BUCKET, key);
        HttpUrl signed = HttpUrl.get(url);
        assertEquals("localhost", signed.host());
        assertEquals("/" + key, signed.encodedPath());
        // The signing access key id must be one the server issued as a download token, not the
        // upload one.
        assertEquals("download", api.oss.tokens.get(signed.queryParameter("OSSAccessKeyId")).kind);
        assertArrayEquals(bytes, get(url).body().bytes());

        // The screen width lies between 0 and 1000, below the image width, so the screen-based
        // resize is a real shrink.
        assertTrue(WeDisplays.sWidth > 0 && WeDisplays.sWidth < 1000);
        assertEquals(300, image(AliyunOssUtils.getOssUrlByResizeWidth("u", BUCKET, key, 300)).getWidth());
        // With argument 1, the small resize yields an image whose height equals the screen width.
        assertEquals(WeDisplays.sWidth, image(AliyunOssUtils.getOssUrlByResizeSmall("u", BUCKET, key, 1)).getHeight());
        // a URL whose signature no longer fits its resource is refused
        assertEquals(403, get(url.replace(key, key + "x")).code());
    }

    @Test
    public void debugClientUsesTheTestBuckets() {
        // Debug mode switches the avatar bucket to the test one while the feed domain stays the
        // same; passing false restores the production bucket.
        AliyunOssUtils.initOssClient(RuntimeEnvironment.getApplication(), true);
        assertEquals("test-user-info", AliyunOssUtils.BUCKET_AVATAR);
        assertEquals("https://private-prod-feed-image.oss-cn-hangzhou.aliyuncs.com/", AliyunOssUtils.DOMAIN_FEED);
        AliyunOssUtils.initOssClient(RuntimeEnvironment.getApplication(), false);
        assertEquals("prod-user-info", AliyunOssUtils.BUCKET_AVATAR);
    }

    @Test
    public void failedUploadGivesEmptyKey() {
        // A missing source file makes uploadObject return an empty key, and no object ending in
        // key k reaches the server.
        assertEquals("", AliyunOssUtils.uploadObject(RuntimeEnvironment.getApplication(), BUCKET, "/no/such/photo.png", "k"));
        assertTrue(api.oss.objects.keySet().stream().noneMatch(k -> k.endsWith("/k")));
    }
}
