// Stand-in for a NetEase IM SDK internal type that HandlerRegistrar names: a response handler.
package com.netease.nimlib.d.b.h;

public class b extends com.netease.nimlib.d.b.a_2 {
}
