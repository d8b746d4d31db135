/*
 * Base activity whose final init first runs the subclass's onInit, then looks up an optional
 * toolbar, installs it as the action bar, sets its title, and finally calls onCreateAfter. It also
 * reports resume and pause to the analytics agent and hides the loading dialog on stop. Server
 * error messages are shown as toasts. When isHomeExit returns true, it requires a double back
 * press to exit.
 */
package com.solnorio.android.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.solnorio.android.common.WeLog;
import com.solnorio.android.common.WeToast;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.user.library.R;
import com.umeng.analytics.MobclickAgent;

public abstract class EnjoyTabActivity extends BaseWeActivity {

    public static final String TAG = "BaseEnjoyActivity";

    protected Toolbar mToolbar;

    /**
     * Millisecond timestamps of back presses, used only when isHomeExit is true.
     */
    private long lastBackTime = 0;
    private long currentBackTime = 0;

    /**
     * A home screen overrides this to return true, which makes leaving require a second back press
     * within 2 seconds.
     */
    protected boolean isHomeExit() {
        return false;
    }

    public abstract void onInit(Bundle savedInstanceState);

    public void onCreateAfter() {

    }

    @Override
    public final void init(Bundle savedInstanceState) {
        // onInit runs first so that the layout it sets is in place for the toolbar lookup below;
        // with no child_toolbar view, the toolbar steps are skipped.
        onInit(savedInstanceState);

        mToolbar = findViewById(R.id.child_toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            setToolbarTitle(getToolbarTitle());
        }

        onCreateAfter();
    }

    public abstract String getPageName();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);        //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initAppTheme() {
        setMiuiStatusBarDarkMode(this, false);
    }

    /**
     * Null or empty text leaves the current title unchanged.
     */
    public void setToolbarTitle(CharSequence text) {
        if (mToolbar != null && !TextUtils.isEmpty(text)) {
            mToolbar.setTitle(text);
        }
    }

    public void setToolbarTitle(@StringRes int resValue) {
        if (mToolbar != null) {
            mToolbar.setTitle(resValue);
        }
    }

    @Override
    public void onRetryLoad() {
    }

    public void setStatusBarColor(@ColorRes int colorResId) {
        // Below Lollipop the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            int color = getResources().getColor(colorResId);

            // For example, a black status bar together with a black navigation bar clears the flag
            // for drawing system bar backgrounds; any other pair sets it.
            if (color == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }

            window.setStatusBarColor(color);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog whenever the activity stops.
        dismissLoading();
    }

    public void showErrorMessage(final CommonResponse response) {
        if (response != null) {
            if (TextUtils.isEmpty(response.msgInfo)) {
                WeToast.show(this, R.string.rsp_failure);
            } else {
                WeToast.show(this, response.msgInfo);
            }
        } else {
            WeLog.d("response is null");
        }
    }

    public void showErrorMessage(final CommonResult<?> result) {
        if (result != null) {
            if (TextUtils.isEmpty(result.msgInfo)) {
                WeToast.show(this, R.string.rsp_failure);
            } else {
                WeToast.show(this, result.msgInfo);
            }
        } else {
            WeLog.d("response is null");
        }
    }

    private void onExit() {
        // Calls the superclass's onBackPressed directly to leave the screen.
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isHomeExit()) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                currentBackTime = System.currentTimeMillis();

                // For example, presses at 10,000 and 11,500 ms are 1,500 ms apart, so the second
                // press exits; a press 2,500 ms after the last one only shows the hint and
                // restarts the window.
                if (currentBackTime - lastBackTime > 2000) {
                    WeToast.show(this, getString(R.string.please_double_back_to_exit), Toast.LENGTH_SHORT);
                    lastBackTime = currentBackTime;
                } else {
                    onExit();
                }

                // The back key is consumed in both cases, so the default handling does not also
                // run.
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
