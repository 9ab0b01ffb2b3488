package com.calrorio.shenlxy.utils.tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its downloads.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The app's cache directory on external storage (Android/data/&lt;package&gt;/cache) when that is
     * mounted and usable, else the internal cache directory. The directory exists on return.
     */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
