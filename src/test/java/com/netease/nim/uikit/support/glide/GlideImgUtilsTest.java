/*
 * Checks that GlideImgUtils.glideLoader puts the group avatar placeholder into an ImageView before
 * any image arrives.
 */
package com.netease.nim.uikit.support.glide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.IMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = IMApplication.class)
public class GlideImgUtilsTest {

    @Test
    public void avatarShowsTheGroupPlaceholderWhileLoading() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView avatar = new ImageView(activity);
        // The URL points at a loopback address, so the check does not depend on a remote server,
        // and the assertion right after the call sees only what the loader set during the call.
        GlideImgUtils.glideLoader(activity, "http://127.0.0.1:9/avatar.png", avatar);
        // getCreatedFromResId reports which drawable resource the shown drawable came from, so
        // this compares resource ids rather than bitmaps.
        assertEquals(R.drawable.nim_avatar_group, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
