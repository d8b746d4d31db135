/*
 * An Application subclass that keeps a static reference to itself and to the current user's
 * DUserInfo, reached through static accessors. onCreate initialises NimUIKit and the We* helpers,
 * and loads the saved user or an empty one. It then copies the user's token into
 * EnvConfig.API_TOKEN and sets HeadImageView avatar sizes from dimension resources. Every static
 * method reads sInstance, so each one works only after onCreate has run.
 */
package com.netease.nim.uikit.api;

import android.app.Application;
import android.content.Context;

import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfig;
import com.solnorio.android.common.WeConfigManager;
import com.solnorio.android.common.WeDisplays;
import com.solnorio.android.user.WeUserManager;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class IMApplication extends Application {
    protected static IMApplication sInstance;
    private DUserInfo mUserInfo;

    /**
     * 单例模式，由于是被动创建的，所以可能会为null
     */
    public static synchronized IMApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since every static accessor dereferences sInstance.
        sInstance = this;
        NimUIKit.init(this);
        WeDisplays.init(sInstance);
        WeConfigManager.init(sInstance);
        WeUserManager.init(sInstance);
        mUserInfo = WeUserManager.getUser(DUserInfo.class);
        // The empty fallback means getUserInfo returns a non-null value after startup and the
        // token read below cannot hit a null user.
        if (mUserInfo == null) mUserInfo = new DUserInfo();
        // The token is copied only here. setUserInfo and saveUserInfo do not update API_TOKEN.
        EnvConfig.API_TOKEN = mUserInfo.token;

        // getDimension converts the resource to pixels, and the cast truncates the fraction.
        HeadImageView.DEFAULT_AVATAR_THUMB_SIZE = (int) getResources().getDimension(R.dimen.avatar_max_size);
        HeadImageView.DEFAULT_AVATAR_NOTIFICATION_ICON_SIZE = (int) getResources().getDimension(R.dimen.avatar_notification_size);
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    public static DUserInfo setUserInfo(DUserInfo userInfo) {
        sInstance.mUserInfo = userInfo;
        return sInstance.mUserInfo;
    }

    /**
     * Unlike setUserInfo, this also persists the user through WeUserManager, so the next onCreate
     * reloads it.
     */
    public static void saveUserInfo(DUserInfo userInfo) {
        sInstance.mUserInfo = userInfo;
        WeUserManager.saveUser(userInfo);
    }

    /**
     * Replaces the user with an empty one and persists it, so the next onCreate loads that empty
     * user.
     */
    public static void onLogout() {
        sInstance.mUserInfo = new DUserInfo();
        WeUserManager.saveUser(sInstance.mUserInfo);
    }

    public static DUserInfo getUserInfo() {
        return sInstance.mUserInfo;
    }

    public static DUserInfo setUserInfo(UserInfoMO userInfo) {
        sInstance.mUserInfo = new DUserInfo(userInfo);
        return sInstance.mUserInfo;
    }

    /**
     * Only logs out of the NIM AuthService. The stored user stays as it is, unlike with onLogout.
     */
    public static void loginOut() {
        NIMClient.getService(AuthService.class).logout();
    }

}
