/*
 * Runs one long test inside a BaseWeFragmentTest.Host activity. It checks the give-up and tips
 * dialogs, then two PhotoDialog sheets sharing one callback that records which option was tapped.
 * It also checks a BaseCustomDialog subclass and the host's loading dialog through a delay, a
 * dismissal and a pause-resume cycle. ShadowDialog.getLatestDialog returns whichever dialog was
 * shown last, so the order of the steps matters.
 */
package com.solnorio.android.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solnorio.android.support.library.BaseWeFragmentTest;
import com.solnorio.android.user.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The dialogs as screens open them: MaterialDialog builders, the photo sheet, the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void builtDialogsPhotoSheetAndDelayedLoading() {
        // Keeping the controller lets the test pause and resume the same activity later.
        ActivityController<BaseWeFragmentTest.Host> screen = Robolectric.buildActivity(BaseWeFragmentTest.Host.class).setup();
        BaseWeFragmentTest.Host host = screen.get();

        MaterialDialog giveUp = Dialogs.getGiveUp(host).show();
        assertEquals(host.getString(R.string.dialog_for_save_tip), giveUp.getContentView().getText().toString());
        assertEquals(host.getString(R.string.btn_ok), giveUp.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals(host.getString(R.string.btn_cancel), giveUp.getActionButton(DialogAction.NEGATIVE).getText().toString());
        MaterialDialog tips = Dialogs.showTips(host, "已保存");
        assertTrue(tips.isShowing());
        assertEquals("已保存", tips.getContentView().getText().toString());

        // Each callback appends its own word, so the final string records which options fired and
        // in what order.
        final StringBuilder calls = new StringBuilder();
        PhotoDialog.PhotoCallback callback = new PhotoDialog.PhotoCallback() {
            @Override
            public void onCamera() {
                calls.append("camera ");
            }

            @Override
            public void onAlbum() {
                calls.append("album ");
            }

            @Override
            public void onView() {
                calls.append("view ");
            }
        };
        PhotoDialog photo = new PhotoDialog(callback);
        // The first sheet is shown with true; the second, shown with false, is expected to hide
        // the view option.
        photo.showDialog(host, true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Tapping view is expected to call onView and close the sheet, which isShowing then
        // confirms.
        sheet.findViewById(R.id.tv_view).performClick();
        assertFalse(photo.isShowing());
        PhotoDialog other = new PhotoDialog(callback);
        other.showDialog(host, false);
        sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_view).getVisibility());
        sheet.findViewById(R.id.tv_album).performClick();
        // Only view and album were tapped, once each, and camera never, which gives this exact
        // string.
        assertEquals("view album ", calls.toString());
        BaseCustomDialog custom = new BaseCustomDialog() {
            @Override
            public void showDialog(Context ctx) {
                // The subclass assigns the inherited mAlertDialog field itself, and the base's
                // isShowing is expected to report on that dialog.
                mAlertDialog = new AlertDialog.Builder(ctx).setMessage("已保存").show();
            }
        };
        custom.showDialog(host);
        assertTrue(custom.isShowing());

        // With a 500 ms delay nothing new is shown yet, so the latest dialog is still an earlier
        // one with no loading_view.
        host.showLoading(500L);
        assertNull("not shown before the delay", ShadowDialog.getLatestDialog().findViewById(R.id.loading_view));
        // idleFor advances the main looper's clock by 600 ms and runs the tasks due by then, which
        // passes the 500 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing() && loading.findViewById(R.id.loading_view) != null);
        host.dismissLoading();
        assertFalse(loading.isShowing());
        // A loading request is left open across pause and resume; the later call with a message
        // must still produce a showing dialog with that message in tv_tips.
        host.showLoading();
        screen.pause().resume();
        host.showLoading("正在上传");
        loading = ShadowDialog.getLatestDialog();
        assertTrue("shown again after a pause", loading.isShowing());
        assertEquals("正在上传", ((TextView) loading.findViewById(R.id.tv_tips)).getText().toString());
    }
}
