/*
 * Checks that XCallbackListener.call passes its varargs to callback unchanged and in order.
 */
package com.github.zalbevik.citypicker.library.widget;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class XCallbackListenerTest {
    @Test
    public void callHandsItsArgumentsToCallback() {
        // A one-slot array lets the anonymous subclass hand its arguments back to the test.
        final Object[][] got = new Object[1][];
        new XCallbackListener() {
            @Override
            protected void callback(Object... objs) {
                got[0] = objs;
            }
        }.call("city", 3);
        assertArrayEquals(new Object[]{"city", 3}, got[0]);
    }
}
