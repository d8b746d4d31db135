/*
 * Activity counterpart of the paged-list base, built on the tab activity. It loads the first page
 * in onPostCreate, and a retry goes to onRefresh, which resets the page to 1, re-enables load-more
 * if allowed, clears the no-more-data state and calls reLoadData. Load-more requests mCurPageNum +
 * 1 under the mIsLoading guard, and onRefreshComplete clears that guard. Pages start at 1 and
 * load-more is off by default.
 */
package com.solnorio.android.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lorrivex.sunflower.uniqueadapter.library.ItemModel;
import com.lorrivex.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.constants.Enums;
import com.solnorio.android.tabbar.TitleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Collection;

public abstract class EnjoyListTabActivity<T extends ItemModel> extends EnjoyTabActivity {
    /**
     * One-based, so the first load-more requests page 2.
     */
    public int mCurPageNum = 1;
    public int mPageSize = 10;

    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mRefreshLayout;
    public BaseWrapperRecyclerAdapter<T> mAdapter;

    public boolean mIsLoading = false;

    @Override
    public void setToolbarTitle(CharSequence title) {
        if (mToolbar != null && !TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
    }


    @Override
    public void setToolbarTitle(@StringRes int resValue) {
        if (mToolbar != null) {
            mToolbar.setTitle(resValue);
        }
    }

    public abstract void reLoadData();

    public abstract void loadMoreData(int nextPage);

    @Override
    public abstract String getPageName();

    @Override
    public abstract void onInit(Bundle savedInstanceState);

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The initial load goes straight to reLoadData, so mCurPageNum keeps its starting value of
        // 1 and load-more is not re-enabled here.
        showLoading(Enums.SHOW_LOADING_DELAY);
        reLoadData();
    }

    @Override
    public void onRetryLoad() {
        onRefresh();
    }

    /**
     * Unlike onLoadMore, this has no in-flight check; it sets mIsLoading even while a page is
     * loading.
     */
    public void onRefresh() {
        mCurPageNum = 1;
        mIsLoading = true;

        if (enableLoadMore()) {
            mRefreshLayout.setEnableLoadMore(true);
        }

        // Clears the layout's no-more-data state so a list that reached its end earlier can page
        // again.
        mRefreshLayout.setNoMoreData(false);

        reLoadData();
    }

    public void onLoadMore(int currentPage, int lastPos) {
        if (!mIsLoading) {
            mIsLoading = true;

            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.showLoadMoreView();
                }
            });

            loadMoreData(mCurPageNum + 1);
        }
    }

    public boolean enableLoadMore() {
        return false;
    }

    /**
     * Empty hook; subclasses decide how a page ends paging.
     */
    public void checkLoadMoreStatus(final Collection<?> datas) {
    }

    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            // Both animations are ended and marked as successful, with no delay.
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        mIsLoading = false;
    }
}
