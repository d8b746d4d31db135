package com.solnorio.android.lifecycle;

import android.arch.lifecycle.LifecycleObserver;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the work handed to onLifecycle and disposes it when the activity is destroyed. The activity
 * observes its own lifecycle, so its @OnLifecycleEvent methods run.
 */
public abstract class BaseWeLifecycleActivity extends AppCompatActivity implements LifecycleObserver {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(this);
    }

    public void onLifecycle(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        mDisposables.dispose();
        super.onDestroy();
    }
}
