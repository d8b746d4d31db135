/*
 * Queues three tasks with MaltDataIntentService.startTask and then runs the service once. It
 * checks that a single handled intent executes them in queue order and reruns a failed task up to
 * the task's count. The first task succeeds on its second run, so it logs a1 and a2 and stops
 * before its limit of 3. The second fails every time and logs b twice for its count of 2. The
 * third, built with the default constructor, succeeds at once.
 */
package com.lornelio.malt.teacher.tv.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaltDataIntentServiceTest {

    @Test
    public void queuedTasksRunInOrderWithRetries() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> log = new ArrayList<>();
        MaltDataIntentService.startTask(app, new BaseTask(3) {
            int n;

            @Override
            public boolean run() {
                log.add("a" + ++n);
                return n == 2;
            }
        });
        MaltDataIntentService.startTask(app, new BaseTask(2) {
            @Override
            public boolean run() {
                log.add("b");
                return false;
            }
        });
        MaltDataIntentService.startTask(app, new BaseTask() {
            @Override
            public boolean run() {
                log.add("c");
                return true;
            }
        });

        Intent started = shadowOf(app).getNextStartedService();
        // Resolving the intent through the package manager fails unless the manifest declares the
        // service.
        assertNotNull("service declared", app.getPackageManager().resolveService(started, 0));
        Robolectric.buildIntentService(MaltDataIntentService.class, started).create().handleIntent().destroy();

        assertEquals(Arrays.asList("a1", "a2", "b", "b", "c"), log);
    }
}
