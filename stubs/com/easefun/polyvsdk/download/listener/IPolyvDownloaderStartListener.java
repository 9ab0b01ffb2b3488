// Stand-in for the Polyv video cloud SDK's com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener
// (not served by any registry): a PolyvDownloader has begun fetching, called on the main thread.
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderStartListener {

    void onStart();
}
