/*
 * Abstract base for paged list screens built on a RecyclerView, a wrapper adapter with footer
 * views and a RefreshLayout. init runs onInit, sets up the toolbar and calls onInitEmptyView;
 * onPostCreate then shows a delayed loading dialog and calls reLoadData for the first page.
 * Pull-to-refresh goes through onRefresh and reLoadData, pull-up through onLoadMore and
 * loadMoreData with the next page number, and mIsLoading keeps the two from overlapping.
 * Subclasses pass each loaded page to checkLoadMoreStatus and end a load with onRefreshComplete or
 * onFinishLoadMore, while an adapter observer swaps mEmptyView and the list.
 */
package com.solnorio.android.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lorrivex.sunflower.uniqueadapter.library.ItemModel;
import com.lorrivex.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.constants.Enums;
import com.lornelio.malt.api.model.CommonResult;
import com.solnorio.android.common.WeLog;
import com.solnorio.android.common.WeToast;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.user.library.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collection;

/**
 * 描述:列表界面
 * 支持下拉刷新，上拉加载
 */
public abstract class BaseEnjoyListActivity<T extends ItemModel>
        extends BaseWeActivity{

    private static final String TAG = "BaseEnjoyListActivity";

    public abstract String getPageName();

    public abstract void onInit(Bundle saveInstance);

    public void onInitAfter(Bundle saveInstance) {
    }

    /**
     * 1-based; onRefresh resets it to 1 and onLoadMore requests page mCurPageNum + 1.
     */
    public int mCurPageNum = 1;//当前页的num,
    /**
     * checkLoadMoreStatus treats a page with fewer items than this as the last one.
     */
    public int mPageSize = 10;
    //判断是否在加载中
    public boolean mIsLoading = false ;
    public RecyclerView mRecyclerView;
    public BaseWrapperRecyclerAdapter<T> mAdapter;
    protected TitleToolbar mToolbar;
    public RefreshLayout mRefreshLayout;
    /**
     * 空View
     */
    public View mEmptyView;

    /**
     * 表示是否在用 adapter 注册过
     */
    private boolean mRegisterCheckEmptyView = false;

    @Override
    public final void init(Bundle savedInstanceState) {
        onInit(savedInstanceState);

        mToolbar = findViewById(R.id.toolbar_main);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar.getToolbar());
            setToolbarTitle(getToolbarTitle());
        }
        // Called after onInit, so an override can call setEmptyView once mAdapter exists;
        // registering needs both the view and the adapter.
        onInitEmptyView();
    }

    @Override
    protected void initAppTheme() {
        setMiuiStatusBarDarkMode(this, true);
    }


    public void setToolbarTitle(CharSequence title) {
        if (mToolbar != null) {
            //设置为空的不处理
            if (TextUtils.isEmpty(title)) {
                return;
            }
            mToolbar.setTitle(title);
        }
    }

    public void setToolbarTitle(@StringRes int titleResId) {
        if (mToolbar != null) {
            mToolbar.setTitle(titleResId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * 对于这个空的初始化方法 /
     */
    public void onInitEmptyView() {

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //显示加载框
        showProgressDialog(Enums.SHOW_LOADING_DELAY);
        // onInit or onInitEmptyView must have assigned mRefreshLayout by now, since it is used
        // here without a check; load-more starts off unless enableLoadMore is overridden.
        mRefreshLayout.setEnableLoadMore(enableLoadMore());
        //加载数据
        reLoadData();
    }

    /**
     * 发生错误之后重新加载数据
     */
    @Override
    public void onRetryLoad() {
        // Retry restarts from page 1 through onRefresh, so it is skipped while a load is in
        // progress.
        onRefresh();
    }

    /**
     * 当下拉刷新控件, 触发刷新操作时, 调用此方法.
     */
    public void onRefresh() {
        //正在加载 预防加载多次，数据重复
        if (mIsLoading) {
            // This also blocks a refresh while a load-more is running, since both share
            // mIsLoading.
            return;
        }
        //回到第1页, reLoadData 加载的就是第1页
        mCurPageNum = 1;
        mIsLoading = true;
        // Posted, so the footer and load-more changes run later on the view's message queue, while
        // reLoadData below starts right away.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                //开启加载更多的操作
                if (enableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                //隐藏底部View, 可能上次的操作就是loadMore,但是没有数据,所以显示无更多数据
                mAdapter.hideFooterView();
            }
        });
        reLoadData();
    }

    /**
     * 重新加载数据
     */
    public abstract void reLoadData();

    /**
     * 当上拉加载控件, 触发加载更多操作时, 调用此方法.
     */
    public void onLoadMore(int curPage, int totalPage) {
        //正在加载 预防加载多次，数据重复
        if (!mIsLoading) {
            // With mCurPageNum at 3, loadMoreData receives 4; mCurPageNum itself is left
            // unchanged.
            mIsLoading = true;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.showLoadMoreView();
                }
            });
            //当前页
            loadMoreData(mCurPageNum + 1);
        }
    }

    public abstract void loadMoreData(int curPageNum);

    /**
     * Decides from one loaded page whether more pages may exist. Example with mPageSize 10: null,
     * 0 items or 7 items end load-more and show the no-more-data footer, while 10 items finish the
     * load-more animation after 300 ms and keep load-more on. Every path clears mIsLoading.
     */
    public void checkLoadMoreStatus(Collection<?> list) {
        //如果当前没有数据了,则不显示加载更多了
        if (list == null || list.size() <= 0) {
            mRefreshLayout.finishLoadMore();
            //不允许继续加载更多了
            mRefreshLayout.setEnableLoadMore(false);
            //显示无更多数据
            mAdapter.showNoMoreDataView();
        } else {
            //数量小于每页的, 也认为是最后一页
            if (list.size() < mPageSize) {
                mRefreshLayout.finishLoadMore();
                //不允许继续加载更多了
                mRefreshLayout.setEnableLoadMore(false);
                //显示无更多数据
                mAdapter.showNoMoreDataView();
            } else {
                mRefreshLayout.finishLoadMore(300);
                //继续支持 加载更多
            }
        }
        mIsLoading = false;
    }

    /**
     * Defers checkLoadMoreStatus to the given view's message queue; mIsLoading stays true until
     * that runnable runs.
     */
    public void postCheckLoadMoreStatus(View decorView, final Collection<?> list) {
        decorView.post(new Runnable() {
            @Override
            public void run() {
                checkLoadMoreStatus(list);
            }
        });
    }

    /**
     * 结束刷新，就像结束刷新之类的某些事件，基类里面不方便操作
     * 放在具体的子类里面进行执行
     */
    public void onRefreshComplete() {
        // Ends both the refresh and load-more animations and clears mIsLoading, so a later
        // onRefresh or onLoadMore is accepted again.
        dismissLoading();
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        mIsLoading = false;

    }

    public void onFinishLoadMore() {
        dismissLoading();
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        mIsLoading = false;
    }

    /**
     * A null result is only logged; an empty msgInfo shows the generic rsp_failure text.
     */
    public void showErrorMessage(CommonResult<?> result) {
        if (result != null) {
            if (TextUtils.isEmpty(result.msgInfo)) {
                WeToast.show(this, R.string.rsp_failure);
            } else {
                WeToast.show(this, result.msgInfo);
            }
        } else {
            WeLog.d("response is null");
        }
    }


    /**
     * 默认不显示加载更多,保持后台不请求
     */
    public boolean enableLoadMore() {
        return false;
    }


    public void onNotifyItemChanged(final int position) {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // A negative position refreshes the whole list, and a failing single-item notify
                // also falls back to a full refresh.
                if (position >= 0) {
                    //这里要 try catch ,因为有时候，数据未更新
                    //刷新的位置没有数据
                    // 也有可能adapter 使用过scrollView, 没有刷新
                    try {
                        mAdapter.notifyItemChanged(position);
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /************************************空界面*****************************************/

    public void setEmptyView(View emptyView) {
        // The observer is registered only if mAdapter is already set; otherwise call
        // registerEmptyView after assigning it.
        mEmptyView = emptyView;
        registerAdapterDataObserver();
    }

    public void registerEmptyView() {
        registerAdapterDataObserver();
    }


    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Each insert, remove, move or full change rechecks emptiness; item-range changes are not
     * overridden, so they trigger no check.
     */
    private final RecyclerView.AdapterDataObserver mAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            checkIfEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmptyView();
        }
    };

    private void registerAdapterDataObserver() {
        // The flag keeps the observer from being registered twice, and both the empty view and the
        // adapter must exist.
        if (!mRegisterCheckEmptyView && mEmptyView != null && mAdapter != null) {
            mRegisterCheckEmptyView = true;
            mAdapter.registerAdapterDataObserver(mAdapterObserver);
        }
    }

    private void unregisterAdapterDataObserver() {
        if (mRegisterCheckEmptyView) {
            mAdapter.unregisterAdapterDataObserver(mAdapterObserver);
            mRegisterCheckEmptyView = false;
        }
    }


    /**
     * Shows exactly one of mEmptyView and mRecyclerView: the empty view for zero items, or for a
     * single item while the load-more footer shows.
     */
    private void checkIfEmptyView() {
        if (mEmptyView == null || mAdapter == null) {
            return;
        }
        //处于这此段位的状态 需要显示空View
        if (mAdapter.getItemCount() == 0 ||
                //情况2:只有加载更多的View
                mAdapter.getItemCount() == 1 && mAdapter.isShowingLoadMoreView()
                ) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
