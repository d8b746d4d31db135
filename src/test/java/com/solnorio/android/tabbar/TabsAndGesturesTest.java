/*
 * One test drives three helpers on a plain AppCompatActivity: OnSwipeTouchListener fed synthetic
 * touch sequences, TabUtils.updateTabSpace on a two-tab TabLayout, and TabMainHelper over a
 * TabHost built in code. For TabMainHelper it also saves and restores the selected tab. The test
 * ends by checking that TitleToolbar applies its theme attribute as its toolbar's popup theme.
 */
package com.solnorio.android.tabbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.solnorio.android.listeners.OnSwipeTouchListener;
import com.solnorio.android.tab.TabUtils;
import com.solnorio.android.user.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Swipe listener, tab spacing and the TabHost helper, as a screen uses them. */
@RunWith(RobolectricTestRunner.class)
public class TabsAndGesturesTest {

    /**
     * Empty activities that serve only as tab targets; their simple names are expected as the tab
     * tags.
     */
    public static class NewsTab extends Activity {
    }

    public static class MineTab extends Activity {
    }

    /**
     * Each swipe is a down, a move to the midpoint and an up, spaced 20 ms apart and sharing one
     * down time, so the listener sees a single gesture per call.
     */
    private static void swipe(View.OnTouchListener listener, View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * TabHost.setup needs a TabWidget with id tabs and a FrameLayout with id tabcontent among its
     * descendants, and the LocalActivityManager lets the tabs host activities.
     */
    private static TabHost tabHost(Activity activity, LocalActivityManager manager) {
        TabHost host = new TabHost(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        TabWidget widget = new TabWidget(activity);
        widget.setId(android.R.id.tabs);
        FrameLayout content = new FrameLayout(activity);
        content.setId(android.R.id.tabcontent);
        column.addView(widget);
        column.addView(content);
        host.addView(column);
        host.setup(manager);
        return host;
    }

    @Test
    public void swipesTabSpacingAndTabHostIndex() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final StringBuilder swipes = new StringBuilder();
        OnSwipeTouchListener listener = new OnSwipeTouchListener(activity) {
            @Override
            public void onSwipeLeft() {
                swipes.append("left ");
            }

            @Override
            public void onSwipeRight() {
                swipes.append("right ");
            }

            @Override
            public void onSwipeTop() {
                swipes.append("up ");
            }

            @Override
            public void onSwipeBottom() {
                swipes.append("down ");
            }
        };
        View view = new View(activity);
        // The move from 400,300 to 50,320 is 350 left and 20 down, which counts as a left swipe.
        // The next three calls are a right swipe and then vertical moves of 400 up and 400 down.
        swipe(listener, view, 400, 300, 50, 320);
        swipe(listener, view, 50, 300, 400, 280);
        swipe(listener, view, 200, 500, 210, 100);
        swipe(listener, view, 200, 100, 190, 500);
        // This move is only 40 right and 30 down, and it is expected to add nothing, so the string
        // ends after down.
        swipe(listener, view, 200, 100, 240, 130);
        assertEquals("left right up down ", swipes.toString());

        TabLayout tabs = new TabLayout(activity);
        tabs.addTab(tabs.newTab().setText("动态"));
        tabs.addTab(tabs.newTab().setText("我的"));
        // updateTabSpace is expected to give each tab view 100 px left and right margins and to
        // clear its left padding; the tab views sit inside the TabLayout's first child.
        TabUtils.updateTabSpace(tabs);
        View second = ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) second.getLayoutParams();
        assertEquals(100, params.leftMargin);
        assertEquals(100, params.rightMargin);
        assertEquals(0, second.getPaddingLeft());

        // dispatchCreate(null) moves the manager to the created state before any tab activity
        // starts.
        LocalActivityManager manager = new LocalActivityManager(activity, false);
        manager.dispatchCreate(null);
        TabHost host = tabHost(activity, manager);
        TabMainHelper helper = new TabMainHelper(Arrays.asList(new Tab(activity, NewsTab.class),
                new Tab(activity, MineTab.class)), host);
        // With no saved state, the helper starts on the first tab, NewsTab.
        helper.initData(null);
        assertEquals("NewsTab", host.getCurrentTabTag());
        helper.clickTab(1);
        assertEquals("MineTab", host.getCurrentTabTag());
        Bundle saved = new Bundle();
        // The saved bundle carries the selected index 1 over to a fresh helper and host.
        helper.onSaveInstanceState(saved);

        TabHost restoredHost = tabHost(activity, manager);
        TabMainHelper restored = new TabMainHelper(Arrays.asList(new Tab(activity, NewsTab.class),
                new Tab(activity, MineTab.class)), restoredHost);
        // Restoring sets both the helper's index and the host's current tab to 1.
        restored.initData(saved);
        assertEquals(1, restored.getCurrentTabIndex());
        assertEquals(1, restoredHost.getCurrentTab());

        // the theme named in the toolbar's XML is its overflow popup's theme
        TitleToolbar toolbar = new TitleToolbar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.theme, "@style/AppAlertDialog").build());
        assertEquals(R.style.AppAlertDialog, toolbar.getToolbar().getPopupTheme());
    }
}
