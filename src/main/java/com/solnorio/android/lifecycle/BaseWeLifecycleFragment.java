package com.solnorio.android.lifecycle;

import android.support.v4.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the work handed to onLifecycle and disposes it when the fragment's view is destroyed.
 */
public abstract class BaseWeLifecycleFragment extends Fragment {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void onLifecycle(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        mDisposables.clear();
        super.onDestroyView();
    }
}
