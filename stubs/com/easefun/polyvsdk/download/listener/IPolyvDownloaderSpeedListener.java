// Stand-in for the Polyv video cloud SDK's com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener
// (not served by any registry): a PolyvDownloader's speed, called on the main thread about once a second.
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderSpeedListener {

    /** Bytes per second. */
    void onSpeed(int speed);
}
