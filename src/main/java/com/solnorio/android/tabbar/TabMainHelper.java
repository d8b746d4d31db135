/*
 * Fills a TabHost with one tab per Tab entry and tracks which index is shown. initData must run
 * first: it adds the tabs, then shows tab 0 or the index restored from the saved Bundle under the
 * key mCurrentTabIndex. clickTab switches only when the index differs, and onSaveInstanceState
 * writes the index back so a later initData can restore it.
 */
package com.solnorio.android.tabbar;

import android.os.Bundle;
import android.widget.TabHost;

import java.util.List;

/**
 * 类描述：TabMainHelper
 */
public class TabMainHelper {

    private static final String TAG = "TabMainHelper";
    private List<Tab> mTabs;
    private TabHost mTabHost;
    private final String CURRENT_TAB_INDEX = "mCurrentTabIndex";

    private int mCurrentTabIndex = -1;

    public TabMainHelper(List<Tab> tabs, TabHost tabHost) {
        super();
        this.mTabs = tabs;
        this.mTabHost = tabHost;

    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_TAB_INDEX, mCurrentTabIndex);
    }

    public int getCurrentTabIndex() {
        return mCurrentTabIndex;
    }

    public void setCurrentTabIndex(int currentTabIndex) {
        mCurrentTabIndex = currentTabIndex;
    }

    /**
     * tab 点击的相关逻辑
     * @param id
     */
    public void clickTab(int id) {
        // Tapping the tab already shown does nothing, so a repeated tap does not reset it.
        if (mCurrentTabIndex != id) {
            mCurrentTabIndex = id;
            replaceContent(mCurrentTabIndex);
        }
    }

    public void initData(Bundle savedInstanceState) {
        initTabs(savedInstanceState);
    }

    private void initTabs(Bundle savedInstanceState) {
        // add each tab

        TabHost.TabSpec spec = null;

        for (Tab m : mTabs) {
            spec = mTabHost.newTabSpec(m.tabTag)
                    .setIndicator(m.tabTag);
            spec.setContent(m.intent);
            mTabHost.addTab(spec);
        }

        mCurrentTabIndex = 0;
        if (savedInstanceState == null) {
            replaceContent(mCurrentTabIndex);
        } else {
            // If the Bundle lacks the key, the index stays 0.
            mCurrentTabIndex = savedInstanceState.getInt(CURRENT_TAB_INDEX, mCurrentTabIndex);
            replaceContent(mCurrentTabIndex);
        }
    }

    /**
     * Exceptions from setCurrentTab are caught and dropped, so callers never see them, and
     * clickTab has already stored the new index.
     */
    private synchronized void replaceContent(int index) {
        try {
            mTabHost.setCurrentTab(index);

        } catch (Exception e) {
        }
    }
}
