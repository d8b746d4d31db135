/*
 * Sets up libraries, the stored user and the API token at startup, and keeps a static instance for
 * the static accessors. The stored DUserInfo is restored from WeUserManager, or an empty one is
 * created, and its token is copied into EnvConfig.API_TOKEN. Lifecycle callbacks count live
 * activities: the first creation starts MaltClientManager and the last destruction stops it. The
 * static user setters change only the in-memory user; saveUserInfo and onLogout also persist it.
 */
package com.lornelio.malt.teacher.tv.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.common.AppUtils;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.biz.app.AppInit;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfig;
import com.solnorio.android.common.WeConfigManager;
import com.solnorio.android.common.WeDisplays;
import com.solnorio.android.user.WeUserManager;
import com.umeng.commonsdk.UMConfigure;

import java.net.URI;
import java.net.URISyntaxException;

public class TvApp extends Application implements Application.ActivityLifecycleCallbacks {

    private DUserInfo mUserInfo;

    public boolean isDebug = false;

    /**
     * Set in onCreate; the static accessors throw NullPointerException if they are called before
     * that.
     */
    protected static TvApp sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        try {
            // If the string is not a valid URI, the error is only printed and OSS_ENDPOINT is left
            // as it was.
            AliyunOssUtils.OSS_ENDPOINT = new URI(getString(com.lornelio.malt.teacher.tv.R.string.env_oss_endpoint));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        WeDisplays.init(sInstance);
        WeConfigManager.init(sInstance);
        WeUserManager.init(sInstance);
        mUserInfo = WeUserManager.getUser(DUserInfo.class);
        if (mUserInfo == null) {
            mUserInfo = new DUserInfo();
        }
        // API calls then use the stored user's token; with a new empty DUserInfo this is whatever
        // token that object starts with.
        EnvConfig.API_TOKEN = mUserInfo.token;

        this.registerActivityLifecycleCallbacks(this);

        AliyunOssUtils.initOssClient(this, isDebug);

        // 更新EnvConfig的配置
        EnvConfig.init(isDebug, 100000, "1.0.0", "Android");
        AppUtils.init(this, "com.lornelio.malt.teacher.tv", true);
        AppInit.onInit(false);
        AppInit.isTv = true;
        AppInit.beforeInit(false);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        ARouter.init(this);
    }

    /**
     * Calls start again after login. The TokenProvider reads EnvConfig.getApiToken() each time
     * getToken is called, so it returns the token set at that moment.
     */
    public static void loginSuccessful() {
        //登录成功重启消息服务
        MaltClientManager.start();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so that classes in secondary dex files can be
        // loaded before onCreate runs.
        MultiDex.install(this);

        // 更新EnvConfig的配置
        EnvConfig.init(isDebug, 100000, "1.0.0", "Android");
        AppInit.beforeInit(false);

    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }


    private long lastPausedTime;
    private String lastPausedActivityName;
    private int lastPausedActivityHashCode;
    private long appStartTime;
    private long appStopTime;

    private int foregroundActivityCount = 0;

    private int appActivityCount = 0;

    private long appUseReduceTime = 0;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Counts creations minus destructions. Going from 0 to 1 starts the message client.
        if (appActivityCount == 0) {
            MaltClientManager.start();
        }
        this.appActivityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(final Activity activity) {
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.appActivityCount--;
        // With two activities, the count goes 2 to 1 without stopping; only 1 to 0 stops the
        // client.
        if (appActivityCount == 0) {
            MaltClientManager.stop();
        }
    }

    /**
     * Replaces the user in memory only; neither EnvConfig.API_TOKEN nor storage is updated.
     */
    public static DUserInfo setUserInfo(DUserInfo userInfo) {
        sInstance.mUserInfo = userInfo;
        return sInstance.mUserInfo;
    }

    public static void saveUserInfo(DUserInfo userInfo) {
        sInstance.mUserInfo = userInfo;
        WeUserManager.saveUser(userInfo);
    }

    /**
     * Resets to a new empty user, copies its token into EnvConfig and persists it, so the next
     * launch also starts logged out.
     */
    public static void onLogout() {
        sInstance.mUserInfo = new DUserInfo();
        EnvConfig.API_TOKEN = sInstance.mUserInfo.token;
        WeUserManager.saveUser(sInstance.mUserInfo);
    }

    public static DUserInfo getUserInfo() {
        return sInstance.mUserInfo;
    }

    /**
     * Builds a DUserInfo from the model in memory; it is not persisted.
     */
    public static DUserInfo setUserInfo(UserInfoMO userInfoMO) {
        sInstance.mUserInfo = new DUserInfo(userInfoMO);
        return sInstance.mUserInfo;
    }

}
