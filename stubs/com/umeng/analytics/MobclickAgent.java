// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), not served by any registry here:
// plain analytics stand-in; every call is one log line, nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records the app's analytics calls in the log (tag "MobclickAgent") and nothing else.
 */
public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onPageStart(String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.i(TAG, "page end " + pageName);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + (context == null ? "null" : context.getClass().getSimpleName()));
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + (context == null ? "null" : context.getClass().getSimpleName()));
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "kill process");
    }
}
