// Stand-in for the NetEase IM SDK internal holder of its background executor (named e_2 where
// HandlerRegistrar uses it): a().b() is one worker thread that runs tasks in order.
package com.netease.nimlib.d;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nim-sdk");
        t.setDaemon(true);
        return t;
    });

    public static e_2 a() {
        return INSTANCE;
    }

    public Executor b() {
        return executor;
    }
}
