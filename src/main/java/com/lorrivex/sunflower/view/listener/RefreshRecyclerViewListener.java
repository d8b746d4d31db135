package com.lorrivex.sunflower.view.listener;

/**
 * What a refreshable list asks of its screen: reload from the start, or load the next page.
 */
public interface RefreshRecyclerViewListener {
    void onRefresh();

    void onLoadMore(int currentPage, int lastPosition);
}
