/*
 * Wraps a PopupWindow around a content view supplied by the subclass and runs optional enter and
 * exit animations on a child view the subclass picks. The constructor asks for the content view.
 * initView then builds the window and queries the animation and tap-to-dismiss views, so it must
 * run before any show, dismiss or state call. Showing anchors the window and lazily caches show
 * animations from overridable hooks. dismiss does the same for exit hooks and closes the window
 * when the exit animation ends, or at once if there is none. A view Animation always takes
 * precedence over an Animator.
 */
package com.lornelio.malt.biz.share;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

abstract public class BasePopupView {

    private static final String TAG = "BasePopupView";

    /**
     * The activity hosting the popup, used to inflate layouts and to find anchor views by id.
     */
    protected Activity mContext;
    protected PopupWindow mPopupWindow;
    protected View mDismissView;
    protected View mAnimationView;
    protected View mPopupView;

    /**
     * Animations are fetched from the hooks on first use and then reused; a hook that returns null
     * is asked again on the next call.
     */
    protected Animation curAnimation;
    protected Animator curAnimator;
    protected Animation curExitAnimation;
    protected Animator curExitAnimator;

    /**
     * mContext is set before getPopupView so a subclass can inflate with it. getPopupView runs
     * before the subclass constructor body, so subclass fields still hold default values there. It
     * must not return null, since setFocusableInTouchMode is called on the result at once. This
     * constructor leaves mPopupWindow null until the subclass calls initView.
     */
    public BasePopupView(Activity context) {
        mContext = context;
        mPopupView = getPopupView();
        mPopupView.setFocusableInTouchMode(true);
    }

    /**
     * Builds the window right away at the given size, e.g. MATCH_PARENT by WRAP_CONTENT.
     */
    public BasePopupView(Activity context, int width, int height) {
        mContext = context;
        mPopupView = getPopupView();
        mPopupView.setFocusableInTouchMode(true);
        initView(width, height);
    }

