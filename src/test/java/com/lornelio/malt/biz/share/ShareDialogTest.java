package com.lornelio.malt.biz.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Looper;

import com.lornelio.malt.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void slidesUpOffersTargetsAndCancels() {
        Activity act = Robolectric.setupActivity(Activity.class);
        final ShareDialog share = new ShareDialog(act);
        final List<String> picked = new ArrayList<>();
        share.tvShareFriend.setOnClickListener(v -> picked.add("friend"));
        share.tvShareTimeLine.setOnClickListener(v -> picked.add("timeline"));
        share.tvShareDownload.setOnClickListener(v -> picked.add("download"));
        share.tvShareCancel.setOnClickListener(v -> share.dismiss());

        share.showFromBottom();
        assertTrue(share.isShowing());
        assertNotNull(share.getPopupWindow().getContentView().findViewById(R.id.popup_anim).getAnimation());
        share.tvShareFriend.performClick();
        share.tvShareTimeLine.performClick();
        share.tvShareDownload.performClick();
        assertEquals(Arrays.asList("friend", "timeline", "download"), picked);

        share.tvShareCancel.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(share.isShowing());
    }

    @Test
    public void slideFromBottomEntersFromBelowAtFullOpacity() {
        ShareDialog share = new ShareDialog(Robolectric.setupActivity(Activity.class));
        AnimatorSet slide = share.getDefaultSlideFromBottomAnimationSet();
        slide.setCurrentPlayTime(0);
        assertTrue(share.mAnimationView.getTranslationY() > 0);
        slide.setCurrentPlayTime(slide.getTotalDuration());
        assertEquals(0f, share.mAnimationView.getTranslationY(), 0f);
        assertEquals(1f, share.mAnimationView.getAlpha(), 0f);
    }
}
