package com.calrorio.shenlxy.utils.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.utils.tool.BlurBitmapUtil;

import java.security.MessageDigest;

/**
 * Blur transformation for Glide, plus a static helper for loading drawables with rounded corners.
 */
public class GlideUtils extends BitmapTransformation {
    private static final String ID = "com.calrorio.shenlxy.utils.net.GlideUtils";
    private Context context;

    private GlideUtils() {
    }

    public static GlideUtils glideUtils;

    /**
     * The shared instance is built without a Context, so its transform leaves the bitmap as it is.
     */
    public static GlideUtils getInstance() {
        if (glideUtils == null) {
            synchronized (RetrofitUtil.class) {
                if (glideUtils == null) {
                    glideUtils = new GlideUtils();
                }
            }
        }
        return glideUtils;
    }

    public GlideUtils(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(
            @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight) {
        // Blurs with radius 10 only when built with a Context; otherwise returns the bitmap as
        // it came. The result is returned, not kept, as Glide may run loads at the same time.
        if (context!=null){
            return BlurBitmapUtil.instance().blurBitmap(context, toTransform, 10, outWidth, outHeight);
        }
        return toTransform;
    }

    /**
     * Tells blurred results apart from other cached versions of the same image.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + (context != null)).getBytes(CHARSET));
    }

    /**
     * The round value is RoundedCorners' radius in pixels. The caller still has to call into() on
     * the returned builder.
     */
    public static RequestBuilder<Drawable> loadTransform(Context context, @DrawableRes int dra, int round) {
        // 圆角
        return Glide.with(context)
                .load(dra)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(round)));
    }
}
