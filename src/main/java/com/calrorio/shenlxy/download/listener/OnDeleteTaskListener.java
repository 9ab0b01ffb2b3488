package com.calrorio.shenlxy.download.listener;

/**
 * Hears how M3U8Downloader's removal of downloaded files goes. Called on the main thread:
 * onStart first, then onSuccess when every file is gone, onFail when some could not be removed,
 * or onError when the removal threw.
 */
public interface OnDeleteTaskListener {

    void onStart();

    void onSuccess();

    void onFail();

    void onError(Throwable errorMsg);
}
