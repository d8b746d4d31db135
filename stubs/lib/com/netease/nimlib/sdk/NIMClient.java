// Stand-in for the NetEase IM SDK entry NIMClient (the SDK can't be had here): getService hands out
// the in-process IM (InProcessIm) as the asked service.
package com.netease.nimlib.sdk;

public class NIMClient {
    public static <T> T getService(Class<T> service) {
        return service.cast(InProcessIm.get());
    }
}
