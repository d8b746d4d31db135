/*
 * Shows the give-up dialog from Dialogs and checks its content text and both button labels against
 * strings from the user library's R. It then checks that showTips returns a dialog that is already
 * showing the given text.
 */
package com.netease.nim.uikit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nim.uikit.api.IMApplication;
import com.solnorio.android.user.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = IMApplication.class)
public class DialogsTest {

    @Test
    public void dialogsShowTheirTextAndButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getGiveUp returns a dialog that still needs show(), while showTips below is expected to
        // be showing without one.
        MaterialDialog giveUp = Dialogs.getGiveUp(activity).show();
        assertEquals(activity.getString(R.string.dialog_for_dissolution_tip), giveUp.getContentView().getText().toString());
        assertEquals(activity.getString(R.string.btn_ok), giveUp.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.btn_cancel), giveUp.getActionButton(DialogAction.NEGATIVE).getText().toString());

        MaterialDialog tips = Dialogs.showTips(activity, "Saved");
        assertTrue(tips.isShowing());
        assertEquals("Saved", tips.getContentView().getText().toString());
    }
}
