package com.calrorio.shenlxy.utils.net;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads network images with Glide, skipping the load when the screen that asks for it is already
 * finishing or destroyed (Glide refuses loads for a destroyed activity).
 */
public class GlideLoadUtils {

    private static volatile GlideLoadUtils sInstance;

    private GlideLoadUtils() {
    }

    public static GlideLoadUtils getInstance() {
        if (sInstance == null) {
            synchronized (GlideLoadUtils.class) {
                if (sInstance == null) {
                    sInstance = new GlideLoadUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Loads url into imageView, showing placeholder while loading and when the load fails.
     */
    public void glideLoadImg(Context context, String url, ImageView imageView, int placeholder) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
