/*
 * Gives activities a shared base: onCreate runs the theme hook, then the subclass's init, then
 * sets the action bar's up arrow and title from overridable getters. One DelayDialog in
 * mProgressDialog is reused by every showLoading and showProgressDialog overload until a dismiss,
 * a failed show or ON_PAUSE drops it, after which the next show builds a fresh one. A lazily
 * inflated empty-content view switches between empty and network-error states, and its refresh
 * button leads to the subclass's onRetryLoad. Helpers also read typed intent extras, toggle the
 * soft keyboard and set a device-specific status bar flag by reflection.
 */
package com.solnorio.android.support.library;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lorrivex.sunflower.view.dialogs.DelayDialog;
import com.solnorio.android.lifecycle.BaseWeLifecycleActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseWeActivity extends BaseWeLifecycleActivity {

    /**
     * Built on the first getDefaultEmptyView call and reused afterwards; until then setEmptyView
     * and setNetErrorView change nothing and return null.
     */
    private View mDefaultView;
    /**
     * The single dialog shared by every show and dismiss helper; null means the next show creates
     * a new one.
     */
    protected DelayDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so a subclass can set its theme before the window is set up.
        initAppTheme();
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // Checked only after init, so an action bar installed by the subclass during init also
        // gets the up arrow and title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnabled());
            setTitle(getToolbarTitle());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back key and the event is consumed.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty by default; override it to apply a theme.
     */
    protected void initAppTheme() {
    }

    protected void dismissProgressDialog() {
        // Any error thrown by dismiss is ignored.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {

        } finally {
            // Cleared in every case, so a dialog that failed to dismiss is never reused.
            mProgressDialog = null;
        }
    }


    protected void showProgressDialog() {

        // Nothing is shown once the activity is finishing.
        if (!isFinishing()) {
            try {
                // An existing dialog is reused as is, so it keeps the settings it was built with.
                if (mProgressDialog == null) {
                    mProgressDialog = new DelayDialog(this);
                }
                mProgressDialog.show();
            } catch (Exception e) {
                // Dropping the dialog after a failed show makes the next call build a fresh one.
                mProgressDialog = null;
            }
        }
    }

    protected void showProgressDialog(String message) {

        if (!isFinishing()) {
            try {
                if (mProgressDialog == null) {
                    mProgressDialog = new DelayDialog(this);
                }
                mProgressDialog.show(message);
            } catch (Exception e) {
                mProgressDialog = null;
            }
        }
    }

    /**
     * cancelable only takes effect when this call creates the dialog; if one already exists, the
     * argument has no effect.
     */
    protected void showProgressDialog(boolean cancelable) {

        if (!isFinishing()) {
            try {
                if (mProgressDialog == null) {
                    mProgressDialog = new DelayDialog(this, cancelable);
                }

                mProgressDialog.show();
            } catch (Exception e) {
                mProgressDialog = null;
            }
        }
    }

    protected void showProgressDialog(long delay) {

        if (!isFinishing()) {
            try {
                if (mProgressDialog == null) {
                    mProgressDialog = new DelayDialog(this);
                }

                mProgressDialog.show(delay);
            } catch (Exception e) {
                mProgressDialog = null;
            }
        }
    }

    protected void showProgressDialog(boolean cancelable, long delay) {

        if (!isFinishing()) {
            try {
                if (mProgressDialog == null) {
                    mProgressDialog = new DelayDialog(this, cancelable);
                }

                mProgressDialog.show(delay);
            } catch (Exception e) {
                mProgressDialog = null;
            }
        }
    }

    /**
     * Missing keys give false for Boolean and -1 for the number types, so a stored -1 looks the
     * same as an absent key. A missing or empty String gives null, and so does any exception. Each
     * check matches t's own class, so a supertype such as Serializable reads the stored object.
     */
    public <T> T getExtraValue(Class<T> t, String key) {

        Intent intent = getIntent();
        if (intent != null) {
            try {
                if (Boolean.class.isAssignableFrom(t)) {
                    return (T) Boolean.valueOf(intent.getBooleanExtra(key, false));
                } else if (Integer.class.isAssignableFrom(t)) {
                    return (T) Integer.valueOf(intent.getIntExtra(key, -1));
                } else if (Long.class.isAssignableFrom(t)) {
                    return (T) Long.valueOf(intent.getLongExtra(key, -1));
                } else if (Float.class.isAssignableFrom(t)) {
                    return (T) Float.valueOf(intent.getFloatExtra(key, -1));
                } else if (Double.class.isAssignableFrom(t)) {
                    return (T) Double.valueOf(intent.getDoubleExtra(key, -1));
                } else if (String.class.isAssignableFrom(t)) {
                    if (!TextUtils.isEmpty(intent.getStringExtra(key))) {
                        return (T) String.valueOf(intent.getStringExtra(key));
                    }

                    return null;
                } else if (Parcelable.class.isAssignableFrom(t)) {
                    return intent.getParcelableExtra(key);
                } else {
                    return (T) intent.getSerializableExtra(key);
                }
            } catch (Exception e) {

            }
        }

        return null;
    }


    /**
     * Returns true only if every reflective step succeeds; on a framework that lacks the named
     * window class, Class.forName throws and the result is false.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkMode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();

        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
            return true;

        } catch (Exception e) {
        }
        return false;
    }

    public void hideSoftInput() {

        if (!isFinishing()) {
            // peekDecorView returns null before the decor view exists, and then there is no window
            // token to hide the keyboard from, so nothing happens.
            View focusView = getWindow().peekDecorView();
            if (focusView != null) {
                InputMethodManager ipmgr = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (ipmgr != null) {
                    ipmgr.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }
            }
        }
    }

    public void showSoftInput(View view) {

        if (!isFinishing()) {
            InputMethodManager ipmgr = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (ipmgr != null) {
                // With SHOW_FORCED the keyboard stays up until it is explicitly hidden, for
                // example by hideSoftInput.
                ipmgr.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }
    }


    public void dismissLoading() {
        dismissProgressDialog();
    }

    /**
     * The finishing check is repeated inside showProgressDialog, so both entry points do nothing
     * once the activity is finishing.
     */
    public void showLoading() {
        if (!isFinishing()) {
            showProgressDialog();
        }
    }

    public void showLoading(String message) {
        if (!isFinishing()) {
            showProgressDialog(message);
        }
    }

    public void showLoading(long delay) {
        if (!isFinishing()) {
            showProgressDialog(delay);
        }
    }

    public void showLoading(boolean cancelable, long delay) {
        if (!isFinishing()) {
            showProgressDialog(cancelable, delay);
        }
    }

    public void showLoading(boolean cancelable) {
        if (!isFinishing()) {
            showProgressDialog(cancelable);
        }
    }

    /**
     * Read once in onCreate, after init, and applied only when a support action bar exists.
     */
    public abstract String getToolbarTitle();

    /**
     * 设置toolbar左侧返回键Enable状态
     *
     * @return 默认返回True
     */
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    public View getDefaultEmptyView() {
        if (mDefaultView == null) {
            // Inflated without a parent, so the caller attaches it to its own container.
            mDefaultView = LayoutInflater.from(this).inflate(R.layout.no_content_layout, null, false);
        }
        return mDefaultView;
    }

    public View setEmptyView() {
        if (mDefaultView != null) {
            // Both the tip text and the refresh button are hidden for the plain empty state.
            mDefaultView.findViewById(R.id.tv_tips).setVisibility(View.GONE);
            mDefaultView.findViewById(R.id.tv_refresh).setVisibility(View.GONE);
        }
        return mDefaultView;
    }

    public View setNetErrorView() {
        if (mDefaultView != null) {
            // The overridable empty-content hook runs first, so whatever it changes on the tip and
            // refresh views is then overwritten below.
            onEmptyContent();
            TextView tvTips = mDefaultView.findViewById(R.id.tv_tips);
            tvTips.setText(R.string.net_error);
            tvTips.setVisibility(View.VISIBLE);
            TextView tvFresh = mDefaultView.findViewById(R.id.tv_refresh);
            tvFresh.setVisibility(View.VISIBLE);
            // Each call installs a new listener in place of the previous one, so taps always reach
            // onNetErrorRefresh.
            tvFresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNetErrorRefresh();
                }
            });
        }

        return mDefaultView;
    }

    /**
     * Override to customise the empty state; setNetErrorView also calls this before showing its
     * error.
     */
    public void onEmptyContent() {
        setEmptyView();
    }

    public void onNetErrorRefresh() {
        onRetryLoad();
    }

    /**
     * Called from onCreate after super.onCreate and before the action bar is configured.
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * Reached through onNetErrorRefresh when the error view's refresh button is tapped.
     */
    public abstract void onRetryLoad();

    /**
     * Invoked on ON_PAUSE through the lifecycle annotation. The released dialog is dropped, so a
     * later show builds a new DelayDialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void releaseProgressDialogOnPause() {
        if (mProgressDialog != null) {
            mProgressDialog.release();
            mProgressDialog = null;
        }
    }
}
