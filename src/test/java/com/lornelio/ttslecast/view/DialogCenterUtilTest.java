/*
 * Drives DialogCenterUtil through its two-button, single-button and dial forms and reads the
 * dialog Robolectric last showed. Each tap's reported index goes into one shared list, and the
 * test checks that list in order. The second test checks that the helper builds its dialog from
 * the activity it was given, and that closing and reopening shows the newest texts.
 */
package com.lornelio.ttslecast.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lornelio.ttslecast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogCenterUtilTest {

    /**
     * Returns a view's text only when it is VISIBLE and null otherwise, so a hidden view fails an
     * equality check instead of passing on stale text.
     */
    private static String text(Dialog d, int id) {
        View v = d.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void showsTextsReportsButtonsAndDials() {
        Activity act = Robolectric.setupActivity(Activity.class);
        final List<Integer> clicks = new ArrayList<>();

        DialogCenterUtil two = new DialogCenterUtil(act);
        two.setDialogClick(clicks::add);
        two.open("删除", "确定删除吗？", "删除", "再想想");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("删除", text(d, R.id.tv_title));
        assertEquals("确定删除吗？", text(d, R.id.tv_content));
        // The fourth argument of open lands in tv_left, not tv_right.
        assertEquals("再想想", text(d, R.id.tv_left));
        // Tapping right then left reports 0 then 1, which is the first two entries of the list
        // checked below.
        d.findViewById(R.id.tv_right).performClick();
        d.findViewById(R.id.tv_left).performClick();
        two.close();
        // Idling lets the dismissal run before the next dialog opens, so getLatestDialog returns
        // the new one.
        shadowOf(Looper.getMainLooper()).idle();

        DialogCenterUtil single = new DialogCenterUtil(act);
        single.setDialogClick(clicks::add);
        single.openWithBtnName("已提交", "知道了");
        d = ShadowDialog.getLatestDialog();
        assertEquals("知道了", text(d, R.id.tv_singer));
        // The single button reports 0, which gives [0, 1, 0] in all.
        d.findViewById(R.id.tv_singer).performClick();
        assertEquals(Arrays.asList(0, 1, 0), clicks);
        single.close();
        shadowOf(Looper.getMainLooper()).idle();

        DialogCenterUtil call = new DialogCenterUtil(act);
        // The dial text goes in the tv_left slot, and the content "13800000000" is the number that
        // gets dialled.
        call.open("联系家长", "13800000000", "取消", act.getString(R.string.dial));
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is prefixed with "tel:" to form the intent data, and the dialog closes after
        // starting the dialler.
        assertEquals("tel:13800000000", dial.getDataString());
        assertFalse(d.isShowing());
        // The list stays at three entries, because this helper has no click listener set.
        assertEquals("dialing reports no click", 3, clicks.size());
    }

    @Test
    public void eachActivitysHelperOpensItsOwnDialogAgainAndAgain() {
        Activity first = Robolectric.setupActivity(Activity.class);
        // A helper made for an activity that is then finished must not affect the helper for the
        // next activity.
        new DialogCenterUtil(first);
        first.finish();
        Activity next = Robolectric.setupActivity(Activity.class);
        DialogCenterUtil util = new DialogCenterUtil(next);
        util.openSingle("已提交");
        Context owner = ShadowDialog.getLatestDialog().getContext();
        // The dialog's context may be wrapped, for example in a theme wrapper, so the loop unwraps
        // base contexts until it reaches the owning Activity.
        while (!(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(next, owner);

        util.close();
        shadowOf(Looper.getMainLooper()).idle();
        util.setCanceledOnTouchOutside();
        util.openSingle("已保存");
        // open while another dialog is still showing must still show the new title.
        util.open("删除", "确定删除吗？");
        assertEquals("删除", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        util.close();
        // open right after close, before the looper idles, must still leave the "退出" dialog
        // showing once the pending work has run.
        util.open("退出", "确定退出吗？");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("退出", text(d, R.id.tv_title));
        util.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }
}
