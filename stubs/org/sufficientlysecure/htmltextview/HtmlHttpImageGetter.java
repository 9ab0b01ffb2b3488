// Stand-in for html-textview (org.sufficientlysecure.htmltextview.HtmlHttpImageGetter), not served by any
// registry here: an Html.ImageGetter that downloads <img> pictures over HTTP (OkHttp) into a TextView.
package org.sufficientlysecure.htmltextview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Returns an empty placeholder for each {@code <img src>} at once, downloads the picture on a
 * worker thread and, back on the main thread, puts it into the placeholder and lays the text out
 * again. With {@code matchParentWidth} the picture is scaled to the TextView's inner width.
 * Relative sources are resolved against {@code baseUrl}; {@code data:} sources are decoded in place.
 * A picture that cannot be loaded stays an empty placeholder (logged).
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private static final String TAG = "HtmlHttpImageGetter";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HtmlHttpImageGetter");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final WeakReference<TextView> mContainer;
    private final String mBaseUrl;
    private final boolean mMatchParentWidth;

    public HtmlHttpImageGetter(TextView textView, @Nullable String baseUrl, boolean matchParentWidth) {
        this.mContainer = new WeakReference<>(textView);
        this.mBaseUrl = baseUrl;
        this.mMatchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable placeholder = new UrlDrawable();
        if (source == null || source.isEmpty()) {
            return placeholder;
        }
        if (source.startsWith("data:")) {
            Bitmap bitmap = decodeDataUri(source);
            if (bitmap != null) {
                TextView container = mContainer.get();
                if (container != null) {
                    placeholder.setPicture(new BitmapDrawable(container.getResources(), bitmap), container, mMatchParentWidth);
                }
            }
            return placeholder;
        }
        final String url = resolve(source);
        if (url == null) {
            Log.w(TAG, "cannot resolve image source " + source);
            return placeholder;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                final TextView container = mContainer.get();
                if (container == null) {
                    return;
                }
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        placeholder.setPicture(new BitmapDrawable(container.getResources(), bitmap),
                                container, mMatchParentWidth);
                        // Lay the text out again so the line takes the picture's height.
                        container.setText(container.getText());
                    }
                });
            }
        });
        return placeholder;
    }

    @Nullable
    private String resolve(String source) {
        try {
            URI uri = mBaseUrl != null ? URI.create(mBaseUrl).resolve(source) : URI.create(source);
            if (uri.getScheme() == null && source.startsWith("//")) {
                uri = URI.create("http:" + source);
            }
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return null;
            }
            return uri.toString();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Nullable
    private static Bitmap download(String url) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Log.w(TAG, "image " + url + " answered " + response.code());
                return null;
            }
            byte[] bytes = body.bytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                Log.w(TAG, "image " + url + " is not a picture");
            }
            return bitmap;
        } catch (Exception e) {
            Log.w(TAG, "image " + url + " failed: " + e);
            return null;
        }
    }

    @Nullable
    private static Bitmap decodeDataUri(String source) {
        int comma = source.indexOf(',');
        if (comma < 0 || !source.substring(0, comma).endsWith(";base64")) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(source.substring(comma + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The placeholder handed to Html; draws the picture once it has arrived. */
    static class UrlDrawable extends BitmapDrawable {
        private Drawable mPicture;

        @SuppressWarnings("deprecation")
        UrlDrawable() {
            super();
            setBounds(0, 0, 0, 0);
        }

        void setPicture(Drawable picture, TextView container, boolean matchParentWidth) {
            Resources res = container.getResources();
            int width = picture.getIntrinsicWidth();
            int height = picture.getIntrinsicHeight();
            int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (available <= 0) {
                available = res.getDisplayMetrics().widthPixels;
            }
            if (width > 0 && height > 0 && (matchParentWidth || width > available)) {
                height = Math.round(height * (available / (float) width));
                width = available;
            }
            picture.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
            mPicture = picture;
            setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
            container.invalidate();
        }

        @Override
        public void draw(Canvas canvas) {
            if (mPicture != null) {
                mPicture.draw(canvas);
            }
        }
    }
}
