package com.calrorio.shenlxy.utils.tool;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap is "fast" when it comes within the given window after the last tap
 * that was let through. One window is shared by the whole app. Time is SystemClock's uptime, so a
 * change of the wall clock does not matter.
 */
public class NoFastClickUtils {

    private static final long DEFAULT_INTERVAL = 1000;

    /** Uptime of the last accepted tap; negative until the first one. */
    private static long lastClickTime = -1;

    private NoFastClickUtils() {
    }

    /** isFastClick with a one-second window. */
    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /**
     * @param interval window in milliseconds
     * @return true if the tap should be ignored; false if it is accepted (it then starts a new window)
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime >= 0 && now - lastClickTime < interval && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
