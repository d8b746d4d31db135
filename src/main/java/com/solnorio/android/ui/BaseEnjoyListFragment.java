/*
 * Base for lazily shown list fragments that page data into a RecyclerView inside a pull-to-refresh
 * layout. Becoming visible triggers a refresh, which resets the page counter and calls the
 * subclass's reLoadData. Reaching the list's end calls onLoadMore, which asks loadMoreData for the
 * next page. After a page arrives, subclasses report back through checkLoadMoreStatus,
 * postCheckLoadMoreStatus, onRefreshComplete or onFinishLoadMore, and each of these clears
 * mIsLoading, the flag that blocks a second request while one is in flight. Subclasses must set
 * mRecyclerView, mRefreshLayout and mAdapter before any refresh or load-more, since those paths
 * use them directly.
 */
package com.solnorio.android.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lorrivex.sunflower.uniqueadapter.library.ItemModel;
import com.lorrivex.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lorrivex.sunflower.view.listener.RefreshRecyclerViewListener;
import com.lornelio.malt.api.constants.Enums;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.solnorio.android.common.WeLog;
import com.solnorio.android.common.WeToast;
import com.solnorio.android.support.library.WeLazyFragment;
import com.solnorio.android.user.library.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Collection;

public abstract class BaseEnjoyListFragment<T extends ItemModel> extends WeLazyFragment implements RefreshRecyclerViewListener {
    protected static final String TAG = "BaseEnjoyListFragment";

    /**
     * Zero-based: a refresh resets this to 0 and load-more requests mCurPageNum + 1, so the first
     * extra page requested is 1 unless a subclass advances this counter.
     */
    public int mCurPageNum = 0;
    /**
     * checkLoadMoreStatus compares each page's size against this value; a page with fewer items,
     * for example 7 of 10, is treated as the last one.
     */
    public int mPageSize = 10;

    public View mEmptyView;
    public RecyclerView mRecyclerView;
    public RefreshLayout mRefreshLayout;
    public BaseWrapperRecyclerAdapter<T> mAdapter;

    /**
     * Shared guard for refresh and load-more. It stays true until a completion method resets it,
     * so a caller that never reports back blocks all further loads.
     */
    public boolean mIsLoading = false;

    /**
     * Records whether mAdapterObserver is attached, so it is not registered twice or unregistered
     * when absent.
     */
    private boolean mRegisterCheckEmptyView = false;
    /**
     * Re-checks the empty view after adapter notifications. onItemRangeChanged is not overridden,
     * so item-range changes alone do not trigger a check.
     */
    private final RecyclerView.AdapterDataObserver mAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmptyView();//每次调用notify方法，都在看下有没有空占位控件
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


    public abstract void reLoadData();

    public abstract void loadMoreData(int nextPage);

    @Override
    public void onInvisibleFragment() {

    }

    @Override
    public void onVisibleFragment() {
        // Every time the fragment becomes visible, it reloads from scratch.
        showLoading(Enums.SHOW_LOADING_DELAY);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh while a page is still loading is ignored rather than queued.
        if (mIsLoading) {
            return;
        }

        mCurPageNum = 0;
        mIsLoading = true;

        // The layout and footer changes are posted to run later on the UI thread, while reLoadData
        // below starts at once.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (enableLoadMore()) {
                    mRefreshLayout.setEnableLoadMore(true);
                }

