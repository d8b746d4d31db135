/*
 * Shows a web page in a WebView. onInit reads a URL and an optional title from the intent extras,
 * finishes when the URL is empty, and otherwise loads the URL and applies settings. A
 * WebViewClient keeps links inside the view, hands mail and phone links to other apps, and shows
 * the loading dialog when a page starts; a WebChromeClient dismisses it at full progress. When no
 * title was passed, the page's own title is used instead. Back steps through the WebView history
 * before it leaves the activity.
 */
package com.solnorio.android.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnorio.android.user.library.R;

public class WebActivity extends BaseEnjoyActivity {

    private static final String TAG = "WebActivity";

    public static final String URL_KEY = "url_key";
    public static final String TITLE_KEY = "title_key";

    private WebView mWebView;

    private String mUrl;
    private String mTitle;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_webview);
        mWebView = findViewById(R.id.web_view);

        mUrl = getExtraValue(String.class, URL_KEY);
        mTitle = getExtraValue(String.class, TITLE_KEY);

        // With no URL the activity closes, and no settings or clients are applied.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
        } else {
            mWebView.loadUrl(mUrl);
            onWebViewSetting();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        // A null or empty title becomes an empty string.
        return TextUtils.isEmpty(mTitle) ? "" : mTitle;
    }

    @Override
    public void onRetryLoad() {
        mWebView.reload();
    }

    private void onWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setAllowFileAccess(true);           //file access
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Pages loaded from file URLs may not read other files or other origins, while
            // JavaScript is enabled below.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptEnabled(true);         //JS support
        webSettings.setDomStorageEnabled(true);         //localStorage
        webSettings.setGeolocationEnabled(true);        //Geolocation

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages may not load HTTP resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // Fixed at 100 percent so that system font scaling does not resize the page text.
        webSettings.setTextZoom(100);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("tel://", "tel:")));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No mail or dialer app: the link does nothing.
                    }
                } else {
                    // Every other URL, of any scheme, loads in this same WebView; returning true
                    // tells the WebView the load was handled here.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses the page title through setToolbarTitle only when no title extra was
                // supplied.
                if (TextUtils.isEmpty(mTitle)) {
                    setToolbarTitle(view.getTitle());
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, and the dialog shown in onPageStarted is dismissed
                // only at 100.
                if (newProgress >= 100) {
                    dismissLoading();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (TextUtils.isEmpty(mTitle)) {
                    // Sets the activity title through setTitle, separately from the
                    // setToolbarTitle call in onPageFinished.
                    setTitle(title);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first and reaches the activity only when no
        // history is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
