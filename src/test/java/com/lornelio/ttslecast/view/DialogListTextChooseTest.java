/*
 * Tests the generic list-choice dialog in TV mode and in touch mode. In TV mode, D-pad keys move
 * the checked flag over the items and the centre key picks the checked item. In touch mode, a tap
 * on a row picks it. Either way the callback receives a view, an index and the item, and the
 * dialog closes afterwards. The second test shows the dialog again and again to check that the
 * highlight returns to the first item each time.
 */
package com.lornelio.ttslecast.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.lornelio.malt.biz.model.BaseDialogItemMO;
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
public class DialogListTextChooseTest {

    /**
     * Minimal item with a mutable checked flag, which the dialog sets to mark the current item;
     * title is the only text it supplies.
     */
    static class Grade implements BaseDialogItemMO {
        final String name;
        boolean checked;

        Grade(String name) { this.name = name; }

        public String getTitle() { return name; }

        public String getIcon() { return null; }

        public String getSubtitle() { return null; }

        public boolean isChecked() { return checked; }

        public void setChecked(boolean c) { checked = c; }
    }

    /**
     * Sends a full key press as a down event followed by an up event.
     */
    private static void press(Dialog d, int key) {
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    @Test
    public void picksByRemoteOnTvAndByTouchOtherwise() {
        Activity act = Robolectric.setupActivity(Activity.class);
        List<Grade> grades = Arrays.asList(new Grade("大一班"), new Grade("中二班"), new Grade("小三班"));
        final List<Object[]> picked = new ArrayList<>();

        DialogListTextChoose<Grade> tv = new DialogListTextChoose<>(act);
        tv.setIsTv(true);
        tv.showDialog(grades, "选择班级", (view, index, mo) -> picked.add(new Object[]{view, index, mo}));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        press(d, KeyEvent.KEYCODE_DPAD_DOWN);
        press(d, KeyEvent.KEYCODE_DPAD_DOWN);
        // Starting at item 0, down, down, up ends on index 1 (0 → 1 → 2 → 1).
        press(d, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(grades.get(1).isChecked());
        assertFalse(grades.get(0).isChecked());
        press(d, KeyEvent.KEYCODE_DPAD_CENTER);
        // A remote pick passes a null view together with the checked index.
        assertNull(picked.get(0)[0]);
        assertEquals(1, picked.get(0)[1]);
        assertFalse(tv.isShowing());

        DialogListTextChoose<Grade> touch = new DialogListTextChoose<>(act);
        touch.setIsTv(false);
        // A null title is accepted; in touch mode a tap on the row at adapter position 2 picks
        // grades.get(2) with its real row view.
        touch.showDialog(grades, null, (view, index, mo) -> picked.add(new Object[]{view, index, mo}));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.service_recycler_view);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        row.performClick();
        assertNotNull(picked.get(1)[0]);
        assertEquals(grades.get(2), picked.get(1)[2]);
        assertFalse(touch.isShowing());
    }

    @Test
    public void tvShownAgainStartsAtTheFirstItem() {
        Activity act = Robolectric.setupActivity(Activity.class);
        List<Grade> grades = Arrays.asList(new Grade("大一班"), new Grade("中二班"), new Grade("小三班"));
        final List<Integer> picked = new ArrayList<>();
        DialogListTextChoose<Grade> tv = new DialogListTextChoose<>(act);
        tv.setIsTv(true);
        // A 0 in the key list means press nothing before picking, so that round tests where the
        // highlight starts.
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, 0, KeyEvent.KEYCODE_DPAD_DOWN}) {
            tv.showDialog(grades, "选择班级", (view, index, mo) -> picked.add(index));
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (key == 0) {
                // Item 0 is checked and item 1 is not, even though the previous round picked index
                // 1.
                assertTrue(grades.get(0).isChecked());
                assertFalse(grades.get(1).isChecked());
            } else {
                press(d, key);
            }
            press(d, KeyEvent.KEYCODE_DPAD_CENTER);
        }
        // Down, nothing, down give picks of 1, 0, 1, so each showing starts again from item 0.
        assertEquals(Arrays.asList(1, 0, 1), picked);
    }
}
