package com.solnorio.android.support.library;

/**
 * Fragment that does its work only while the user can see it: onVisibleFragment runs each time it
 * becomes visible (resumed, not hidden, and the current page of a pager), onInvisibleFragment each
 * time it stops being visible.
 */
public abstract class WeLazyFragment extends BaseWeFragment {

    private boolean mVisible;

    public abstract void onVisibleFragment();

    public abstract void onInvisibleFragment();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible(isResumed());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible(isResumed());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible(false);
    }

    private void updateVisible(boolean resumed) {
        boolean visible = resumed && getUserVisibleHint() && !isHidden();
        if (visible != mVisible) {
            mVisible = visible;
            if (visible) {
                onVisibleFragment();
            } else {
                onInvisibleFragment();
            }
        }
    }
}
