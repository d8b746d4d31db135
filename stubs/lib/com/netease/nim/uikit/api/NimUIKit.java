// Stand-in for the NetEase IM UI kit's NimUIKit: keeps the application context given to init.
package com.netease.nim.uikit.api;

import android.content.Context;

public class NimUIKit {
    private static Context context;

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
