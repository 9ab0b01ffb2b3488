package com.calrorio.shenlxy.download.listener;

import android.content.Context;

import java.io.File;

/**
 * Settings of M3U8Downloader, shared by the whole app: the folder downloads are saved under (the
 * login screens and the download screens point it at the user's own folder) and whether the
 * downloader logs each step.
 */
public class M3U8DownloaderConfig {

    private static final M3U8DownloaderConfig INSTANCE = new M3U8DownloaderConfig();

    private volatile Context context;
    private volatile String saveDir;
    private volatile boolean debugMode;

    private M3U8DownloaderConfig() {
    }

    /** Returns the shared settings, remembering the application behind the given context. */
    public static M3U8DownloaderConfig build(Context context) {
        if (context != null) {
            INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return INSTANCE;
    }

    /** The folder each video's own folder is made in. */
    public M3U8DownloaderConfig setSaveDir(String saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public M3U8DownloaderConfig setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    /**
     * The folder set by setSaveDir; before any is set, "m3u8" in the application's cache folder,
     * or null when no context has been given either.
     */
    public static String getSaveDir() {
        String dir = INSTANCE.saveDir;
        if (dir == null && INSTANCE.context != null) {
            dir = new File(INSTANCE.context.getCacheDir(), "m3u8").getPath();
        }
        return dir;
    }

    public static boolean isDebugMode() {
        return INSTANCE.debugMode;
    }

    /** The application context given to build, or null. */
    public static Context getContext() {
        return INSTANCE.context;
    }
}
