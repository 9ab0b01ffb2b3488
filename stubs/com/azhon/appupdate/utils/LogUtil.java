// Stand-in for AppUpdate 3.x (com.azhon.appupdate.utils.LogUtil), not served by any registry here: its log helper.
package com.azhon.appupdate.utils;

import android.util.Log;

/**
 * android.util.Log with an "AppUpdate." tag prefix, switched off by
 * {@code UpdateConfiguration.setEnableLog(false)}.
 */
public final class LogUtil {

    private static final String PREFIX = "AppUpdate.";
    private static volatile boolean enabled = true;

    private LogUtil() {
    }

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(PREFIX + tag, String.valueOf(msg));
        }
    }
}
