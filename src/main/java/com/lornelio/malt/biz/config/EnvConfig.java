package com.lornelio.malt.biz.config;

import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.biz.R;

/**
 * Environment: the API token of the logged-in user, the app version, and the server addresses,
 * which come from the settings in res/values/env.xml.
 */
public class EnvConfig {

    public static String API_TOKEN;
    public static boolean isDebug;
    public static int versionCode;
    public static String versionName;
    public static String platform;

    public static void init(boolean debug, int code, String name, String os) {
        isDebug = debug;
        versionCode = code;
        versionName = name;
        platform = os;
    }

    public static String getApiToken() {
        return API_TOKEN;
    }

    public static String getBaseUrl() {
        return AppUtils.getAppContext().getString(R.string.env_api_base_url);
    }

    /**
     * The sync server's host name.
     */
    public static String syncUrl() {
        return AppUtils.getAppContext().getString(R.string.env_sync_host);
    }
}
