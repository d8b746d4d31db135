package com.solnorio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrivex.sunflower.uniqueadapter.library.ItemModel;
import com.lorrivex.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lorrivex.sunflower.view.listener.RefreshRecyclerViewListener;
import com.lornelio.malt.api.model.CommonResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnorio.android.support.library.BaseWeFragmentTest;
import com.solnorio.android.support.library.WeListActivity;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.user.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Paged list screens, wired by their subclass to a refresh layout and a data source. */
@RunWith(RobolectricTestRunner.class)
public class EnjoyListScreensTest {

    static class Item implements ItemModel {
    }

    static class ItemAdapter extends BaseWrapperRecyclerAdapter<Item> {
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, 200));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, Item item, int position) {
        }
    }

    /** A server of `total` items answering a page later on the main thread, as a network call does. */
    static class Source {
        int total = 25;
        final List<Integer> asked = new ArrayList<>();

        void page(int page, int first, Consumer<List<Item>> done) {
            asked.add(page);
            new Handler(Looper.getMainLooper()).post(() -> {
                List<Item> items = new ArrayList<>();
                for (int i = (page - first) * 10; i < Math.min(total, (page - first + 1) * 10); i++) {
                    items.add(new Item());
                }
                done.accept(items);
            });
        }
    }

    /** Refresh layout holding the list, plus an empty view, as a list screen's layout holds them. */
    static FrameLayout listViews(Context ctx, RefreshRecyclerViewListener screen) {
        FrameLayout root = new FrameLayout(ctx);
        SmartRefreshLayout refresh = new SmartRefreshLayout(ctx);
        RecyclerView list = new RecyclerView(ctx);
        list.setLayoutManager(new LinearLayoutManager(ctx));
        list.setAdapter(new ItemAdapter());
        refresh.addView(list, new ViewGroup.LayoutParams(-1, -1));
        refresh.setOnRefreshListener(layout -> screen.onRefresh());
        refresh.setOnLoadMoreListener(layout -> screen.onLoadMore(0, 0));
        root.addView(refresh, new FrameLayout.LayoutParams(-1, -1));
        root.addView(new TextView(ctx), new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    public static class ListScreen extends BaseEnjoyListActivity<Item> implements RefreshRecyclerViewListener {
        final Source source = new Source();
        boolean loadMore = true;

        @Override
        public boolean enableLoadMore() {
            return loadMore;
        }

        @Override
        public String getPageName() {
            return "list";
        }

        @Override
        public String getToolbarTitle() {
            return "list";
        }

        @Override
        public void onInit(Bundle saveInstance) {
            FrameLayout root = listViews(this, this);
            setContentView(root);
            mRefreshLayout = (SmartRefreshLayout) root.getChildAt(0);
            mRecyclerView = (RecyclerView) ((SmartRefreshLayout) mRefreshLayout).getChildAt(0);
            mAdapter = (ItemAdapter) mRecyclerView.getAdapter();
            setEmptyView(root.getChildAt(1));
        }

        @Override
        public void reLoadData() {
            source.page(1, 1, items -> {
                mAdapter.setList(items);
                onRefreshComplete();
                checkLoadMoreStatus(items);
            });
        }

        @Override
        public void loadMoreData(int page) {
            source.page(page, 1, items -> {
                mAdapter.addList(items);
                mCurPageNum = page;
                checkLoadMoreStatus(items);
            });
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        list.scrollBy(0, 100000);
        idle();
    }

    static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 160, 600};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? 0 : MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 50, 600, 0));
        idle();
    }

    @Test
    public void activityLoadsPagesRefreshesAndFollowsEmptyState() {
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        idle();
        scrollToEnd(screen.mRecyclerView);
        assertEquals(20, screen.mAdapter.getList().size());
        scrollToEnd(screen.mRecyclerView);
        // a short page is the last one: load-more goes off and the no-more footer shows
        assertEquals(25, screen.mAdapter.getList().size());
        scrollToEnd(screen.mRecyclerView);
        RecyclerView.ViewHolder footer = screen.mRecyclerView.findViewHolderForAdapterPosition(25);
        assertEquals("没有更多数据了", ((TextView) footer.itemView).getText().toString());
        assertEquals("[1, 2, 3]", screen.source.asked.toString());

        screen.mRecyclerView.scrollToPosition(0);
        idle();
        pullDown((View) screen.mRefreshLayout);
        assertEquals(10, screen.mAdapter.getList().size());
        scrollToEnd(screen.mRecyclerView);
        assertEquals("[1, 2, 3, 1, 2]", screen.source.asked.toString());

        screen.source.total = 0;
        screen.mRecyclerView.scrollToPosition(0);
        idle();
        pullDown((View) screen.mRefreshLayout);
        assertEquals(View.VISIBLE, screen.mEmptyView.getVisibility());
        assertEquals(View.GONE, screen.mRecyclerView.getVisibility());

        // a screen without load-more: a refresh leaves it off, and the end of the list asks nothing
        screen.loadMore = false;
        screen.source.total = 25;
        pullDown((View) screen.mRefreshLayout);
        scrollToEnd(screen.mRecyclerView);
        assertEquals("[1, 2, 3, 1, 2, 1, 1]", screen.source.asked.toString());

        screen.showErrorMessage(new CommonResult<Object>("服务器忙"));
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());
        screen.showErrorMessage(new CommonResult<Object>(""));
        assertEquals(screen.getString(R.string.rsp_failure), ShadowToast.getTextOfLatestToast());
    }

    public static class ListFragment extends BaseEnjoyListFragment<Item> {
        final Source source = new Source();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = listViews(getActivity(), this);
            mRefreshLayout = (SmartRefreshLayout) root.getChildAt(0);
            mRecyclerView = (RecyclerView) ((SmartRefreshLayout) mRefreshLayout).getChildAt(0);
            mAdapter = (ItemAdapter) mRecyclerView.getAdapter();
            return root;
        }

        @Override
        public void reLoadData() {
            source.page(0, 0, items -> {
                mAdapter.setList(items);
                onRefreshComplete();
                checkLoadMoreStatus(items);
            });
        }

        @Override
        public void loadMoreData(int page) {
            source.page(page, 0, items -> {
                mAdapter.addList(items);
                mCurPageNum = page;
                checkLoadMoreStatus(items);
            });
        }

        @Override
        public void onRetryLoad() {
            onRefresh();
        }
    }

    @Test
    public void lazyFragmentLoadsWhenShownAndPagesFromZero() {
        BaseWeFragmentTest.Host host = Robolectric.buildActivity(BaseWeFragmentTest.Host.class).setup().get();
        ListFragment fragment = new ListFragment();
        host.getSupportFragmentManager().beginTransaction().add(1001, fragment).commitNow();
        idle();
        scrollToEnd(fragment.mRecyclerView);
        assertEquals(20, fragment.mAdapter.getList().size());
        host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        idle();
        // shown again: reloaded from the first page, so the next load asks page 1 again
        assertEquals(10, fragment.mAdapter.getList().size());
        scrollToEnd(fragment.mRecyclerView);
        assertEquals("[0, 1, 0, 1]", fragment.source.asked.toString());
    }

    public static class TabListScreen extends EnjoyListTabActivity<Item> implements RefreshRecyclerViewListener {
        final Source source = new Source();

        @Override
        public String getPageName() {
            return "tabs";
        }

        @Override
        public String getToolbarTitle() {
            return "班级";
        }

        @Override
        public void onInit(Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(new TitleToolbar(this, null));
            FrameLayout list = listViews(this, this);
            root.addView(list, new LinearLayout.LayoutParams(-1, -1));
            setContentView(root);
            mRefreshLayout = (SmartRefreshLayout) list.getChildAt(0);
            mRecyclerView = (RecyclerView) mRefreshLayout.getChildAt(0);
            mAdapter = (ItemAdapter) mRecyclerView.getAdapter();
        }

        @Override
        public void reLoadData() {
            source.page(1, 1, items -> {
                mAdapter.setList(items);
                onRefreshComplete();
            });
        }

        @Override
        public void loadMoreData(int page) {
            source.page(page, 1, items -> {
                mAdapter.addList(items);
                mCurPageNum = page;
                onRefreshComplete();
            });
        }
    }

    @Test
    public void tabListTakesTitleRefreshesAndLoadsMore() {
        TabListScreen screen = Robolectric.buildActivity(TabListScreen.class).setup().get();
        idle();
        screen.setToolbarTitle("班级动态");
        assertEquals("班级动态", ((Toolbar) screen.findViewById(R.id.child_toolbar)).getTitle());
        pullDown(screen.mRefreshLayout);
        scrollToEnd(screen.mRecyclerView);
        assertEquals("[1, 1, 2]", screen.source.asked.toString());
        assertEquals(20, screen.mAdapter.getList().size());
    }

    public static class WeList extends WeListActivity<Item> {
        final Source source = new Source();
        boolean loadMore = true;

        @Override
        public String getToolbarTitle() {
            return "list";
        }

        @Override
        public void init(Bundle savedInstanceState) {
            FrameLayout root = listViews(this, this);
            setContentView(root);
            mRecyclerView = (RecyclerView) ((SmartRefreshLayout) root.getChildAt(0)).getChildAt(0);
            mAdapter = (ItemAdapter) mRecyclerView.getAdapter();
        }

        @Override
        public boolean enableLoadMore() {
            return loadMore;
        }

        @Override
        public void reLoadData() {
            source.page(1, 1, items -> {
                mAdapter.setList(items);
                mIsLoading = false;
                dismissLoading();
            });
        }

        @Override
        public void loadMoreData(int page) {
            source.page(page, 1, items -> {
                mAdapter.addList(items);
                mCurPageNum = page;
                mIsLoading = false;
            });
        }
    }

    @Test
    public void weListLoadsTheFirstPageThenOnePageAtATime() {
        WeList screen = Robolectric.buildActivity(WeList.class).setup().get();
        idle();
        // the first page came with the loading dialog, which the page's arrival closed
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10, screen.mAdapter.getList().size());
        screen.onLoadMore(10, 9);
        screen.onLoadMore(10, 9);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(screen.mAdapter.isShowingLoadMoreView());
        idle();
        assertEquals(20, screen.mAdapter.getList().size());
        assertEquals("[1, 2]", screen.source.asked.toString());
        screen.loadMore = false;
        screen.onLoadMore(20, 19);
        assertEquals("[1, 2]", screen.source.asked.toString());
    }
}
