package com.lornelio.malt.biz.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.impl.SyncApi;
import com.solnorio.android.retrofit.WeRetrofitUtils;

/**
 * App start-up steps shared by the apps: router logging before init, and the API services after.
 */
public class AppInit {

    public static boolean isTv;

    public static void beforeInit(boolean isDebug) {
        if (isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
    }

    public static void onInit(boolean isDebug) {
        SyncApi.iniSyncApiService(WeRetrofitUtils.getInstance().getRetrofit());
    }
}
