/*
 * Checks the map of handlers that HandlerRegistrar exposes. A handler put into the plugin map
 * beforehand must appear in it, alongside the registrar's own entries. The test calls a() on the
 * shared instance, then waits up to ten seconds for a task queued on the executor to run before it
 * reads handlers().
 */
package com.netease.nimlib.d.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HandlerRegistrarTest {
    /**
     * An empty class used only as a map key, so the plugin entry cannot clash with any other key.
     */
    static class PluginResponse {
    }

    @Test
    public void registersEveryResponseHandlerAndThePluginOnes() throws Exception {
        a_2 plugin = new a_2();
        com.netease.nimlib.plugin.b.a().b().put(PluginResponse.class, plugin);
        HandlerRegistrar registrar = HandlerRegistrar.Holder.INSTANCE;
        registrar.a();
        CountDownLatch done = new CountDownLatch(1);
        // The latch is counted down from a task on that executor; await returns false, and the
        // assertion fails, if that does not happen within ten seconds.
        com.netease.nimlib.d.e.a().b().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        Map<Class, a_2> handlers = registrar.handlers();
        // The count covers every key, including the plugin entry and keys mapped to null, as the
        // containsKey and assertNull pair below shows for one key.
        assertEquals(79, handlers.size());
        assertSame(plugin, handlers.get(PluginResponse.class));
        assertTrue(handlers.containsKey(com.netease.nimlib.d.d.h.a.class));
        assertNull(handlers.get(com.netease.nimlib.d.d.h.a.class));
        assertTrue(handlers.get(com.netease.nimlib.o.a.c.b.class) instanceof com.netease.nimlib.o.a.a.b);
        // Two distinct keys must map to the very same handler instance.
        assertSame(handlers.get(com.netease.nimlib.d.d.a.c.class), handlers.get(com.netease.nimlib.d.d.a.e.class));
        assertTrue(handlers.get(com.netease.nimlib.d.d.c.c.class) instanceof com.netease.nimlib.d.b.c.c);
    }
}
