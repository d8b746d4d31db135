package com.lornelio.malt.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lornelio.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    /** The calling app's result page and its route, as its route table would declare it. */
    public static class ScanResultActivity extends Activity {
    }

    public static class QrcodeGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put("/qrcode/scanResult", RouteMeta.build(RouteType.ACTIVITY, ScanResultActivity.class,
                    "/qrcode/scanresult", "qrcode", null, -1, Integer.MIN_VALUE));
        }
    }

    @Test
    public void scannedQrBeepsVibratesAndGoesToResultRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.reset();
        Host.registerRoutes();
        ARouter.getInstance().addRouteGroup(new QrcodeGroup());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));

        // The camera sees a picture of a QR code.
        BitMatrix m = new QRCodeWriter().encode("class:42", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File frame = new File(app.getCacheDir(), "frame.png");
        ImageIO.write(img, "png", frame);
        System.setProperty("scanner.frame", frame.getPath());

        Activity caller = Robolectric.setupActivity(Activity.class);
        MipcaActivityCapture.openScan(caller);
        Intent open = shadowOf(caller).getNextStartedActivity();
        ActivityController<MipcaActivityCapture> scan = Robolectric.buildActivity(MipcaActivityCapture.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("class:42", result.getStringExtra("scanResult"));
        assertTrue(scan.get().isFinishing());
        Field player = MipcaActivityCapture.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(scan.get())).isPlaying());
        assertEquals(200L, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        System.clearProperty("scanner.frame");
    }
}
