package com.lornelio.malt.teacher.tv.task;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class MaltDataIntentService extends IntentService {

    private static final String TAG = "TaskIntentService";

    /**
     * Shared FIFO queue. The service runs the head task and removes it only once that task is
     * done.
     */
    private static final List<BaseTask> sTasks = new Vector<BaseTask>();
    private static AtomicBoolean sIsRunning = new AtomicBoolean(false);

    public static void startTask(Context context, BaseTask task) {
        if (context == null || task == null) {
            return;
        }
        // The task is queued and the service started each time: a running loop picks the task up,
        // and a loop that has just ended runs again for the queued start.
        sTasks.add(task);
        context.startService(new Intent(context, MaltDataIntentService.class));
    }

    /**
     * Marks the service stopped and cancels only the head task. The loop then clears the rest of
     * the queue.
     */
    static void stopTask() {
        if (sIsRunning.getAndSet(false)) {
            BaseTask task = null;
            if (sTasks.size() > 0) {
                try {
                    task = sTasks.get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (task != null) {
                task.cancel();
            }
        }
    }

    public MaltDataIntentService() {
        super("TaskIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sIsRunning.set(true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        sIsRunning.set(true); // a start after stopTask runs again, onCreate or not
        while (true) {
            if (sTasks.size() <= 0) {
                break;
            }
            if (!sIsRunning.get()) {
                sTasks.clear();
                break;
            }
            BaseTask task = sTasks.get(0);
            if (task != null) {
                int times = task.getRetryTimes();
                // Calls run() up to the retry count and stops early on success. The task is
                // removed either way, so a task that keeps failing is dropped.
                for (int i = 0; i < times; i++) {
                    if (task.run()) {
                        break;
                    }
                }
                sTasks.remove(task);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sIsRunning.set(false);
    }

}
