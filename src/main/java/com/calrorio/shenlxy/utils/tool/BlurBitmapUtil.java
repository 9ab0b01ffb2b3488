/*
 * Blurs bitmaps in plain Java. blurBitmap scales the source into a mutable ARGB_8888 copy and
 * reads its pixels into an int array. It then runs three rounds, each a horizontal box blur into a
 * second array followed by a vertical one back, and writes the result into the copy. The single
 * instance holds no state, so each call works only on its own arrays.
 */
package com.calrorio.shenlxy.utils.tool;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps (GlideUtils' blur transformation) in plain Java: three passes of a box blur,
 * which together come close to a Gaussian blur of the given radius.
 */
public class BlurBitmapUtil {

    private static volatile BlurBitmapUtil sInstance;

    private BlurBitmapUtil() {
    }

    public static BlurBitmapUtil instance() {
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns a new bitmap of outWidth x outHeight (the source's size when either is not positive)
     * holding the source scaled and blurred with the radius in pixels (clamped to 1..25). The source
     * is not changed.
     */
    public Bitmap blurBitmap(Context context, Bitmap source, int radius, int outWidth, int outHeight) {
        int width = outWidth > 0 ? outWidth : source.getWidth();
        int height = outHeight > 0 ? outHeight : source.getHeight();
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap out = scaled.copy(Bitmap.Config.ARGB_8888, true);
        // createScaledBitmap can return the source itself when the size already matches, so the
        // intermediate is recycled only when it is neither the caller's bitmap nor the returned
        // copy.
        if (scaled != source && scaled != out) {
            scaled.recycle();
        }
        // The clamp keeps the averaging window (2r + 1) between 3 and 51 pixels wide.
        int r = Math.max(1, Math.min(25, radius));
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // The vertical pass writes from buffer back into pixels, so each round ends with the
        // latest result in pixels, which is what setPixels later reads.
        for (int pass = 0; pass < 3; pass++) {
            boxBlurHorizontal(pixels, buffer, width, height, r);
            boxBlurVertical(buffer, pixels, width, height, r);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private static void boxBlurHorizontal(int[] in, int[] out, int w, int h, int r) {
        for (int y = 0; y < h; y++) {
            int row = y * w;
            long a = 0, red = 0, green = 0, blue = 0;
            // Running sums over the window [x - r, x + r], edges repeated.
            for (int i = -r; i <= r; i++) {
                int p = in[row + clamp(i, w)];
                a += p >>> 24; red += (p >> 16) & 0xFF; green += (p >> 8) & 0xFF; blue += p & 0xFF;
            }
            int size = 2 * r + 1;
            // The window slides: after writing x, the pixel leaving at x - r is subtracted and the
            // one entering at x + r + 1 is added, so each output costs the same whatever r is.
            // With r = 2 (size 5), out[row] is (3 * in[row] + in[row + 1] + in[row + 2]) / 5,
            // because indices -2 and -1 clamp to 0.
            for (int x = 0; x < w; x++) {
                out[row + x] = pack(a / size, red / size, green / size, blue / size);
                int pOut = in[row + clamp(x - r, w)];
                int pIn = in[row + clamp(x + r + 1, w)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                green += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                blue += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    /**
     * This is the same sliding sum as boxBlurHorizontal, run down each column, where neighbouring
     * rows lie w apart in the flat array.
     */
    private static void boxBlurVertical(int[] in, int[] out, int w, int h, int r) {
        for (int x = 0; x < w; x++) {
            long a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[clamp(i, h) * w + x];
                a += p >>> 24; red += (p >> 16) & 0xFF; green += (p >> 8) & 0xFF; blue += p & 0xFF;
            }
            int size = 2 * r + 1;
            for (int y = 0; y < h; y++) {
                out[y * w + x] = pack(a / size, red / size, green / size, blue / size);
                int pOut = in[clamp(y - r, h) * w + x];
                int pIn = in[clamp(y + r + 1, h) * w + x];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
                green += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
                blue += (pIn & 0xFF) - (pOut & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    /**
     * Each channel is an average of 0..255 values, so it fits in 8 bits and the shifted fields
     * never overlap.
     */
    private static int pack(long a, long r, long g, long b) {
        return ((int) a << 24) | ((int) r << 16) | ((int) g << 8) | (int) b;
    }
}
