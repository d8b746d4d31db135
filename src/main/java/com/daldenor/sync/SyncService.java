/*
 * Android service that runs SyncManager's reconnect loop on one background thread. Each start
 * command interrupts any running loop and submits a new one. onDestroy interrupts the thread and
 * shuts the manager down, which closes the channel.
 */
package com.daldenor.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SyncService extends Service {

    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private SyncManager syncManager = SyncManager.getInstance();
    private Future<?> mConnectFuture;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (mConnectFuture != null) {
                mConnectFuture.cancel(true);
            }
            // With a single-thread executor, the new loop starts only after the cancelled one
            // returns, so two loops never run at once.
            mConnectFuture = executorService.submit(new ConnectRunnable());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The interrupt ends connect()'s waits; shutdown() closes the channel and its event loop
        // group.
        executorService.shutdownNow();
        syncManager.shutdown();
        stopSelf();
        super.onDestroy();
    }

    public class ConnectRunnable implements Runnable {

        @Override
        public void run() {
            // connect() returns true after each lost connection; the interrupt of a cancel in
            // onStartCommand or of onDestroy ends the loop.
            while (!Thread.currentThread().isInterrupted() && syncManager.connect()) {
            }
        }
    }
}
