package com.solnorio.android.retrofit;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Hands each reply to onHandlerData and any failure, including an expired session, to
 * onHandlerError.
 */
public abstract class BaseWeSubscriber<T> extends DisposableSubscriber<T> {

    public abstract void onHandlerData(T data);

    public abstract void onHandlerError(Throwable e);

    @Override
    public void onNext(T t) {
        onHandlerData(t);
    }

    @Override
    public void onError(Throwable t) {
        onHandlerError(t);
    }

    @Override
    public void onComplete() {
    }
}
