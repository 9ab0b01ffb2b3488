/*
 * Works out the corner radius in pixels once, when the object is built. That pixel value then
 * feeds equals, hashCode and the disk cache key, so Glide shares cached results only between
 * transforms with the same radius.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to fill the target (centre crop), then rounds its corners
 * with the radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Fixed prefix of the memory and disk cache keys; it must stay the same for keys already
     * cached to keep matching.
     */
    private static final String ID = "com.calrorio.shenlxy.ui.home.view.GlideRoundTransform";

    private final int radiusPx;

    public GlideRoundTransform(Context context, int radiusDp) {
        // A null context falls back to the system display metrics; at density 2.75 a 4 dp radius
        // gives round(11.0) = 11 px.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        this.radiusPx = Math.round(resources.getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the corners are rounded on the final output bounds and are not
        // cut away afterwards.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Only the pixel radius is compared, so two transforms built with different dp values that
        // round to the same pixels count as equal.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }
}
