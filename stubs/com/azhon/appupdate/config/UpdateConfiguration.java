// Stand-in for AppUpdate 3.x (com.azhon.appupdate.config.UpdateConfiguration), not served by any registry here:
// the options of one update download.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.utils.LogUtil;

/**
 * Options read by {@link com.azhon.appupdate.manager.DownloadManager}. Setters chain.
 */
public class UpdateConfiguration {

    private boolean showNotification = true;
    private boolean jumpInstallPage = true;
    private boolean showBgdToast = true;
    private boolean forcedUpgrade = false;
    private boolean onLine = false;
    private OnDownloadListener onDownloadListener;

    /** Switches the update's log lines (LogUtil) on or off. */
    public UpdateConfiguration setEnableLog(boolean enableLog) {
        LogUtil.enable(enableLog);
        return this;
    }

    /** Shows the download's progress in a notification. */
    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    /** Opens the system install page when the apk is downloaded. */
    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    /** Toasts that the download goes on in the background when it starts. */
    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }

    /** A forced upgrade's dialog has no cancel button and cannot be dismissed. */
    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    /** Online: the update is taken from the browser URL (a web page) instead of downloading the apk here. */
    public UpdateConfiguration setOnLine(boolean onLine) {
        this.onLine = onLine;
        return this;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
