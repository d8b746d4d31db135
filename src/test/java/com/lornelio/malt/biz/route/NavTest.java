package com.lornelio.malt.biz.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lornelio.malt.qrscan.MipcaActivityCapture;
import com.solnorio.android.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavTest {

    @Test
    public void opensScreensLinksAndToastsWhenNothingHandles() {
        Activity act = Robolectric.setupActivity(Activity.class);

        Nav.act(act, MipcaActivityCapture.class);
        assertEquals(MipcaActivityCapture.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        Nav.actAndClearTop(act, MipcaActivityCapture.class);
        assertTrue((shadowOf(act).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        Nav.jumpSchoolManager(act, "7");
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals("无法打开，请稍后重试", ShadowToast.getTextOfLatestToast());

        ResolveInfo teacherApp = new ResolveInfo();
        teacherApp.activityInfo = new ActivityInfo();
        teacherApp.activityInfo.packageName = "com.example.teacher";
        teacherApp.activityInfo.name = "com.example.teacher.Home";
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(Nav.SCHOOL_URL + "7")), teacherApp);
        Nav.jumpSchoolManager(act, "7");
        assertEquals("maltbabyb://maltbaby_b/home?tabIndex=SCHOOL&schoolId=7", shadowOf(act).getNextStartedActivity().getDataString());

        Nav.openUrlWithWebView(act, "http://127.0.0.1/help");
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help", web.getStringExtra(WebActivity.URL_KEY));

        Nav.openWithBrowser(act, "http://127.0.0.1/help");
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://127.0.0.1/help", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }
}
