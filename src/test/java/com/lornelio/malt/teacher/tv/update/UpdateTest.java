/*
 * Checks the app update flow and the media download helpers against ApiStub's HTTP server,
 * Robolectric's DownloadManager shadow and the HostDownloadManager shadow. Each test resets Host,
 * starts the stubs and clears the UpdateManager and FileDownloadManager singletons, so every test
 * begins like a fresh process. Update tests add a newer version to the server and reach the home
 * screen, which runs the version check. They then drive the dialog with key events and fake the
 * download provider's progress through report. The media test inspects the download requests the
 * helpers queue, and the gallery insert and scan they perform.
 */
package com.lornelio.malt.teacher.tv.update;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornelio.host.Host;
import com.lornelio.host.HostDownloadManager;
import com.lornelio.malt.teacher.tv.MainActivity;
import com.lornelio.malt.teacher.tv.R;
import com.lornelio.stub.ApiEndpoints;
import com.lornelio.stub.ApiStub;
import com.solnorio.android.common.WeConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update (check, download with progress, install) and the media-to-gallery helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostDownloadManager.class)
public class UpdateTest {

    /**
     * The backslash and n are literal characters in the notes the server returns; the dialog must
     * turn them into a real line break, as the content assertions show.
     */
    private static final String NOTES = "修复若干问题\\n新增接送看板";
    private ApiStub api;
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        api = Host.startStubs();
        app = RuntimeEnvironment.getApplication();
        // each test is a new process on the device: its singletons start empty
        setStatic(UpdateManager.class, "sUpdateManager", null);
        setStatic(FileDownloadManager.class, "instance", null);
        // a device's mounted storage, its public folders (Download, DCIM) inside it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Making the public directory the storage root puts Download and DCIM inside mounted
        // storage, where the app writes and where the tests later look.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @After
    public void tearDown() throws Exception {
        // Versions above 100000 are the ones tests add, such as 100001; removing them keeps later
        // tests from seeing a newer version.
        api.app.versions.removeIf(v -> v.code > 100000);
        api.sessions.clear();
        Field f = FileDownloadManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Closed only when a test created the download manager, since not every test calls
        // getInstance.
        if (f.get(null) != null) {
            ((FileDownloadManager) f.get(null)).close();
        }
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Home of a logged-in teacher; it checks for a new version as it starts. */
    private MainActivity home() throws Exception {
        Host.login(1);
        Host.launch();
        // Login and launch may pass through other screens first, so MainActivity is waited for up
        // to 5 seconds.
        Host.until(() -> Host.foreground() instanceof MainActivity, 5000);
        MainActivity main = (MainActivity) Host.foreground();
        // Advances the main looper by 400 ms so delayed posts run before Host.idle lets background
        // work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Host.idle(3000);
        return main;
    }

    /** Runs the check again, as a new start of the home screen does, and gives the dialog it shows. */
    private static AlertDialog check(MainActivity main) {
        // The previous dialog is kept so shown waits for a different one rather than return the
        // one already open.
        AlertDialog before = UpdateManager.getUpdateManager().mAlertDialog;
        UpdateManager.getUpdateManager().getVersion(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return shown(before);
    }

    private static AlertDialog shown(AlertDialog before) {
        // Waits for a dialog that is both new and showing; passing null accepts the first dialog
        // shown.
        Host.until(() -> UpdateManager.getUpdateManager().mAlertDialog != before
                && UpdateManager.getUpdateManager().mAlertDialog.isShowing(), 5000);
        return UpdateManager.getUpdateManager().mAlertDialog;
    }

    private static void key(AlertDialog dialog, int keyCode) {
        // A down and an up event are sent, as a remote delivers one key press.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.getWindow().findViewById(id)).getText().toString();
    }

    /** What the device's download provider reports for a request, and the change it notifies. */
    private void report(long id, long bytes, long total, int status) {
        // Sets bytes so far, total size and status on the shadow request, then notifies the
        // download's content URI so observers of that download re-read its state.
        ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(dm()).getRequest(id));
        r.setBytesSoFar(bytes);
        r.setTotalSize(total);
        r.setStatus(status);
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
    }

    private DownloadManager dm() {
        return (DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
    }

    /** Home with version 1.0.1 (1.5 MB) offered, ENTER pressed on the dialog: the id of the download. */
    private long downloading(AlertDialog[] dialog) throws Exception {
        // Version code 100001, name 1.0.1, optional, with a 1,500,000-byte APK.
        api.app.addVersion(100001, "1.0.1", NOTES, false, new byte[1_500_000]);
        home();
        dialog[0] = shown(null);
        key(dialog[0], KeyEvent.KEYCODE_ENTER);
        // The download id is read from where the app saved it when ENTER started the download; -1
        // means none was saved.
        return WeConfigManager.get(UpdateCheckUtils.KEY_DOWNLOAD_ID, -1L);
    }

    @Test
    public void checkShowsANewerVersionForcedOrOptionalAndNothingOtherwise() throws Exception {
        MainActivity main = home();
        // The stub has no newer version yet, so the check shows no dialog.
        assertNull(UpdateManager.getUpdateManager().mAlertDialog);

        ApiEndpoints.Version v = api.app.addVersion(100001, "1.0.1", NOTES, true, new byte[1_500_000]);
        AlertDialog forced = check(main);
        assertTrue(forced.isShowing());
        // The 1,500,000-byte APK is shown as 1.5M in the title.
        assertEquals("发现新版本V1.0.1 (1.5M)", text(forced, R.id.tv_title));
        assertEquals("修复若干问题\n新增接送看板", text(forced, R.id.tv_content));
        assertEquals("立即更新", text(forced, R.id.dialog_mandatory_submit));
        // BACK leaves a forced dialog open.
        key(forced, KeyEvent.KEYCODE_BACK);
        assertTrue(forced.isShowing());

        // Dismissing first lets the next check show a fresh dialog; the same version object is
        // then made optional.
        forced.dismiss();
        v.forced = false;
        AlertDialog optional = check(main);
        assertNotSame(forced, optional);
        assertEquals("修复若干问题\n新增接送看板", text(optional, R.id.tv_content));
        assertEquals("确认更新", text(optional, R.id.dialog_mandatory_submit));
        key(optional, KeyEvent.KEYCODE_BACK);
        // An optional dialog closes on BACK.
        assertFalse(optional.isShowing());
    }

    @Test
    public void enterDownloadsTheApkIntoDownloadAndTheDialogShowsItsProgress() throws Exception {
        AlertDialog[] dialog = new AlertDialog[1];
        long id = downloading(dialog);
        ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(dm()).getRequest(id));
        assertEquals("http://127.0.0.1:" + api.port() + "/maltbaby/app/v1/apk/tv-100001.apk", r.getUri().toString());
        assertEquals("麦芽老师TV", r.getTitle().toString());
        // The APK is saved under the public Download folder, with a file name built from the
        // version name.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "dooluu_b_tv1.0.1_.apk"), new File(r.getDestination().getPath()));
        // Once the download starts, the submit button is hidden and the progress row is shown.
        assertEquals(View.GONE, dialog[0].getWindow().findViewById(R.id.dialog_mandatory_submit).getVisibility());
        assertEquals(View.VISIBLE, dialog[0].getWindow().findViewById(R.id.ll_progress).getVisibility());

        // 600,000 of 1,500,000 bytes is 40 percent, so the label reads 40% and the bar's progress
        // is 40.
        report(id, 600_000, 1_500_000, DownloadManager.STATUS_RUNNING);
        assertTrue(Host.until(() -> "正在下载 40%".equals(text(dialog[0], R.id.tv_progress)), 5000));
        assertEquals(40, ((ProgressBar) dialog[0].getWindow().findViewById(R.id.pb_download)).getProgress());
    }

    @Test
    public void theRemotesOkKeyStartsTheDownloadAsTheDialogAsks() throws Exception {
        api.app.addVersion(100001, "1.0.1", NOTES, false, new byte[1_500_000]);
        home();
        AlertDialog dialog = shown(null);
        key(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, dialog.getWindow().findViewById(R.id.ll_progress).getVisibility());
        assertEquals(1, shadowOf(dm()).getRequestCount());
    }

    @Test
    public void atFullProgressEnterInstallsThroughTheFileProviderAndSoDoesTheCompleteBroadcast() throws Exception {
        AlertDialog[] dialog = new AlertDialog[1];
        long id = downloading(dialog);
        // the device fetches the APK from the stand-in and reports it complete
        ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(dm()).getRequest(id));
        // Fetches the real bytes from the request URI and writes them to the destination, as the
        // download provider would, before reporting success.
        byte[] apk = read(new URL(r.getUri().toString()).openStream());
        Files.write(new File(r.getDestination().getPath()).toPath(), apk);
        report(id, apk.length, apk.length, DownloadManager.STATUS_SUCCESSFUL);
        // At full progress, the button text invites pressing OK to install.
        assertTrue(Host.until(() -> "按遥控器确定键立即安装".equals(text(dialog[0], R.id.dialog_mandatory_submit)), 5000));

        key(dialog[0], KeyEvent.KEYCODE_ENTER);
        assertInstalls(shadowOf(app).getNextStartedActivity());

        // A completion broadcast that is limited to this package and carries the download id must
        // also lead to the install screen.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent fromReceiver = shadowOf(app).getNextStartedActivity();
        assertInstalls(fromReceiver);
        // Starting an activity from a receiver, outside any activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertNotEquals(0, fromReceiver.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void assertInstalls(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The APK is offered through the app's FileProvider under its download path rather than as
        // a file URI, and the read grant flag lets the installer open it.
        assertEquals("content://com.lornelio.malt.teacher.tv.fileprovider/download/dooluu_b_tv1.0.1_.apk",
                intent.getData().toString());
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads until read returns no bytes; the try block closes the stream.
            for (int n; (n = i.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void mediaGoesToItsDcimFolderAndIntoTheGallery() throws Exception {
        FileDownloadManager files = FileDownloadManager.getInstance(app);
        String img = "http://127.0.0.1:" + api.port() + "/media/a.jpg", video = "http://127.0.0.1:" + api.port() + "/media/b.mp4";
        files.startDownloadImg(img);
        files.downloadImg2Gallery(img);
        files.startDownloadVideo(video);
        files.downloadVideo2Gallery(video);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        List<String> got = new ArrayList<>();
        // Request ids are taken to run from 0 up to the request count, one per helper call in call
        // order.
        for (long id = 0; id < shadowOf(dm()).getRequestCount(); id++) {
            ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(dm()).getRequest(id));
            // Each entry records the folder the file lands in, its MIME type, its URI, and whether
            // that folder sits directly inside DCIM.
            got.add(new File(r.getDestination().getPath()).getParentFile().getName() + " " + r.getMimeType()
                    + " " + r.getUri() + " " + new File(r.getDestination().getPath()).getParentFile().getParentFile().equals(dcim));
        }
        // Images and videos both go to a dooluu folder and a Camera folder under DCIM, with MIME
        // types image/jpg and video/mp4.
        assertEquals(Arrays.asList("dooluu image/jpg " + img + " true", "Camera image/jpg " + img + " true",
                "dooluu video/mp4 " + video + " true", "Camera video/mp4 " + video + " true"), got);

        // An 8 by 8 bitmap is enough to write a non-empty file into DCIM/Camera, which the next
        // lines check along with the MediaStore insert and the media scanner broadcast for that
        // file.
        FileDownloadManager.saveBmp2Gallery(app, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        File[] saved = new File(dcim, "Camera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }
}
