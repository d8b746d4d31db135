/*
 * Gives fragments the same helpers as the activity base: typed reads from the arguments bundle, a
 * reflective factory that attaches arguments, and a lazily inflated empty-content view with empty
 * and network-error states whose refresh button leads to onRetryLoad. Keyboard and loading calls
 * are forwarded to the host activity and run only when that host is a BaseWeActivity and the
 * fragment is added, so the progress dialog is the activity's single shared one. The status bar
 * helper changes the host window directly.
 */
package com.solnorio.android.support.library;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnorio.android.lifecycle.BaseWeLifecycleFragment;

public abstract class BaseWeFragment extends BaseWeLifecycleFragment {
    public static final String TAG = "BaseWeFragment";
    private View mDefaultView;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Uses the class's accessible no-argument constructor; if instantiation or access fails, the
     * stack trace is printed and null is returned. A null argument leaves the fragment without
     * arguments.
     */
    public static <T extends BaseWeFragment> T newInstance(Class<T> clazz, Bundle argument) {

        BaseWeFragment fragment = null;
        try {
            fragment = clazz.newInstance();
            fragment.setArguments(argument);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return (T) fragment;
    }

    public <T> T getArgumentByKey(String key) {

        Bundle bundle = getArguments();

        // Returns null when there are no arguments or the key is absent; the value is read as
        // Serializable and cast unchecked, so a type mismatch shows up as a ClassCastException
        // where the caller assigns it.
        if(bundle != null && bundle.containsKey(key)) {
            return (T) bundle.getSerializable(key);
        }

        return null;
    }


    /**
     * Same rules as the activity's getExtraValue, applied to the arguments bundle: missing numbers
     * read as -1, a missing Boolean as false, and an empty or missing String as null.
     */
    public <T> T getExtraValue(Class<T> t, String key) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                if (Boolean.class.isAssignableFrom(t)) {
                    return (T) Boolean.valueOf(bundle.getBoolean(key, false));
                } else if (Integer.class.isAssignableFrom(t)) {
                    return (T) Integer.valueOf(bundle.getInt(key, -1));
                } else if (Long.class.isAssignableFrom(t)) {
                    return (T) Long.valueOf(bundle.getLong(key, -1));
                } else if (Float.class.isAssignableFrom(t)) {
                    return (T) Float.valueOf(bundle.getFloat(key, -1));
                } else if (Double.class.isAssignableFrom(t)) {
                    return (T) Double.valueOf(bundle.getDouble(key, -1));
                } else if (String.class.isAssignableFrom(t)) {
                    if (!TextUtils.isEmpty(bundle.getString(key))) {
                        return (T) String.valueOf(bundle.getString(key));
                    }

                    return null;
                } else if (Parcelable.class.isAssignableFrom(t)) {
                    return bundle.getParcelable(key);
                } else {
                    return (T) bundle.getSerializable(key);
                }
            } catch (Exception e) {

            }
        }

        return null;
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 状态栏颜色
     */
    public void setStatusBarColor(int color) {
        // Does nothing below API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Needs the fragment to be attached, because getActivity supplies the window.
            Window window = getActivity().getWindow();
            // The system bar background flag is cleared only when the requested color and the
            // current navigation bar color are both black; any other color sets the flag, which
            // the window needs for setStatusBarColor to take effect.
            if (color == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);
        }
    }

    protected void hideSoftInput() {
        // Does nothing when the host is another activity type or the fragment is not added.
        if (getActivity() instanceof BaseWeActivity && isAdded()) {
            ((BaseWeActivity)getActivity()).hideSoftInput();
        }
    }
    protected void showSoftInput(View view) {
        if (getActivity() instanceof BaseWeActivity && isAdded()) {
            ((BaseWeActivity)getActivity()).showSoftInput(view);
        }
    }

    protected void dismissLoading(){
        if (getActivity() instanceof BaseWeActivity && isAdded()) {
            ((BaseWeActivity)getActivity()).dismissLoading();
        }
    }

    /**
     * Shows the host's single shared dialog, so dismissLoading from the activity or from any of
     * its fragments closes it.
     */
    protected void showLoading() {
        if (getActivity() instanceof BaseWeActivity && isAdded()) {
            ((BaseWeActivity)getActivity()).showLoading();
        }
    }

    protected void showLoading(long delay) {
        if (getActivity() instanceof BaseWeActivity && isAdded()) {
            ((BaseWeActivity)getActivity()).showLoading(delay);
        }
    }

    protected void showLoading(boolean cancelable, long delay) {
        if (getActivity() instanceof BaseWeActivity && isAdded()) {
            ((BaseWeActivity)getActivity()).showLoading(cancelable, delay);
        }
    }

    protected void showLoading(boolean cancelable) {
        if (getActivity() instanceof BaseWeActivity && isAdded()) {
            ((BaseWeActivity)getActivity()).showLoading(cancelable);
        }
    }
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    public View getDefaultEmptyView() {
        if(mDefaultView == null) {
            // Inflated with the host activity as context and no parent, then reused on later
            // calls.
            mDefaultView = LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout, null, false);
        }
        return mDefaultView;
    }

    public View setEmptyView() {
        if(mDefaultView != null) {
            // Here the tip stays visible; its text is not reset, so after setNetErrorView it still
            // shows the network error text.
            mDefaultView.findViewById(R.id.tv_tips).setVisibility(View.VISIBLE);
            mDefaultView.findViewById(R.id.tv_refresh).setVisibility(View.GONE);
        }
        return mDefaultView;
    }

    public View setNetErrorView() {
        if(mDefaultView != null) {
            // The overridable hook runs first; the settings below then replace what it changed.
            onEmptyContent();
            TextView tvTips =  mDefaultView.findViewById(R.id.tv_tips);
            tvTips.setText(R.string.net_error);
            tvTips.setVisibility(View.VISIBLE);
            TextView tvFresh = mDefaultView.findViewById(R.id.tv_refresh);
            tvFresh.setVisibility(View.VISIBLE);
            tvFresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNetErrorRefresh();
                }
            });
        }

        return mDefaultView;
    }

    public void onEmptyContent() {
        setEmptyView();
    }

    /**
     * Reached when the error view's refresh button is tapped.
     */
    public void onNetErrorRefresh() {
        onRetryLoad();
    }

    public abstract void onRetryLoad();
}
