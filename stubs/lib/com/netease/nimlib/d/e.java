// Stand-in for the NetEase IM SDK internal holder of its background executor that
// HandlerRegistrar uses: a().b() is one worker thread that runs tasks in order.
package com.netease.nimlib.d;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class e {
    private static final e INSTANCE = new e();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nim-sdk");
        t.setDaemon(true);
        return t;
    });

    public static e a() {
        return INSTANCE;
    }

    public Executor b() {
        return executor;
    }
}
