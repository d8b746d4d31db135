/*
 * Checks that the cover popup inflated from popup_choose_cover reports each button through its
 * callback and then closes by itself. One round taps tv_choose; the other calls startAnim and then
 * taps tv_clear. A shared list records the callbacks in the order they fire, so the final
 * assertion checks both which callbacks ran and their order.
 */
package com.lornelio.ttslecast.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.lornelio.ttslecast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseCoverPopupWindowTest {

    @Test
    public void reportsChooseAndClearThenSlidesOut() {
        Activity act = Robolectric.setupActivity(Activity.class);
        final List<String> calls = new ArrayList<>();
        View root = LayoutInflater.from(act).inflate(R.layout.popup_choose_cover, null);
        // The callback only records which method ran, so the test can check both the callbacks and
        // their order at the end.
        ChooseCoverPopupWindow popup = new ChooseCoverPopupWindow(act, root, new ChooseCoverPopupWindow.ChooseCoverCallBack() {
            @Override
            public void choose() {
                calls.add("choose");
            }

            @Override
            public void clear() {
                calls.add("clear");
            }
        });
        View anchor = act.getWindow().getDecorView();

        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        root.findViewById(R.id.tv_choose).performClick();
        // Right after the tap the popup is still showing, so it does not close at once.
        assertTrue("open while sliding out", popup.isShowing());
        // Running the main looper forward one second lets the delayed closing finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());

        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The second round calls startAnim before the tap.
        popup.startAnim();
        root.findViewById(R.id.tv_clear).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());
        // Exactly one call per tap, with choose from the first round before clear from the second.
        assertEquals(Arrays.asList("choose", "clear"), calls);
    }
}
