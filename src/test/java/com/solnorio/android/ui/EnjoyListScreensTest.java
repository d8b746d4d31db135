package com.solnorio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrivex.sunflower.uniqueadapter.library.ItemModel;
import com.lorrivex.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.model.CommonResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solnorio.android.support.library.BaseWeFragmentTest;
import com.solnorio.android.user.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 1: paged list screens driven as a subclass wires them to a refresh layout and a data source. */
@RunWith(RobolectricTestRunner.class)
public class EnjoyListScreensTest {

    static class Item implements ItemModel {
        final int n;

        Item(int n) {
            this.n = n;
        }
    }

    static class ItemAdapter extends BaseWrapperRecyclerAdapter<Item> {
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, Item item, int position) {
            ((TextView) holder.itemView).setText("item " + item.n);
        }
    }

    /** A server holding `total` items, answering a page later on the main thread as a network call would. */
    static class Source {
        int total = 25;
        final List<Integer> asked = new ArrayList<>();

        void page(final int page, final int first, final Callback callback) {
            asked.add(page);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    List<Item> items = new ArrayList<>();
                    for (int i = (page - first) * 10; i < Math.min(total, (page - first + 1) * 10); i++) {
                        items.add(new Item(i));
                    }
                    callback.done(items);
                }
            });
        }

        interface Callback {
            void done(List<Item> items);
        }
    }

    /** Builds the refresh layout, list and empty view a list screen's layout would hold. */
    static FrameLayout listViews(android.content.Context ctx, final com.lorrivex.sunflower.view.listener.RefreshRecyclerViewListener screen) {
        FrameLayout root = new FrameLayout(ctx);
        SmartRefreshLayout refresh = new SmartRefreshLayout(ctx);
        RecyclerView list = new RecyclerView(ctx);
        list.setLayoutManager(new LinearLayoutManager(ctx));
        refresh.addView(list, new ViewGroup.LayoutParams(-1, -1));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                screen.onRefresh();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                screen.onLoadMore(0, 0);
            }
        });
        root.addView(refresh, new FrameLayout.LayoutParams(-1, -1));
        root.addView(new TextView(ctx), new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    public static class ListScreen extends BaseEnjoyListActivity<Item>
            implements com.lorrivex.sunflower.view.listener.RefreshRecyclerViewListener {
        final Source source = new Source();
        View empty;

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
            mRecyclerView = (RecyclerView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
            mAdapter = new ItemAdapter();
            mRecyclerView.setAdapter(mAdapter);
            empty = root.getChildAt(1);
            setEmptyView(empty);
        }

        @Override
        public void reLoadData() {
            source.page(1, 1, new Source.Callback() {
                @Override
                public void done(List<Item> items) {
                    ((ItemAdapter) mAdapter).setList(items);
                    onRefreshComplete();
                    checkLoadMoreStatus(items);
                }
            });
        }

        @Override
        public void loadMoreData(final int page) {
            source.page(page, 1, new Source.Callback() {
                @Override
                public void done(List<Item> items) {
                    mAdapter.addList(items);
                    mCurPageNum = page;
                    checkLoadMoreStatus(items);
                }
            });
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        idle();
    }

    static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {100, 160, 600};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 50, 600, 0));
        idle();
    }

    static String lastRowText(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return ((TextView) last).getText().toString();
    }

    @Test
    public void activityLoadsPagesRefreshesAndFollowsEmptyState() {
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        idle();
        assertEquals(10, screen.mAdapter.getList().size());

        scrollToEnd(screen.mRecyclerView);
        assertEquals(20, screen.mAdapter.getList().size());
        scrollToEnd(screen.mRecyclerView);
        // the third page is short: the last page, load-more goes off and the no-more footer shows
        assertEquals(25, screen.mAdapter.getList().size());
        assertEquals("没有更多数据了", lastRowText(screen.mRecyclerView));
        scrollToEnd(screen.mRecyclerView);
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
        assertEquals(View.VISIBLE, screen.empty.getVisibility());
        assertEquals(View.GONE, screen.mRecyclerView.getVisibility());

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
            mRecyclerView = (RecyclerView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
            mAdapter = new ItemAdapter();
            mRecyclerView.setAdapter(mAdapter);
            return root;
        }

        @Override
        public void reLoadData() {
            source.page(0, 0, new Source.Callback() {
                @Override
                public void done(List<Item> items) {
                    ((ItemAdapter) mAdapter).setList(items);
                    onRefreshComplete();
                    checkLoadMoreStatus(items);
                }
            });
        }

        @Override
        public void loadMoreData(final int page) {
            source.page(page, 0, new Source.Callback() {
                @Override
                public void done(List<Item> items) {
                    mAdapter.addList(items);
                    mCurPageNum = page;
                    checkLoadMoreStatus(items);
                }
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
        assertEquals(10, fragment.mAdapter.getList().size());
        scrollToEnd(fragment.mRecyclerView);
        assertEquals(20, fragment.mAdapter.getList().size());

        host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        idle();
        // shown again: reloaded from the first page, and the next load asks page 1 again
        assertEquals(10, fragment.mAdapter.getList().size());
        fragment.mRecyclerView.scrollToPosition(0);
        idle();
        scrollToEnd(fragment.mRecyclerView);
        assertEquals("[0, 1, 0, 1]", fragment.source.asked.toString());
    }
    public static class TabListScreen extends EnjoyListTabActivity<Item>
            implements com.lorrivex.sunflower.view.listener.RefreshRecyclerViewListener {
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
            android.widget.LinearLayout root = new android.widget.LinearLayout(this);
            root.setOrientation(android.widget.LinearLayout.VERTICAL);
            root.addView(new com.solnorio.android.tabbar.TitleToolbar(this, null));
            FrameLayout list = listViews(this, this);
            root.addView(list, new android.widget.LinearLayout.LayoutParams(-1, -1));
            setContentView(root);
            mRefreshLayout = (SmartRefreshLayout) list.getChildAt(0);
            mRecyclerView = (RecyclerView) mRefreshLayout.getChildAt(0);
            mAdapter = new ItemAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }

        @Override
        public void reLoadData() {
            source.page(1, 1, new Source.Callback() {
                @Override
                public void done(List<Item> items) {
                    mAdapter.setList(items);
                    onRefreshComplete();
                }
            });
        }

        @Override
        public void loadMoreData(final int page) {
            source.page(page, 1, new Source.Callback() {
                @Override
                public void done(List<Item> items) {
                    mAdapter.addList(items);
                    mCurPageNum = page;
                    onRefreshComplete();
                }
            });
        }
    }

    @Test
    public void tabListTakesTitleRefreshesAndLoadsMore() {
        TabListScreen screen = Robolectric.buildActivity(TabListScreen.class).setup().get();
        idle();
        screen.setToolbarTitle("班级动态");
        assertEquals("班级动态", ((android.support.v7.widget.Toolbar) screen.findViewById(R.id.child_toolbar)).getTitle());
        pullDown(screen.mRefreshLayout);
        scrollToEnd(screen.mRecyclerView);
        assertEquals("[1, 1, 2]", screen.source.asked.toString());
        assertEquals(20, screen.mAdapter.getList().size());
    }
}
