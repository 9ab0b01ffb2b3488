// Stand-in for the Polyv video cloud SDK's com.easefun.polyvsdk.PolyvDownloaderManager (not served by any
// registry): one PolyvDownloader per video file (video id, bitrate, file type) and the download queue. At
// most setDownloadQueueCount downloads run at once; the others wait in the order they were started.
package com.easefun.polyvsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PolyvDownloaderManager {

    private static final Map<String, PolyvDownloader> DOWNLOADERS = new LinkedHashMap<>();
    private static final LinkedList<PolyvDownloader> WAITING = new LinkedList<>();
    private static final Set<PolyvDownloader> RUNNING = new HashSet<>();
    private static int queueCount = 1;

    private PolyvDownloaderManager() {
    }

    /** The key naming one video file, as startUnfinished takes it. */
    public static String getKey(String vid, int bitrate, int fileType) {
        return vid + "_" + bitrate + "_" + fileType;
    }

    /** The downloader of the video file, made on first use. */
    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        String key = getKey(vid, bitrate, fileType);
        PolyvDownloader downloader = DOWNLOADERS.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate, fileType);
            DOWNLOADERS.put(key, downloader);
        }
        return downloader;
    }

    /**
     * Stops the video file's download and forgets its downloader, which is returned so its file can
     * still be deleted (deleteVideo).
     */
    public static synchronized PolyvDownloader clearPolyvDownload(String vid, int bitrate, int fileType) {
        PolyvDownloader downloader = DOWNLOADERS.remove(getKey(vid, bitrate, fileType));
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate, fileType);
        }
        downloader.stop();
        return downloader;
    }

    /** Whether the video file's download waits for a free place in the queue. */
    public static synchronized boolean isWaitingDownload(String vid, int bitrate, int fileType) {
        PolyvDownloader downloader = DOWNLOADERS.get(getKey(vid, bitrate, fileType));
        return downloader != null && WAITING.contains(downloader);
    }

    /** How many downloads may run at once (at least 1). */
    public static void setDownloadQueueCount(int count) {
        synchronized (PolyvDownloaderManager.class) {
            queueCount = Math.max(1, count);
        }
        promote();
    }

    /** Stops every running and waiting download. */
    public static void stopAll() {
        List<PolyvDownloader> all;
        synchronized (PolyvDownloaderManager.class) {
            all = new ArrayList<>(RUNNING);
            all.addAll(WAITING);
        }
        for (PolyvDownloader downloader : all) {
            downloader.stop();
        }
    }

    /** Starts (or queues) the download of each video file named by its key (see getKey). */
    public static void startUnfinished(List<String> keys, Context context) {
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            PolyvDownloader downloader;
            synchronized (PolyvDownloaderManager.class) {
                downloader = DOWNLOADERS.get(key);
                if (downloader == null) {
                    downloader = fromKey(key);
                    if (downloader == null) {
                        continue;
                    }
                    DOWNLOADERS.put(key, downloader);
                }
            }
            downloader.start(context);
        }
    }

    private static PolyvDownloader fromKey(String key) {
        int second = key.lastIndexOf('_');
        int first = second > 0 ? key.lastIndexOf('_', second - 1) : -1;
        if (first <= 0) {
            return null;
        }
        try {
            return new PolyvDownloader(key.substring(0, first),
                    Integer.parseInt(key.substring(first + 1, second)),
                    Integer.parseInt(key.substring(second + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ------------------------------------------------------------ used by PolyvDownloader

    /** Runs the downloader now when a place is free, else queues it; true when it runs now. */
    static synchronized boolean requestStart(PolyvDownloader downloader) {
        if (RUNNING.contains(downloader) || WAITING.contains(downloader)) {
            return RUNNING.contains(downloader);
        }
        if (RUNNING.size() < queueCount) {
            RUNNING.add(downloader);
            return true;
        }
        WAITING.addLast(downloader);
        return false;
    }

    /** Takes the downloader out of the queue; true when it was running. */
    static synchronized boolean remove(PolyvDownloader downloader) {
        WAITING.remove(downloader);
        return RUNNING.remove(downloader);
    }

    /** Starts waiting downloads while places are free. */
    static void promote() {
        while (true) {
            PolyvDownloader next;
            synchronized (PolyvDownloaderManager.class) {
                if (WAITING.isEmpty() || RUNNING.size() >= queueCount) {
                    return;
                }
                next = WAITING.removeFirst();
                RUNNING.add(next);
            }
            next.begin();
        }
    }
}
