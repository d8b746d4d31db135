/*
 * Boots IMApplication as the Robolectric application and checks what its startup does. Calling
 * onCreate again stands in for a later launch: it restores the saved user's token into EnvConfig
 * and sets the avatar sizes in HeadImageView from dimens. After onLogout, the next startup
 * restores no token.
 */
package com.netease.nim.uikit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfig;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = IMApplication.class)
public class IMApplicationTest {

    @Test
    public void startUpRestoresTheSavedUserAndTokenAndSetsAvatarSizes() {
        // The Config annotation makes Robolectric create IMApplication, which registers itself as
        // the instance and as NimUIKit's context.
        IMApplication app = (IMApplication) RuntimeEnvironment.getApplication();
        assertSame(app, IMApplication.getInstance());
        assertSame(app, NimUIKit.getContext());
        DUserInfo user = new DUserInfo();
        user.token = "tok-1";
        IMApplication.saveUserInfo(user);

        app.onCreate(); // the next start of the app
        assertEquals("tok-1", IMApplication.getUserInfo().token);
        assertEquals("tok-1", EnvConfig.API_TOKEN);
        // The dimension values are truncated to int before comparing.
        assertEquals((int) app.getResources().getDimension(R.dimen.avatar_max_size), HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
        assertEquals((int) app.getResources().getDimension(R.dimen.avatar_notification_size),
                HeadImageView.DEFAULT_AVATAR_NOTIFICATION_ICON_SIZE);

        // After onLogout, the next startup finds no token, and EnvConfig's token becomes null too.
        IMApplication.onLogout();
        app.onCreate();
        assertNull(IMApplication.getUserInfo().token);
        assertNull(EnvConfig.API_TOKEN);
    }
}
