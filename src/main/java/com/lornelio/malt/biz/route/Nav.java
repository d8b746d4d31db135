/*
 * Static helpers that build Intents and start screens in several ways: by class, with optional
 * extras, flags or a request code; by URL; by a fixed in-app screen name; by deep-link prefix plus
 * an id; and to store or notification settings pages. Most routes end in openIntent, which checks
 * that some activity resolves the Intent before starting it and shows a failure toast otherwise.
 * Those routes toast instead of throwing when no handler exists. Routes that call
 * startActivityForResult directly skip that check.
 */
package com.lornelio.malt.biz.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.lornelio.malt.biz.R;

public class Nav {

    /**
     * Each store has a native-scheme prefix and a web prefix. openMarket appends the package name
     * to either one, trying the native prefix first.
     */
    public final static String WEB_GOOGLE_URL = "http://play.google.com/store/apps/details?id=";
    public final static String MARKET_GOOGLE_URL = "market://details?id=";
    public final static String MARKET_AMAZON_URL = "amzn://apps/android?p=";
    public final static String WEB_AMAZON_URL = "http://www.amazon.com/gp/mas/dl/android?p=";
    public final static String WEB_SAMSUNG_URL = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
    public final static String MARKET_SAMSUNG_URL = "samsungapps://ProductDetail/";
    /**
     * Read once from the JVM system property when the class loads.
     */
    public static final String LINE_SEPARATOR = java.lang.System.getProperty("line.separator");

