// Stand-in for the NetEase IM SDK internal registry base that HandlerRegistrar extends (named e_2
// there): a() registers, a(Class, a_2) keeps each pair, in order; a null handler is kept too.
package com.netease.nimlib.d.b;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class e_2 {
    private final Map<Class, a_2> handlers = Collections.synchronizedMap(new LinkedHashMap<Class, a_2>());

    protected void a() {
    }

    public void a(Class responseClass, a_2 handler) {
        handlers.put(responseClass, handler);
    }

    /** The pairs registered so far. */
    public Map<Class, a_2> handlers() {
        return handlers;
    }
}
