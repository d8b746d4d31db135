// Stand-in for a NetEase IM SDK internal type that HandlerRegistrar names: a response type, used as a registry key.
package com.netease.nimlib.d.d.h;

public class q {
}
