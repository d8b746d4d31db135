// Stand-in for the NetEase IM SDK internal plugin registry: a().b() is the map of response types to
// the handlers that plugins add (empty until a plugin puts one).
package com.netease.nimlib.plugin;

import com.netease.nimlib.d.b.a_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b {
    private static final b INSTANCE = new b();
    private final Map<Class, a_2> handlers = new ConcurrentHashMap<>();

    public static b a() {
        return INSTANCE;
    }

    public Map<Class, a_2> b() {
        return handlers;
    }
}
