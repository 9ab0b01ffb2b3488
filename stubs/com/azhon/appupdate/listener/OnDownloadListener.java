// Stand-in for AppUpdate 3.x (com.azhon.appupdate.listener.OnDownloadListener), not served by any registry here:
// the download progress listener set through UpdateConfiguration.
package com.azhon.appupdate.listener;

import java.io.File;

/**
 * Download events, each delivered on the main thread.
 */
public interface OnDownloadListener {

    void start();

    /**
     * @param max      the apk's size in bytes (-1 if the server does not say)
     * @param progress bytes received so far
     */
    void downloading(int max, int progress);

    void done(File apk);

    void error(Exception e);
}
