package com.calrorio.shenlxy.download.listener;

import com.calrorio.shenlxy.download.entity.M3U8Task;

/**
 * Hears M3U8Downloader's tasks change. Every method is called on the main thread with the task
 * whose state (M3U8Task.STATE_*), progress, speed and size have just changed; a subclass overrides
 * the events it shows.
 */
public abstract class OnM3U8DownloadListener {

    /** The task's playlist is being fetched. */
    public void onDownloadPrepare(M3U8Task task) {
    }

    /** The task waits behind the running one. */
    public void onDownloadPending(M3U8Task task) {
    }

    /**
     * One segment has been saved.
     *
     * @param itemFileSize bytes of that segment
     * @param totalTs      segments in the playlist
     * @param curTs        segments on disk so far
     */
    public void onDownloadItem(M3U8Task task, long itemFileSize, int totalTs, int curTs) {
    }

    /** The task's progress, speed or size changed. */
    public void onDownloadProgress(M3U8Task task) {
    }

    /** Every segment and the local playlist are on disk. */
    public void onDownloadSuccess(M3U8Task task) {
    }

    /** The task stopped because it was paused. */
    public void onDownloadPause(M3U8Task task) {
    }

    /** The task stopped on an error; starting it again resumes where it stopped. */
    public void onDownloadError(M3U8Task task, Throwable errorMsg) {
    }
}
