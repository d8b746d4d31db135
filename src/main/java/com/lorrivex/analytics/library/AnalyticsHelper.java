/*
 * Wraps the Umeng MobclickAgent API in static calls, most of which return at once when the static
 * write switch is off. umengAnalyticsInit stores the context that writeEvent later passes to the
 * SDK. It must run before writeEvent, or a null context is passed. The page start and end calls
 * map to onPageStart/onResume and onPageEnd/onPause. Events go to onEvent, or to onEventValue when
 * flagged as value events, either directly or on a background thread through WriteTask.
 */
package com.lorrivex.analytics.library;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AnalyticsHelper {

    private static final String TAG = "AnalyticsHelper";


    public static final String KEY_IS_VALUE_EVENT = "is_value_event";
    public static final String KEY_EVENT_VALUE = "event_value";
    /**
     * Defaults to true. When false, onKillProcess, the page calls and writeEvent do nothing, while
     * umengAnalyticsInit still stores the context and sets debug mode. setNeedWrite must be called
     * before init for the duration-tracking setting to be skipped.
     */
    private static boolean sNeedWrite = true;

    public static void setNeedWrite(boolean needWrite) {
        sNeedWrite = needWrite;
    }

    private static Context sContext;


    /**
     * Runs writeEvent on a background thread with the caller's own map, which writeEvent may
     * change by removing the value-event keys.
     */
    private static class WriteTask extends AsyncTask<Void, Void, Void> {
        HashMap<String, String> map;
        String eventId;

        public WriteTask(String eventId, HashMap<String, String> map) {
            this.eventId = eventId;
            this.map = map;
        }

        @Override
        protected Void doInBackground(Void... params) {
            AnalyticsHelper.writeEvent(eventId, map);
            return null;
        }
    }


    public static void umengAnalyticsInit(Context context, boolean debug) {
        sContext = context;
        setDebugMode(debug);
        if (sNeedWrite) {
            // Turns off the SDK's own activity duration tracking, leaving page timing to the
            // onPageStart and onPageEnd calls here.
            MobclickAgent.openActivityDurationTrack(false);
        }
    }

    public static void onKillProcess(Context context) {
        if (!sNeedWrite) {
            return;
        }
        if (context == null) {
            return;
        }
        MobclickAgent.onKillProcess(context);
    }

    /**
     * 和umeng统计onPageStart一样 另外会统计onResume
     */
    public static void onPageStart(Context context, String name) {
        // The two-argument forms pass trackVisitor true, so they also report session resume and
        // pause.
        onPageStart(context, name, true);
    }

    public static void onPageEnd(Context context, String name) {
        onPageEnd(context, name, true);
    }

    public static void setDebugMode(boolean debug) {
        MobclickAgent.setDebugMode(debug);
    }

    /**
     * @param name 如果不用page view统计, 可以传null值
     */
    public static void onPageStart(Context context, String name, boolean trackVisitor) {
        if (!sNeedWrite) {
            return;
        }
        if (context == null) {
            return;
        }
        // A null or empty name skips only the page view; the onResume call below still runs if
        // trackVisitor is set.
        if (!TextUtils.isEmpty(name)) {
            MobclickAgent.onPageStart(name);
        }
        if (trackVisitor) {
            MobclickAgent.onResume(context);
        }
    }

    /**
     * @param name 如果不用page view统计, 可以传null值
     */
    public static void onPageEnd(Context context, String name, boolean trackVisitor) {
        if (!sNeedWrite) {
            return;
        }

        if (context == null) {
            return;
        }

        if (!TextUtils.isEmpty(name)) {
            MobclickAgent.onPageEnd(name);
        }
        if (trackVisitor) {
            MobclickAgent.onPause(context);
        }
    }

    public static void writeEvent(String eventId, HashMap<String, String> map) {

        if (!sNeedWrite) {
            return;
        }

        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // With no map, the event is logged by its id alone.
        if (map == null) {
            MobclickAgent.onEvent(sContext, eventId);
        } else {
            // Only the presence of KEY_IS_VALUE_EVENT matters, not its value. Both control keys
            // are removed from the caller's map in place, and the remaining entries are sent as
            // attributes. For example, {is_value_event, event_value=5, page=home} sends value 5
            // with {page=home}. If event_value is absent, nothing is logged. A null or non-integer
            // event_value makes parseInt throw NumberFormatException.
            if (map.containsKey(KEY_IS_VALUE_EVENT)) {
                map.remove(KEY_IS_VALUE_EVENT);
                if (map.containsKey(KEY_EVENT_VALUE)) {
                    int value = Integer.parseInt(map.get(KEY_EVENT_VALUE));
                    map.remove(KEY_EVENT_VALUE);
                    MobclickAgent.onEventValue(sContext, eventId, map, value);
                }
            } else {
                MobclickAgent.onEvent(sContext, eventId, map);
            }

        }
    }
}
