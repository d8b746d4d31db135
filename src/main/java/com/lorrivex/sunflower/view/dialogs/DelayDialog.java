/*
 * Shows a spinner dialog built from the progress_spinner layout, with an optional tips line. It
 * can show at once or after a delay posted on a lazily created Handler. dismiss cancels any
 * pending delayed show, then stops the animation and closes the dialog. release does the same and
 * then drops the dialog, so the object must not be used afterward, because the other methods
 * dereference it.
 */
package com.lorrivex.sunflower.view.dialogs;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.support.library.R;

public class DelayDialog {

    private DLLoadingView mLoadingView;
    private Handler mHandler;
    private AlertDialog mDialog;
    private TextView mTvTips;

    public DelayDialog(Context context) {
        View progressView = LayoutInflater.from(context).inflate(R.layout.progress_spinner, null);
        // Cancelable is fixed to true here, so the user can cancel the dialog.
        mDialog = new AlertDialog.Builder(context, R.style.AppAlertDialog)
                .setView(progressView)
                .setCancelable(true)
                .create();
        // The views are found in the inflated layout rather than through the dialog, so they are
        // usable before the first show.
        mLoadingView = progressView.findViewById(R.id.loading_view);
        mTvTips = progressView.findViewById(R.id.tv_tips);
    }


    public DelayDialog(Context context, boolean cancelable) {
        View progressView = LayoutInflater.from(context).inflate(R.layout.progress_spinner, null);
        mDialog = new AlertDialog.Builder(context, R.style.AppAlertDialog)
                .setView(progressView)
                .setCancelable(cancelable)
                .create();
        mLoadingView = progressView.findViewById(R.id.loading_view);
        mTvTips = progressView.findViewById(R.id.tv_tips);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        mDialog.show();
        // Hides a tips line that an earlier show(String) may have left visible.
        mTvTips.setVisibility(View.GONE);
        mLoadingView.start();
    }

    public void show(String tips) {
        mDialog.show();
        mLoadingView.start();
        mTvTips.setVisibility(View.VISIBLE);
        // A null or empty tips still shows the line but keeps whatever text it last held.
        if (!TextUtils.isEmpty(tips)) {
            mTvTips.setText(tips);
        }
    }

    public void show(long delay) {
        // A delay of zero or less does nothing at all; it does not show at once. A delayed show
        // also leaves the tips line as it was.
        if (delay > 0) {
            if (mHandler == null) {
                // new Handler() binds to the calling thread's Looper, so the first delayed show
                // must come from a thread that has one, such as the main thread.
                mHandler = new Handler();
            }
            // Repeated calls queue several shows on the same handler; dismiss and release remove
            // them all.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialog.show();
                    mLoadingView.start();
                }
            }, delay);
        }
    }

    public void dismiss() {

        if (mHandler != null) {
            // Clearing every pending callback keeps a delayed show from reopening the dialog after
            // dismissal.
            mHandler.removeCallbacksAndMessages(null);
        }
        mLoadingView.stop();
        mDialog.dismiss();
    }


    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // Unlike dismiss, this stops and closes only while showing. The null check lets release be
        // called a second time without failing.
        if (mDialog != null && mDialog.isShowing()) {
            mLoadingView.stop();
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
