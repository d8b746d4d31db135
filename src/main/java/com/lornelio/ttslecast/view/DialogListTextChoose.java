/*
 * Shows a list of BaseDialogItemMO items in a 300 dp wide dialog with an optional title, and
 * reports the picked item to an OnItemClickListener. One AlertDialog is built in the constructor
 * and reused by every showDialog call, which rebinds the list, a fresh adapter and the focus
 * callback each time. The recycler view's focus callback moves the checked flag to the focused row
 * and records its index, and confirm reports the item at that index. Back dismisses without
 * reporting.
 */
package com.lornelio.ttslecast.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorrivex.sunflower.view.common.DividerItemDecoration2;
import com.lorrivex.sunflower.view.common.LayoutManagers;
import com.lornelio.malt.biz.app.AppInit;
import com.lornelio.malt.biz.model.BaseDialogItemMO;
import com.lornelio.malt.biz.views.MaxHeightTvRecyclerView;
import com.lornelio.ttslecast.R;
import com.lornelio.ttslecast.adapter.DialogListTextAdapter;
import com.lornelio.ttslecast.listener.OnItemClickListener;
import com.solnorio.android.common.WeDisplays;

import java.util.List;

public class DialogListTextChoose<T extends BaseDialogItemMO> {

    /**
     * Index of the checked item, reset to 0 on each showDialog and moved by the focus callback;
     * confirm reports the item at this index.
     */
    private int mCurrentPosition;

    private List<T> mDataList;

    private Context context;

    private AlertDialog mAlertDialog;

    private DialogListTextAdapter mAdapter;

    private MaxHeightTvRecyclerView recyclerView;

    /**
     * Zero, the default, means the list is capped at 300 dp converted with dip2px.
     */
    private int mMaxHeight;

    /**
     * Starts from AppInit.isTv; setIsTv changes it for the next showDialog.
     */
    private boolean mIsTv = false;

    public DialogListTextChoose(Context context) {
        this.context = context;
        // Built once with its layout; the views inside exist only after the first show().
        mAlertDialog = new AlertDialog.Builder(context, R.style.dialog_common_theme_90)
                .setView(R.layout.dialog_choose_list_text_layout).create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mIsTv = AppInit.isTv;
    }

    public void setMaxHeight(int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
    }

    public void show() {
        if (mAlertDialog != null) {
            mAlertDialog.show();
        }
    }

    public void setIsTv(boolean isTv) {
        mIsTv = isTv;
    }

    public void showDialog(final List<T> list, String title, final OnItemClickListener<T> listener) {
        if (list == null) {
            return;
        }

        mDataList = list;
        // Each showing starts at the first item: it alone is checked, matching mCurrentPosition
        // and the recycler view's index (reset when the adapter is set below). A null list returns
        // early without showing anything.
        mCurrentPosition = 0;
        // An empty list skips the reset, so nothing is checked and confirm does nothing.
        if (mIsTv && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setChecked(false);
            }
            mDataList.get(0).setChecked(true);
        }
        // Shown before the window and views are touched, since findViewById on the dialog finds
        // the layout's views only once it has been shown.
        mAlertDialog.show();

        WindowManager.LayoutParams params = mAlertDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width fixed at 300 dp in pixels; height wraps the list, which the max height caps.
        params.width = WeDisplays.dip2px(context, 300);
        mAlertDialog.getWindow().setAttributes(params);

        recyclerView = mAlertDialog.findViewById(R.id.service_recycler_view);
        if (mMaxHeight != 0) {
            recyclerView.setMaxHeight(mMaxHeight);
        } else {
            recyclerView.setMaxHeight(WeDisplays.dip2px(context, 300));
        }


        if (!TextUtils.isEmpty(title)) {
            TextView titleTv = mAlertDialog.findViewById(R.id.tv_title);
            titleTv.setText(title);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(LayoutManagers.linear().create(context));
        // The dialog keeps its views between showings, so the divider is added once.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration2(context,
                    R.drawable.rv_item_divider));
        }
        // A row click reaches the caller and dismisses only when a listener was given; with a null
        // listener the dialog stays open.
        mAdapter = new DialogListTextAdapter<T>(context, list, new OnItemClickListener<T>() {
            @Override
            public void onClick(View view, int index, T mo) {
                if (listener != null) {
                    listener.onClick(view, index, mo);
                    mAlertDialog.dismiss();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setIsTv(mIsTv);
        mAdapter.notifyDataSetChanged();
        recyclerView.setFocusOperateCallback(new MaxHeightTvRecyclerView.FocusOperateCallback() {
            @Override
            public void onCurrentPosition(int position) {
                // Positions at or past the list end are ignored. Otherwise only the focused item
                // stays checked: focus moving to 2 in a list of 4 unchecks 0, 1 and 3 and sets
                // mCurrentPosition to 2.
                if (position < list.size()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }

                    mCurrentPosition = position;
                    list.get(position).setChecked(true);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onConfirm() {
                // Passes a null view, since the choice comes from focus and not a row click.
                if (listener != null && mCurrentPosition < mDataList.size()) {
                    listener.onClick(null, mCurrentPosition, mDataList.get(mCurrentPosition));
                    mAlertDialog.dismiss();
                }
            }

            @Override
            public void onReturn() {
                mAlertDialog.dismiss();
            }
        });
    }

    public void close() {
        if (mAlertDialog != null) {
            // The dialog is kept, so a later showDialog shows it again.
            mAlertDialog.dismiss();
        }
    }

    /**
     * 2.设置为不可取消
     */
    public void setCancelable() {
        // Applies to the one shared dialog, so it holds for every later showDialog as well.
        if (mAlertDialog != null) {
            mAlertDialog.setCancelable(false);
        }
    }

    /**
     * 3.判断弹框是否弹出
     */
    public boolean isShowing() {
        if (mAlertDialog != null) {
            return mAlertDialog.isShowing();
        }
        return false;
    }
}
