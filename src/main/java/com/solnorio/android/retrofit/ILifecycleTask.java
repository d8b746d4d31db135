package com.solnorio.android.retrofit;

/**
 * Work for WeRxSchedulers.doTask: onTask runs in the background, then onDone or onError on the main
 * thread.
 */
public interface ILifecycleTask {

    void onTask() throws Exception;

    void onDone();

    void onError(Throwable throwable);
}
