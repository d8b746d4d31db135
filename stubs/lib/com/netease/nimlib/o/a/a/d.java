// Stand-in for a NetEase IM SDK internal type that HandlerRegistrar names: a response handler.
package com.netease.nimlib.o.a.a;

public class d extends com.netease.nimlib.d.b.a_2 {
    public d(boolean flag) {
    }
}
