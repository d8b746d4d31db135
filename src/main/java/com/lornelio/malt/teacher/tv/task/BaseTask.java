/*
 * Base class for tasks that holds a retry count and a cancel flag. The AtomicBoolean lets a cancel
 * from another thread be seen by isCancelled.
 */
package com.lornelio.malt.teacher.tv.task;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseTask implements ITask {

    private static int sMaxRetryTimes = 1;

    private int mRetryTimes = sMaxRetryTimes;
    private AtomicBoolean mGiveUp = new AtomicBoolean(false);

    public BaseTask() {
    }

    public BaseTask(int retryTimes) {
        if (retryTimes <= 0) {
            throw new IllegalStateException("retryTimes must > 0, but the value is " + retryTimes);
        }
        // Non-positive values are rejected above, so the max with 1 keeps the value, and 3 stays
        // 3.
        mRetryTimes = Math.max(retryTimes, sMaxRetryTimes);
    }

    @Override
    public void cancel() {
        mGiveUp.set(true);
    }

    @Override
    public boolean isCancelled() {
        return mGiveUp.get();
    }

    public int getRetryTimes() {
        return mRetryTimes;
    }

    /**
     * Unlike the constructor, this setter does no check, so zero is allowed here.
     */
    public void setRetryTimes(int retryTimes) {
        mRetryTimes = retryTimes;
    }
}
