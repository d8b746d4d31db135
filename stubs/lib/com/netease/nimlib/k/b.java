// Stand-in for the NetEase IM SDK internal logger that HandlerRegistrar uses.
package com.netease.nimlib.k;

import android.util.Log;

public class b {
    public static void A(String message) {
        Log.i("NIM", message);
    }
}
