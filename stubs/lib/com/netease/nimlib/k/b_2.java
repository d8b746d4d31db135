// Stand-in for the NetEase IM SDK internal logger (named b_2 where HandlerRegistrar uses it).
package com.netease.nimlib.k;

import android.util.Log;

public class b_2 {
    public static void A(String message) {
        Log.i("NIM", message);
    }
}
