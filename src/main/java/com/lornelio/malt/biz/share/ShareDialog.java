/*
 * Full-width popup that inflates R.layout.share_dialog and exposes four of its views as public
 * fields so callers can attach handlers. It slides the popup_anim panel in from the bottom and
 * back out with XML view animations. Callers show it with showFromBottom; dismiss runs the exit
 * animation and closes the window when it ends.
 */
package com.lornelio.malt.biz.share;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lornelio.malt.biz.R;

public class ShareDialog extends BasePopupView {

    public ViewGroup tvShareFriend;
    public ViewGroup tvShareDownload;
    public ViewGroup tvShareTimeLine;
    public TextView tvShareCancel;

    public ShareDialog(Activity context) {

        super(context);

        // initView must come after super: the one-argument base constructor leaves the window
        // unbuilt, and getAnimationView needs mPopupView, which now exists.
        initView(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        tvShareFriend = mPopupView.findViewById(R.id.tv_friend);
        tvShareTimeLine = mPopupView.findViewById(R.id.tv_time_line);

        tvShareDownload = mPopupView.findViewById(R.id.tv_download);
        tvShareCancel = mPopupView.findViewById(R.id.tv_cancel);
    }

    /**
     * There is no in-layout dismiss view, so the popup closes only through outside taps, the back
     * key or an explicit dismiss call.
     */
    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    protected View getAnimationView() {
        return mPopupView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View getPopupView() {
        return getPopupViewById(R.layout.share_dialog);
    }

    /**
     * Anchors at the bottom of the content root, then loads and caches from_bottom_in through
     * onShowAnimation.
     */
    public void showFromBottom() {
        mPopupWindow.showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        onShowAnimation();
    }

    @Override
    public Animation getShowAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.from_bottom_in);
    }

    @Override
    public Animation getExitAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.from_bottom_out);
    }
}
