package com.solnorio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnorio.android.user.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen started with url_key / title_key, as a caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static WebActivity start(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.URL_KEY, url).putExtra(WebActivity.TITLE_KEY, title);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsKeepsLinksSendsTelOutWalksBackAndTakesTitle() {
        WebActivity activity = start("http://127.0.0.1/help", "帮助");
        WebView web = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        TextView title = activity.findViewById(R.id.center_text);
        assertEquals("http://127.0.0.1/help", shadow.getLastLoadedUrl());
        assertEquals("帮助", title.getText().toString());
        // an https page may not pull in plain http scripts or frames
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/next"));
        assertEquals("http://127.0.0.1/next", shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        WebActivity untitled = start("http://127.0.0.1/news", null);
        WebView page = untitled.findViewById(R.id.web_view);
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/news");
        // the shadow WebView reports its URL as the page title
        assertEquals("http://127.0.0.1/news", ((TextView) untitled.findViewById(R.id.center_text)).getText().toString());

        assertTrue(start("", "空").isFinishing());
    }
}
