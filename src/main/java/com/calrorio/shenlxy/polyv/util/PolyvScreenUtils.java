package com.calrorio.shenlxy.polyv.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures of the player module.
 */
public class PolyvScreenUtils {

    private PolyvScreenUtils() {
    }

    /**
     * The height, in pixels, of a 16:9 player as wide as the screen's shorter side (its width in
     * portrait), e.g. 1080 gives 607.
     */
    public static int generateHeight16_9(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        return width * 9 / 16;
    }
}
