// Stand-in for the Polyv video cloud SDK's com.easefun.polyvsdk.PolyvSDKClient (not served by any
// registry): keeps the account settings the app hands it and the folder downloads are saved in.
// No crash reporting and no DNS service run here.
package com.easefun.polyvsdk;

import android.content.Context;

import java.io.File;

public class PolyvSDKClient {

    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private volatile String config;
    private volatile String aeskey;
    private volatile String iv;
    private volatile Context context;
    private volatile File downloadDir;
    private volatile boolean httpDnsEnabled = true;
    private volatile boolean crashReportEnabled;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    private PolyvSDKClient() {
    }

    /** The account settings: the encrypted configuration string with its key and iv. */
    public void setConfig(String config, String aeskey, String iv, Context context) {
        this.config = config;
        this.aeskey = aeskey;
        this.iv = iv;
        remember(context);
    }

    /** Readies the client for use with the given application. */
    public void initSetting(Context context) {
        remember(context);
    }

    /** Crash reports are only recorded as wanted; nothing is sent anywhere. */
    public void initCrashReport(Context context) {
        remember(context);
        crashReportEnabled = true;
    }

    public void enableHttpDns(boolean enable) {
        httpDnsEnabled = enable;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    /** The folder set by setDownloadDir, or null. */
    public File getDownloadDir() {
        return downloadDir;
    }

    public String getConfig() {
        return config;
    }

    public boolean isHttpDnsEnabled() {
        return httpDnsEnabled;
    }

    public boolean isCrashReportEnabled() {
        return crashReportEnabled;
    }

    /** The application given to setConfig or initSetting, or null. */
    public Context getContext() {
        return context;
    }

    private void remember(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
