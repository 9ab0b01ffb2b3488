package com.calrorio.shenlxy.utils.tool;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device class and screen size.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * A tablet is a device whose screen size class is large or extra large (about 7 inches and up).
     */
    public static boolean isPad(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
