package com.calrorio.shenlxy.download.utils;

import com.calrorio.shenlxy.download.listener.M3U8DownloaderConfig;
import com.calrorio.shenlxy.utils.net.EncryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File helpers of the m3u8 downloader.
 */
public class MUtils {

    private MUtils() {
    }

    /** A byte count as text with one decimal, e.g. 1536 gives "1.5KB" and 0 gives "0B". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /**
     * The folder one video is saved in: inside the configured save folder, named after the video
     * id and the playlist address so that the same id with another address gets its own folder.
     * The folder is not created here.
     */
    public static String getSaveFileDir(String url, String videoId) {
        String root = M3U8DownloaderConfig.getSaveDir();
        String name = EncryptUtils.encryptWithMD5((videoId == null ? "" : videoId) + "@" + (url == null ? "" : url));
        return root == null ? name : root + File.separator + name;
    }

    /**
     * Moves a file to dest, making dest's folder. Falls back to copy-and-delete when a rename is
     * not possible (another file system). Returns whether dest now holds the file.
     */
    public static boolean moveFile(String src, String dest) {
        if (src == null || dest == null) {
            return false;
        }
        File from = new File(src);
        File to = new File(dest);
        if (!from.isFile()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        if (from.renameTo(to)) {
            return true;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            to.delete();
            return false;
        }
        from.delete();
        return true;
    }
}
