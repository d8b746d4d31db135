/*
 * Shows a TV list of pickup schools fetched from the teacher service and lets the remote choose
 * one to open the pickup board. onInit builds the recycler view over the shared mList, wires the
 * focus callbacks, then starts getSchoolList. The adapter and the callbacks read the same list
 * instance, so the list is refilled in place and never replaced. mCurrentPosition holds the
 * focused row: onCurrentPosition moves it and the adapter highlight, onConfirm reads it to pick
 * the school id sent to the board activity, and onReturn closes the screen.
 */
package com.lornelio.malt.teacher.tv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.services.ITeacherService;
import com.lornelio.malt.biz.route.Nav;
import com.lornelio.malt.biz.views.MaxHeightTvRecyclerView;
import com.lornelio.malt.teacher.tv.R;
import com.lornelio.malt.teacher.tv.adapter.ChooseSchoolAdapter;
import com.lornelio.ttslecast.activity.YAPickUpBoardActivity;
import com.solnorio.android.common.WeToast;
import com.solnorio.android.retrofit.BaseWeSubscriber;
import com.solnorio.android.retrofit.WeRetrofitUtils;
import com.solnorio.android.retrofit.WeRxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 接送功能-选择学校
 */

public class ChooseSchoolAct extends BaseEnjoyActivity {
    private Activity mActivity;
    /**
     * Starts at 0, so confirming before any focus move selects the first school once the list has
     * loaded.
     */
    private int mCurrentPosition;
    private MaxHeightTvRecyclerView mRecyclerView;
    private ChooseSchoolAdapter mAdapter;
    private List<SchoolVO> mList;

    public ChooseSchoolAct() {
        // Created here, before onInit, so the adapter receives a non-null list; it must stay the
        // same instance that getSchoolList refills.
        mList = new ArrayList<>();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_school);
        mActivity = this;
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ChooseSchoolAdapter(mActivity, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setIsTv(true);
        mRecyclerView.setFocusOperateCallback(new MaxHeightTvRecyclerView.FocusOperateCallback() {
            @Override
            public void onCurrentPosition(int position) {
                // Drops positions past the end, e.g. with 3 schools a reported position 3 is
                // ignored and the selection stays where it was.
                if (position < mList.size()) {
                    mCurrentPosition = position;
                    mRecyclerView.smoothScrollToPosition(mCurrentPosition);
                    mAdapter.setCurrentPosition(mCurrentPosition);
                    // A full refresh redraws every row, so the highlight leaves the old row as
                    // well as landing on the new one.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onConfirm() {
                // While the list is empty (still loading, or no schools returned) size is 0 and
                // confirm does nothing.
                if (mCurrentPosition < mList.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("schoolId", mList.get(mCurrentPosition).schoolId);
                    bundle.putBoolean("key_is_tv", true);
                    Nav.act(mActivity, YAPickUpBoardActivity.class, bundle);
                }
            }

            @Override
            public void onReturn() {
                finish();
            }
        });
        // Runs after the adapter is attached, so the notify in the response handler redraws a
        // bound view.
        getSchoolList();
    }

    /**
     * 获取接送学校列表
     */
    private void getSchoolList() {
        showLoading();
        onLifecycle(WeRetrofitUtils.getInstance()
                .create(ITeacherService.class)
                .getTransferSchoolList()
                .compose(WeRxSchedulers.io_main())
                .subscribeWith(new BaseWeSubscriber<CommonResult<List<SchoolVO>>>() {
                    @Override
                    public void onHandlerData(CommonResult<List<SchoolVO>> result) {
                        dismissLoading();
                        if (result != null && result.isSuccess()) {
                            if (result.model != null) {
                                // Clear plus addAll keeps the list instance the adapter holds; a
                                // null model leaves the old list untouched and shows no message.
                                mList.clear();
                                mList.addAll(result.model);
                                mAdapter.notifyDataSetChanged();
                                // The list is still cleared first, so an empty answer empties the
                                // screen and then shows the no-schools toast.
                                if (result.model.size() == 0) {
                                    WeToast.show(mActivity, "当前暂无接送学校列表");
                                }
                            }
                        } else {
                            // Server failure shows the server's message if it has one, otherwise a
                            // generic retry text.
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                WeToast.show(mActivity, result.msgInfo);
                            } else {
                                WeToast.show(mActivity, "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onHandlerError(Throwable e) {
                        // Transport or parsing errors show the throwable's own message.
                        WeToast.show(mActivity, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }
}
