/*
 * Base for paged list screens: after creation it shows the loading dialog and starts a refresh, a
 * refresh resets to page 1 and asks the subclass to reload, and load-more requests the next page
 * while showing the adapter's load-more row. mIsLoading blocks overlapping load-more requests;
 * this class never clears it or advances mCurPageNum, so the loading code must do both.
 */
package com.solnorio.android.support.library;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.lorrivex.sunflower.uniqueadapter.library.ItemModel;
import com.lorrivex.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lorrivex.sunflower.view.listener.RefreshRecyclerViewListener;

public abstract class WeListActivity<T extends ItemModel> extends BaseWeActivity implements RefreshRecyclerViewListener {
    public final static int DEFAULT_PAGE_SIZE = 10;

    public BaseWrapperRecyclerAdapter<T> mAdapter;
    public RecyclerView mRecyclerView;
    
    public int mCurPageNum = 1;
    public int mPageSize = DEFAULT_PAGE_SIZE;

    public boolean mIsLoading = false;


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        showLoading("");
        // 开始第一次加载，可以先显示loading中的状态条
        onRefresh();
    }

    @Override
    public void onRetryLoad() {
        onRefresh();
    }

    @Override
    public void onRefresh() {

        mCurPageNum = 1;

        mIsLoading = true;

        reLoadData();
    }

    @Override
    public void onLoadMore(int totalItemCount, int lastPosition) {

        // Skipped while any load is running; with mCurPageNum at 1 the request is for page 2.
        if(!mIsLoading && enableLoadMore()) {
            mIsLoading = true;
            // Posted so the adapter changes after the current RecyclerView callback has returned.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.showLoadMoreView();
                }
            });
            loadMoreData(mCurPageNum + 1);
        }
    }

    public abstract boolean enableLoadMore();
    public abstract void reLoadData();

    public abstract void loadMoreData(int pageNum);
}
