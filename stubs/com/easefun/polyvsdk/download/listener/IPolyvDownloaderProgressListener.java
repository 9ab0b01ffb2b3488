// Stand-in for the Polyv video cloud SDK's com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener
// (not served by any registry): how a PolyvDownloader's download goes, called on the main thread.
package com.easefun.polyvsdk.download.listener;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

public interface IPolyvDownloaderProgressListener {

    /** Bytes saved so far and bytes in all (0 while the size is not known). */
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(PolyvDownloaderErrorReason reason);
}
