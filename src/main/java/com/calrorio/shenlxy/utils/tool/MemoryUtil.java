package com.calrorio.shenlxy.utils.tool;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/**
 * Size and free space of the internal storage, where the downloads are kept.
 */
public class MemoryUtil {

    private MemoryUtil() {
    }

    /** Total size of the internal storage, e.g. "64.00 GB". */
    public static String getInternalMemorySize(Context context) {
        return Formatter.formatFileSize(context, totalBytes());
    }

    /** Free space of the internal storage available to the app, e.g. "12.35 GB". */
    public static String getAvailableInternalMemorySize(Context context) {
        return Formatter.formatFileSize(context, availableBytes());
    }

    /** Used share of the internal storage in percent (0 to 100). */
    public static int getProgress(Context context) {
        long total = totalBytes();
        if (total <= 0) {
            return 0;
        }
        long used = total - availableBytes();
        return (int) Math.max(0, Math.min(100, used * 100 / total));
    }

    private static long totalBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    private static long availableBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