                // Removes any load-more or no-more-data footer left over from the previous paging
                // session.
                mAdapter.hideFooterView();
            }
        });

        reLoadData();
    }

    @Override
    public void onLoadMore(int currentPage, int lastPos) {
        if (!mIsLoading) {
            mIsLoading = true;

            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.showLoadMoreView();
                }
            });

            // For example, right after a refresh mCurPageNum is 0, so this requests page 1.
            loadMoreData(mCurPageNum + 1);
        }
    }

    /**
     * A subclass that overrides this to return false stops refresh from re-enabling load-more on
     * the layout.
     */
    public boolean enableLoadMore() {
        return true;
    }

    public void checkLoadMoreStatus(final Collection<?> datas) {
        // A null, empty or short page ends paging: load-more is disabled and the no-more-data
        // footer is shown. Only a full page, such as 10 of 10, keeps load-more on.
        if (datas != null && datas.size() > 0) {
            if (datas.size() < mPageSize) {
                // 已经到最后一页了
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setEnableLoadMore(false);
                mAdapter.showNoMoreDataView();
            } else {
                // 未到最后一页
                mRefreshLayout.finishLoadMore(300);
            }
        } else {
            // 没有数据了
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setEnableLoadMore(false);
            mAdapter.showNoMoreDataView();
        }

        // Reset in every branch so the next refresh or load-more can proceed.
        mIsLoading = false;
    }

    /**
     * A null view drops the update entirely, which leaves mIsLoading true.
     */
    public void postCheckLoadMoreStatus(View view, final Collection<?> datas) {
        if (view == null) {
            return;
        }

        view.post(new Runnable() {
            public void run() {
                checkLoadMoreStatus(datas);
            }
        });
    }

    /**
     * Hides the loading dialog, ends both the refresh and load-more animations after 100 ms, and
     * clears the loading flag; onFinishLoadMore does exactly the same.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
        mIsLoading = false;
    }

    public void onFinishLoadMore() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
        mIsLoading = false;
    }

    /**
     * Shows the server's msgInfo as a toast, or the generic failure string when msgInfo is empty;
     * a null response is only logged.
     */
    public void showErrorMessage(final CommonResponse response) {
        if (response != null) {
            if (TextUtils.isEmpty(response.msgInfo)) {
                WeToast.show(getActivity(), R.string.rsp_failure);
            } else {
                WeToast.show(getActivity(), response.msgInfo);
            }
        } else {
            WeLog.d("response is null");
        }
    }

    public void showErrorMessage(final CommonResult<?> result) {
        if (result != null) {
            if (TextUtils.isEmpty(result.msgInfo)) {
                WeToast.show(getActivity(), R.string.rsp_failure);
            } else {
                WeToast.show(getActivity(), result.msgInfo);
            }
        } else {
            WeLog.d("response is null");
        }
    }

    /**
     * A negative position, or any exception from the targeted update, falls back to a full
     * data-set refresh.
     */
    public void onNotifyItemChanged(final int position) {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (position >= 0) {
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

    /**
     * The observer attaches only once both the empty view and mAdapter exist. If mAdapter is still
     * null here, call registerEmptyView after creating it.
     */
    public void setEmptyView(View view) {
        mEmptyView = view;

        registerAdapterDataObserver();
    }

    public void registerEmptyView() {
        registerAdapterDataObserver();
    }

    /**
     * Empty hook for subclasses; nothing here calls it.
     */
    public void onInitEmptyView(View emptyView) {

    }

    public View getEmptyView() {
        return mEmptyView;
    }

    private void registerAdapterDataObserver() {
        if(!mRegisterCheckEmptyView) {
            if (mEmptyView != null && mAdapter != null) {
                mRegisterCheckEmptyView = true;
                mAdapter.registerAdapterDataObserver(mAdapterObserver);
            }
        }
    }

    private void unregisterAdapterDataObserver() {
        if (mRegisterCheckEmptyView) {
            mAdapter.unregisterAdapterDataObserver(mAdapterObserver);
            mRegisterCheckEmptyView = false;
        }
    }

    public void checkIfEmptyView() {
        if (mEmptyView != null && mAdapter != null) {
            // An item count of 1 while the load-more view is showing counts the same as 0.
            if (mAdapter.getItemCount() == 0 || (mAdapter.getItemCount() == 1 && mAdapter.isShowingLoadMoreView())) {
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                //empty view gone
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }
}