    /**
     * Creates the window around mPopupView and wires up the views the hooks return. Calling it
     * again replaces the window and reattaches the listeners.
     */
    public void initView(int width, int height) {
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        //back press dismiss
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Focusable lets the popup take key events such as back. Outside-touchable together with
        // the background lets taps outside the popup close it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // The default style 0 means no window animation, leaving motion to the view-level hooks.
        mPopupWindow.setAnimationStyle(getAnimationStyle());

        mAnimationView = getAnimationView();
        mDismissView = getClickToDismissView();
        if (mDismissView != null) {
            mDismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // A no-op listener makes the animation view clickable, so taps on it are consumed
            // there and do not reach an enclosing dismiss view.
            if (mAnimationView != null) {
                mAnimationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // do nothing
                    }
                });
            }
        }
    }

    /**
     * Unlike the showPopupWindow paths, this uses only show animations that are already cached and
     * never calls the hooks, so nothing animates until onShowAnimation has run once. Exceptions,
     * including a null window, are logged and swallowed.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            mPopupWindow.showAtLocation(parent, gravity, x, y);

            if (curAnimation != null && mAnimationView != null) {
                mAnimationView.clearAnimation();
                mAnimationView.startAnimation(curAnimation);
            }

            if (curAnimation == null && curAnimator != null && mAnimationView != null){
                curAnimator.start();
            }
        } catch (Exception e) {
            Log.e(TAG, "show error");
            e.printStackTrace();
        }
    }

    public void showPopupWindow() {
        try {
            tryToShowPopup(0, null);
        } catch (Exception e) {
            Log.e(TAG, "show error");
            e.printStackTrace();
        }
    }

    public void showPopupWindow(int viewResId) {
        try {
            tryToShowPopup(viewResId, null);
        } catch (Exception e) {
            Log.e(TAG, "show error");
            e.printStackTrace();
        }
    }

    public void showPopupWindow(View v) {
        try {
            tryToShowPopup(0, v);
        } catch (Exception e) {
            Log.e(TAG, "show error");
            e.printStackTrace();
        }
    }

    private void tryToShowPopup(int viewResId, View parent) throws Exception {
        // Anchor choice: the given view, else the activity view with viewResId, else the
        // activity's content root. The public callers pass at most one of the two; if both were
        // set nothing would be shown, though the show animation would still run.
        if (viewResId == 0 && parent != null) {
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
        if (viewResId != 0 && parent == null) {
            mPopupWindow.showAtLocation((View) mContext.findViewById(viewResId), Gravity.CENTER, 0, 0);
        }
        if (viewResId == 0 && parent == null) {
            mPopupWindow.showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        }
        onShowAnimation();
    }

    protected abstract View getAnimationView();

    protected abstract View getPopupView();

    protected abstract View getClickToDismissView();

    /**
     * Inflates with no parent, so the root's layout params are not applied. An id of 0 yields
     * null.
     */
    public View getPopupViewById(int resId) {
        if (resId != 0) {
            return LayoutInflater.from(mContext).inflate(resId, null);
        }
        return null;
    }

    /**
     * Toggles the background drawable that initView sets for back-press dismissal.
     */
    public void setBackPressEnable(boolean enable) {
        if (enable) {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            mPopupWindow.setBackgroundDrawable(null);
        }
    }

    public boolean isShowing(){
        return mPopupWindow.isShowing();
    }

    /**
     * An exit Animation wins over an exit Animator, and either one closes the window from its end
     * listener. With neither, the window closes at once. An exit Animation needs a non-null
     * mAnimationView; otherwise the exception is logged and the window stays open.
     */
    public void dismiss() {

        if (curExitAnimation == null) {
            curExitAnimation = getExitAnimation();
        }

        if (curExitAnimator == null) {
            curExitAnimator = getExitAnimator();
        }

        try {
            if (curExitAnimation != null) {
                // setAnimationListener replaces any earlier listener, so repeated dismiss calls do
                // not stack listeners.
                curExitAnimation.setAnimationListener(mAnimationListener);
                mAnimationView.clearAnimation();
                mAnimationView.startAnimation(curExitAnimation);

            }else if (curExitAnimator != null){
                // Removing before adding keeps a reused cached animator from holding the listener
                // twice and so calling dismiss twice.
                curExitAnimator.removeListener(mAnimatorListener);
                curExitAnimator.addListener(mAnimatorListener);
                curExitAnimator.start();
            } else {
                mPopupWindow.dismiss();
            }
        } catch (Exception e) {
            Log.d(TAG, "dismiss error");
        }

    }

    /**
     * Shared across dismiss calls. A cancelled Animator also reaches onAnimationEnd, so the window
     * still closes.
     */
    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mPopupWindow.dismiss();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mPopupWindow.dismiss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Calls each show hook only while its cached value is null. It then starts the Animation on
     * the animation view, or the Animator when no Animation is supplied.
     */
    protected void onShowAnimation() {

        if (curAnimation == null) {
            curAnimation = getShowAnimation();
        }

        if (curAnimator == null) {
            curAnimator = getShowAnimator();
        }

        if (curAnimation != null && mAnimationView != null) {
            mAnimationView.clearAnimation();
            mAnimationView.startAnimation(curAnimation);
        }

        if (curAnimation == null && curAnimator != null && mAnimationView != null) {
            curAnimator.start();
        }

    }

    /**
     * The hooks default to null, meaning no animation. They are read lazily, so an override may
     * use views set up in initView.
     */
    public Animation getShowAnimation() {
        return null;
    }

    public Animator getShowAnimator() {
        return null;
    }

    public Animation getExitAnimation() {
        return null;
    }

    public Animator getExitAnimator() {
        return null;
    }

    public int getAnimationStyle() {
        return 0;
    }

    /**
     * 带动画集合，从底部出现
     *
     * @return
     */
    protected AnimatorSet getDefaultSlideFromBottomAnimationSet() {
        // Slides up from 480 px below into place over 200 ms while fading from 0.4 up to 1.0 over
        // 375 ms. The set stays empty if mAnimationView is null, so call it after initView.
        AnimatorSet animatorSet = new AnimatorSet();
        if (mAnimationView != null) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mAnimationView, "translationY", 480, 0).setDuration(200);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mAnimationView, "alpha", 0.4f, 1.0f)
                    .setDuration(375);
            animatorSet.playTogether(animator1, animator2);
        }
        // Returned unstarted, so a subclass can hand it back from getShowAnimator and let
        // onShowAnimation start it.
        return animatorSet;
    }

    /**
     * 带动画集合，从顶部进入
     *
     * @return
     */
    protected AnimatorSet getDefaultSlideFromTopAnimationSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        if (mAnimationView != null) {
            // The same motion from the other side: from 480 px above into place, fading from 0.4 up
            // to 1.0.
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(mAnimationView, "translationY", -480, 0).setDuration(200);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mAnimationView, "alpha", 0.4f, 1.0f).setDuration(375);
            animatorSet.playTogether(slideIn, alpha);
        }
        return animatorSet;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * Replaces only the window reference. The focus, outside-touch and background settings made by
     * initView are not applied to the replacement.
     */
    public void setPopupWindow(PopupWindow mPopupWindow) {
        this.mPopupWindow = mPopupWindow;
    }

}
