/*
 * Defines a minimal host activity and a page fragment, then checks in one test how BaseWeFragment
 * reads typed arguments and how the host reads intent extras. It also checks how the fragment's
 * loading dialog and its empty and network-error placeholders behave once the fragment is
 * attached. Host provides the frame with id 1001 that the fragment is added into.
 */
package com.solnorio.android.support.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The fragment base as a screen fragment uses it inside a BaseWeActivity host. */
@RunWith(RobolectricTestRunner.class)
public class BaseWeFragmentTest {

    /**
     * Host fills init with a bare FrameLayout whose id serves as the container for the fragment.
     */
    public static class Host extends BaseWeActivity {
        @Override
        public void init(Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(this);
            frame.setId(1001);
            setContentView(frame);
        }

        @Override
        public String getToolbarTitle() {
            return "host";
        }

        @Override
        public void onRetryLoad() {
        }
    }

    public static class Page extends BaseWeFragment {
        /**
         * Counts onRetryLoad calls, so the test can see that the retry button reaches the
         * fragment.
         */
        int retries;

        @Override
        public void onRetryLoad() {
            retries++;
        }
    }

    @Test
    public void argumentsLoadingAndPlaceholderViews() {
        Bundle args = new Bundle();
        args.putInt("classId", 7);
        args.putString("name", "大一班");
        args.putString("blank", "");
        args.putParcelable("spot", new Point(3, 4));
        Page page = BaseWeFragment.newInstance(Page.class, args);
        // getExtraValue returns the stored value as the requested type; an empty string comes back
        // as null, and a missing Long key comes back as -1.
        assertEquals(Integer.valueOf(7), page.getExtraValue(Integer.class, "classId"));
        assertEquals("大一班", page.getExtraValue(String.class, "name"));
        assertNull(page.getExtraValue(String.class, "blank"));
        assertEquals(Long.valueOf(-1), page.getExtraValue(Long.class, "missing"));
        // getArgumentByKey takes its result type from the call site, here String.
        assertEquals("大一班", page.<String>getArgumentByKey("name"));
        assertEquals(new Point(3, 4), page.getExtraValue(Point.class, "spot"));

        // The host reads a Parcelable extra from its starting intent the same way the fragment
        // reads its arguments.
        Host host = Robolectric.buildActivity(Host.class, new Intent().putExtra("spot", new Point(3, 4))).setup().get();
        assertEquals(new Point(3, 4), host.getExtraValue(Point.class, "spot"));
        // commitNow attaches the fragment at once, so the loading dialog below has a host to show
        // in.
        host.getSupportFragmentManager().beginTransaction().add(1001, page).commitNow();
        page.showLoading();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.dismissLoading();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // getDefaultEmptyView is called before setNetErrorView, and then again to read the tip and
        // retry views.
        page.getDefaultEmptyView();
        page.setNetErrorView();
        TextView tips = page.getDefaultEmptyView().findViewById(R.id.tv_tips);
        TextView retry = page.getDefaultEmptyView().findViewById(R.id.tv_refresh);
        assertEquals(host.getString(R.string.net_error), tips.getText().toString());
        assertEquals(android.view.View.VISIBLE, retry.getVisibility());
        // Tapping retry in the network-error state is expected to call the fragment's onRetryLoad
        // exactly once.
        retry.performClick();
        assertEquals(1, page.retries);
        // setEmptyView switches to the plain empty state, which hides the retry button.
        page.setEmptyView();
        assertEquals(android.view.View.GONE, retry.getVisibility());
        // The activity offers the same placeholder calls, with the same retry visibility.
        host.getDefaultEmptyView();
        host.setNetErrorView();
        assertEquals(android.view.View.VISIBLE, host.getDefaultEmptyView().findViewById(R.id.tv_refresh).getVisibility());
    }
}
