package com.calrorio.shenlxy.utils.tool;

import android.util.Log;

import com.calrorio.shenlxy.api.ApiConstants;

/**
 * Logcat output for debug builds only (ApiConstants.IS_DEBUG); release builds write nothing, since
 * many messages carry response bodies. Messages longer than logcat's line limit are written in
 * consecutive pieces under the same tag.
 */
public class LogcatUtil {

    private static final int MAX_LENGTH = 3000;

    private LogcatUtil() {
    }

    public static void d(String tag, String msg) {
        if (ApiConstants.IS_DEBUG) {
            write(Log.DEBUG, tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (ApiConstants.IS_DEBUG) {
            write(Log.ERROR, tag, msg);
        }
    }

    private static void write(int priority, String tag, String msg) {
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length() || start == 0; start += MAX_LENGTH) {
            int end = Math.min(text.length(), start + MAX_LENGTH);
            Log.println(priority, tag, text.substring(start, end));
            if (end >= text.length()) {
                break;
            }
        }
    }
}
