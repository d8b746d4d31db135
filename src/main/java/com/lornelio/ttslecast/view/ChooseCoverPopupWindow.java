/*
 * Shows a popup with choose, clear and cancel actions over a background layer, sliding the panel
 * in with popup_up and out with popup_selector_out. Choose and clear forward to the
 * ChooseCoverCallBack and then dismiss, while background and cancel taps only dismiss. The
 * overridden dismiss() plays the exit animation on the panel first and closes the window through
 * the base class once that animation ends.
 */
package com.lornelio.ttslecast.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lornelio.ttslecast.R;

public class ChooseCoverPopupWindow extends BasePopupWindow {

    private LinearLayout windowLayout;
    private FrameLayout backGroundLayout;
    private ChooseCoverCallBack callBack;

    public ChooseCoverPopupWindow(Context context, View rootView, ChooseCoverCallBack callBack) {
        super(context, rootView);
        this.callBack = callBack;

        // findView must run first because it assigns windowLayout, which initAnim animates; the
        // reverse order would throw a NullPointerException.
        findView();
        initAnim();
    }

    /**
     * Plays the same entry animation as the constructor, so callers can replay it when the popup
     * is shown again.
     */
    public void startAnim() {
        Animation showAnimation = AnimationUtils.loadAnimation(context,
                R.anim.popup_up);
        windowLayout.startAnimation(showAnimation);
    }

    private void findView() {
        backGroundLayout = mRootView.findViewById(R.id.root);
        windowLayout = mRootView.findViewById(R.id.window);
        backGroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRootView.findViewById(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback the choose and clear rows do nothing, not even dismiss, so
                // only the background and cancel close the popup then.
                if(callBack!=null) {
                    callBack.choose();
                    dismiss();
                }
            }
        });
        mRootView.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callBack!=null) {
                    callBack.clear();
                    dismiss();
                }
            }
        });
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initAnim() {
        Animation showAnimation = AnimationUtils.loadAnimation(context,
                R.anim.popup_up);
        windowLayout.startAnimation(showAnimation);
    }

    @Override
    public void dismiss() {
        Animation out = AnimationUtils.loadAnimation(context, R.anim.popup_selector_out);
        windowLayout.startAnimation(out);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The base class's dismiss closes the window; calling this override here instead
                // would start the exit animation again rather than close.
                ChooseCoverPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
   }


    /**
     * Each action is called before the popup starts its exit animation.
     */
    public interface ChooseCoverCallBack{
        void choose();
        void clear();
    }

}
