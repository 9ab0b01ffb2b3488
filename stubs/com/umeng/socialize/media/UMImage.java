// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage), not served by any registry here:
// a picture to share (a URL or a drawable resource).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A picture given by URL or by drawable resource id.
 */
public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    @Override
    public String toString() {
        return url != null ? "UMImage(" + url + ")" : "UMImage(res " + resId + ")";
    }
}
