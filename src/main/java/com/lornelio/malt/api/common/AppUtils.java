/*
 * Holds app-wide settings in a single enum instance. init stores the Application and the TV flag,
 * and records whether the given package name matches PACKAGE_NAME_C. The static getters read these
 * back and return null or false until init has run, so init must come first.
 */
package com.lornelio.malt.api.common;

import android.app.Application;
import android.content.Context;

public enum AppUtils {

    INSTANCE;

    private static final String AppUtils = "AppSdk";
    private Application mApp;
    public static final String PACKAGE_NAME_C = "com.lornelio.malt";
    private boolean mIsMalt4C;
    private boolean mIsTv;

    /**
     * @param app Application Context
     * @param isTv true 电视, false 手机
     */
    public static void init(Application app, String packageName, boolean isTv) {
        INSTANCE.mIsTv = isTv;
        INSTANCE.mApp = app;
        // The match is exact and case-sensitive, and equals is called on the constant, so a null
        // packageName gives false rather than throwing.
        INSTANCE.mIsMalt4C = PACKAGE_NAME_C.equals(packageName);
    }

    public static Context getAppContext() {
        return INSTANCE.mApp;
    }

    public static boolean isTv() {
        return INSTANCE.mIsTv;
    }

    public static String getAppType() {
        // Derived only from the TV flag, so before init this reports PHONE.
        return isTv() ? "TV" : "PHONE";
    }

    public static boolean isMalt4C() {
        return INSTANCE.mIsMalt4C;
    }
}
