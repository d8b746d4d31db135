/*
 * Defers building a RecyclerView layout manager until a Context is available. Each static method
 * captures its arguments and returns a LayoutManagerFactory, and that factory's create builds a
 * linear, grid or staggered-grid manager. Each create call makes a new manager, so one factory can
 * serve several RecyclerViews. Only the no-argument linear factory adds guards: it drops
 * exceptions raised while prefetching or laying out children, and it turns off predictive item
 * animations.
 */
package com.lornelio.malt.biz.utils;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.LinearLayout;

import com.solnorio.android.common.WeLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LayoutManagers2 {
    /**
     * Limits int parameters to the two LinearLayout orientation constants during lint checks; with
     * SOURCE retention the annotation is gone at runtime.
     */
    @IntDef({LinearLayout.HORIZONTAL,LinearLayout.VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }

    /**
     * Holds a layout choice until a Context exists to build the manager with.
     */
    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(Context context);
    }

    /**
     * Protected, so the static helpers are reached without instances while subclasses can still be
     * declared.
     */
    protected LayoutManagers2() {
        super();
    }

    /**
     * 创建一个基础的LayoutManagerFactory
     * */
    public static LayoutManagerFactory linear() {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(Context context) {
                // Anonymous subclass, so each create call returns a separate guarded manager.
                return new LinearLayoutManager(context) {
                    @Override
                    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry layoutPrefetchRegistry) {
                        // An IllegalArgumentException from prefetch is dropped, so that prefetch
                        // pass is skipped instead of crashing the app.
                        try {
                            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
                        } catch (IllegalArgumentException e) {
                        }
                    }


                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        // Any Exception, not only index-out-of-bounds, ends this layout pass early
                        // and is only logged, so the list can show stale children until the next
                        // layout.
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (Exception e) {
                            WeLog.e("TAG", "meet a IOOBE in RecyclerView");
                        }
                    }

                    // Returning false makes RecyclerView skip pre-layout, so item changes use
                    // simple animations instead of predictive ones.
                    @Override
                    public boolean supportsPredictiveItemAnimations() {
                        return false;
                    }
                };
            }
        };
    }

    /**
     * 创建一个基础的LayoutManagerFactory
     *
     * @param orientation 方向 VERTICAL(竖直) HORIZONTAL(水平)
     */
    public static LayoutManagerFactory linear(@Orientation int orientation, boolean reverseLayout) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(Context context) {
                // Unlike the no-argument factory, this manager has no exception guards or
                // animation override.
                return new LinearLayoutManager(context, orientation, reverseLayout);
            }
        };
    }

    /**
     * 创建一个GridLayoutManagerFactory
     *
     * @param spanCount 跨度
     */
    public static LayoutManagerFactory grid(int spanCount) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(Context context) {
                // With only a span count, GridLayoutManager lays out vertically and not reversed.
                return new GridLayoutManager(context, spanCount);
            }
        };
    }

    /**
     * 创建一个GridLayoutManagerFactory
     *
     * @param spanCount     跨度
     * @param orientation   方向 VERTICAL(竖直) HORIZONTAL(水平)
     * @param reverseLayout 是否反向
     */
    public static LayoutManagerFactory grid(int spanCount,@Orientation int orientation,boolean reverseLayout) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(Context context) {
                return new GridLayoutManager(context, spanCount, orientation, reverseLayout);
            }
        };
    }

    /**
     * 创建一个StaggeredGridLayoutManagerFactory
     *
     * @param spanCount   跨度线
     * @param orientation 方向 VERTICAL(竖直) HORIZONTAL(水平)
     */
    public static LayoutManagerFactory staggeredGrid(int spanCount, @Orientation int orientation) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(Context context) {
                // StaggeredGridLayoutManager takes no Context, so the Context passed to create is
                // unused here.
                return new StaggeredGridLayoutManager(spanCount,orientation);
            }
        };
    }

}
