/*
 * Abstract base for activities that share a TitleToolbar, status bar coloring, analytics hooks,
 * error toasts and an optional press-back-twice-to-exit rule. init is final: it stores the
 * activity as context, runs the subclass's onInit, then installs toolbar_main as the support
 * action bar titled by getToolbarTitle. onResume and onPause report to MobclickAgent, and
 * onKeyDown asks isHomeExit whether back needs a second press.
 */
package com.solnorio.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatDelegate;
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
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.user.library.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 类描述：所有activity的basType
 */
public abstract class BaseEnjoyActivity extends BaseWeActivity {

    public static final String TAG = "BaseEnjoyActivity";

    static {
        // Runs once at class load, before any subclass instance exists, so vector drawables from
        // resources are enabled for every such activity.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected Context context;
    protected TitleToolbar mToolbar;

    /**
     * 页面名称
     */
    public abstract String getPageName();

    public abstract void onInit(Bundle savedInstanceState);

    @Override
    public final void init(Bundle savedInstanceState) {
        context = this;
        onInit(savedInstanceState);

        // Looked up after onInit, since only then has the subclass set its layout; a layout
        // without toolbar_main leaves mToolbar null and every title setter does nothing.
        mToolbar = findViewById(R.id.toolbar_main);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar.getToolbar());
            setToolbarTitle(getToolbarTitle());
        }

    }

    @Override
    protected void initAppTheme() {
        setMiuiStatusBarDarkMode(this, true);
    }

    protected boolean isHomeExit() {
        return false;
    }

    public void setToolbarTitle(CharSequence title) {
        if (mToolbar != null) {
            //设置为空的不处理
            if (TextUtils.isEmpty(title)) {
                return;
            }
            mToolbar.setTitle(title);
        }
    }

    /**
     * Needed to clear the title, because setToolbarTitle ignores empty text.
     */
    public void setEmptyToolbarTitle() {
        if (mToolbar != null) {
            mToolbar.setTitle("");
        }
    }

    public void setToolbarTitle(@StringRes int titleResId) {
        if (mToolbar != null) {
            mToolbar.setTitle(titleResId);
        }
    }
    public void setStatusBarColor(@ColorRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int color = getResources().getColor(id);
            // A black status bar with a black navigation bar clears
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, any other pair sets it, and the color is applied
            // either way; below Lollipop nothing happens.
            if (color == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);
        }
    }

    public void setStatusBarColorInt(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (color == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //友盟的真实统计方法
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();

        //友盟的真实统计方法
        MobclickAgent.onPause(this);
    }

    public void showErrorMessage(CommonResponse response) {
        if (response != null) {
            // A null response is only logged; an empty msgInfo falls back to the generic
            // rsp_failure string.
            if (TextUtils.isEmpty(response.msgInfo)) {
                WeToast.show(this, R.string.rsp_failure);
            } else {
                WeToast.show(this, response.msgInfo);
            }
        } else {
            WeLog.d("response is null");
        }
    }

    public void showErrorMessage(CommonResult<?> response) {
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

    /**
     * 发生错误之后重新加载数据
     */
    @Override
    public void onRetryLoad() {
        //默认的啥都不干
    }

    /**
     * 退出app调用
     */
    protected void onExit() {
        // The default exit performs the normal back action; subclasses can override it to leave
        // differently.
        super.onBackPressed();
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackTime = 0;
    private long currentBackTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //double check 退出APP
        if (isHomeExit() && keyCode == KeyEvent.KEYCODE_BACK) {
            currentBackTime = System.currentTimeMillis();
            // Example: presses at t=0 ms and t=1500 ms exit; at t=0 and t=2500 the second press
            // only shows the hint again and restarts the two-second window.
            if (currentBackTime - lastBackTime > 2 * 1000) {
                //返回键被第一次点击
                WeToast.show(this, getString(R.string.please_double_back_to_exit), Toast.LENGTH_SHORT);
                lastBackTime = currentBackTime;
                return true;
            } else {//两次按键小于2秒时，退出程序
                onExit();
                return true;
            }
        }
        // Other keys, or back when isHomeExit is false, get the platform handling.
        return super.onKeyDown(keyCode, event);
    }


}
