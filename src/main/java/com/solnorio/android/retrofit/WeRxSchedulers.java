/*
 * Supplies the thread switch for background work. io_main is meant for compose on a Flowable:
 * subscription work runs on the io scheduler and items arrive on the main thread. doTask runs an
 * ILifecycleTask's onTask the same way, then calls onDone or onError on the main thread.
 */
package com.solnorio.android.retrofit;

import org.reactivestreams.Publisher;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and deliver on the main thread.
 */
public class WeRxSchedulers {

    public static <T> FlowableTransformer<T, T> io_main() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * An exception thrown by onTask reaches onError instead of onDone. Disposing the returned
     * Disposable drops whichever callback has not yet run.
     */
    public static Disposable doTask(final ILifecycleTask task) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                task.onTask();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() {
                task.onDone();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                task.onError(throwable);
            }
        });
    }
}