    /**
     * Opens any URL as ACTION_VIEW. NEW_TASK lets a non-Activity context start it, and CLEAR_TOP
     * closes activities above an existing instance of the handler in that task. A null or empty
     * url does nothing and shows no toast.
     */
    public static void act(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openIntent(context, intent);
        }
    }

    /**
     * Passes the URL to the in-app web screen under the extra key url_key. A null or empty url
     * returns without a toast.
     */
    public static void openUrlWithWebView(Context context, String url) {

        if (TextUtils.isEmpty(url)) return;

        Intent intent = new Intent();
        // The web page screen, named by a string: a rename of it is not caught at build time.
        intent.setClassName(context, "com.solnorio.android.ui.WebActivity");
        intent.putExtra("url_key", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        openIntent(context, intent);
    }

    public static void act(Activity context, Class<?> cls, int requestCode) {
        context.startActivityForResult(new Intent(context, cls), requestCode);
    }

    /**
     * Opens this app's notification settings, choosing the action and extras by SDK level. The
     * three checks cover disjoint ranges that together span every level, so exactly one branch
     * fills the intent. It is started directly rather than through openIntent, so no resolve check
     * or toast applies. The result returns to the activity's onActivityResult with requestCode.
     */
    public static void openNotify(Activity activity, int requestCode) {
        Intent intent = new Intent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
//这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
//这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // Here the package and uid travel under the literal keys app_package and app_uid
            // instead of EXTRA_APP_PACKAGE.
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
//这种方案适用于 API 19, 即5.0（不含5.0）以下可以用
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The target is addressed by a package: URI built from this app's package name rather
            // than by an extra.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The bundle's extras are copied into the intent. The Context overload below accepts a null
     * bundle.
     */
    public static void act(Activity context, Class<?> cls, @NonNull Bundle bundle) {
        openIntent(context, new Intent(context, cls).putExtras(bundle));
    }

    /**
     * A null bundle launches cls with no extras, so callers can pass null instead of an empty
     * Bundle. Either way the result comes back with requestCode.
     */
    public static void act(Activity context, Class<?> cls, @Nullable Bundle bundle, int requestCode) {

        if (bundle == null) {
            context.startActivityForResult(new Intent(context, cls), requestCode);
        } else {
            context.startActivityForResult(new Intent(context, cls).putExtras(bundle), requestCode);
        }
    }

    /**
     * Started through the fragment, so the result is delivered to that fragment's
     * onActivityResult. The intent is built from the fragment's host context.
     */
    public static void act(Fragment context, Class<?> cls, Bundle bundle, int requestCode) {
        context.startActivityForResult(new Intent(context.getContext(), cls).putExtras(bundle), requestCode);
    }

    public static void act(Activity context, Class<?> cls) {
        openIntent(context, new Intent(context, cls));
    }

    public static void act(Context context, Class<?> cls) {
        openIntent(context, new Intent(context, cls));
    }

    /**
     * A null bundle launches without extras, as in the request-code overload.
     */
    public static void act(Context context, Class<?> cls, Bundle bundle) {
        if (bundle != null) {
            openIntent(context, new Intent(context, cls).putExtras(bundle));
        } else {
            openIntent(context, new Intent(context, cls));
        }
    }

    /**
     * NEW_TASK plus CLEAR_TOP: if cls is already in the target task, the activities above it are
     * closed rather than another copy being stacked on top.
     */
    public static void actAndClearTop(Activity context, Class<?> cls) {
        openIntent(context, new Intent(context, cls).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void actAndClearTop(Context context, Class<?> cls) {
        openIntent(context, new Intent(context, cls).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Same flags as above, with the bundle's extras added.
     */
    public static void actAndClearTop(Activity context, Class<?> cls, Bundle bundle) {
        openIntent(context, new Intent(context, cls).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtras(bundle));
    }


    /**
     * A plain launch like act(Activity, cls), with no extras, flags or request code.
     */
    public static void actAuth(Activity context, Class<?> cls) {
        openIntent(context, new Intent(context, cls));
    }

    /**
     * 打开Amazon应用市场详情
     *
     * @param context
     */
    private static void openOnAmazonMarket(final Context context) {
        openMarket(context, MARKET_AMAZON_URL, WEB_AMAZON_URL);
    }

    private static void openOnGoogleMarket(final Context context) {
        openMarket(context, MARKET_GOOGLE_URL, WEB_GOOGLE_URL);
    }

    private static void openOnSamsungMarket(final Context context) {
        openMarket(context, MARKET_SAMSUNG_URL, WEB_SAMSUNG_URL);
    }

    /**
     * 打开应用市场详情
     *
     * @param context
     * @param marketUrl 市场url
     * @param webUrl    web url
     */
    private static void openMarket(final Context context, String marketUrl, final String webUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(marketUrl + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            openIntent(context, intent);
        } else {
            // The same intent object is reused; only its data URI changes.
            intent.setData(Uri.parse(webUrl + context.getPackageName()));
            openIntent(context, intent);
        }
    }


    public static void rateApp(Activity activity) {

    }

    /**
     * 调起系统浏览器
     *
     * @param context
     * @param url
     */
    public static void openWithBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;

        try {
            context.startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)), context.getString(R.string.choose_browser)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开指定的intent
     *
     * @param context
     * @param intent
     */
    public static void openIntent(Context context, Intent intent) {
        try {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, R.string.failure, Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deep-link prefixes to which the id is appended raw, with no URL encoding. Example: BABY_URL
     * plus 42 ends in babyId=42, while a null id yields the literal text babyId=null, because Java
     * string concatenation prints null.
     */
    public final static String BABY_URL = "maltbabyc://maltbaby_c/home?tabIndex=BABY&babyId=";
    public final static String GRADE_URL = "maltbabyb://maltbaby_b/home?tabIndex=SCHOOL&gradeId=";
    public final static String SCHOOL_URL = "maltbabyb://maltbaby_b/home?tabIndex=SCHOOL&schoolId=";
    public final static String INSTITUTION_URL = "maltbabyb://maltbaby_b/school/institutionManage?institutionId=";
    public final static String HOMEWORK_URL = "maltbabyb://maltbaby_b/home?tabIndex=SCHOOL&homeworkId=";

    /**
     * Goes through act(Context, String), so an unhandled scheme shows the failure toast. The
     * concatenated URL is never empty, so the emptiness check there always passes.
     */
    public static void jumpBabyManager(Context context, String babyId) {
        Nav.act(context, BABY_URL + babyId);
    }

    public static void jumpGradeManager(Context context, String gradeId) {
        Nav.act(context, GRADE_URL + gradeId);
    }

    public static void jumpSchoolManager(Context context, String schoolId) {
        Nav.act(context, SCHOOL_URL + schoolId);
    }

    public static void jumpInstitutionManager(Context context, String instId) {
        Nav.act(context, INSTITUTION_URL + instId);
    }

    public static void jumpHomeworkManager(Context context, String hwId) {
        Nav.act(context, HOMEWORK_URL + hwId);
    }

}
