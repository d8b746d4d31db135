// Stand-in for the NetEase IM SDK internal base type of response handlers (named a_2 where
// HandlerRegistrar uses it). Handlers are only kept by the registry here; none is called.
package com.netease.nimlib.d.b;

public class a_2 {
}
