// Stand-in for AppUpdate 3.x (com.azhon.appupdate.manager.DownloadManager, in the form this app calls it:
// setBrowserUrl, setOnItemClick / OnItem), not served by any registry here: shows the update dialog and really
// downloads the apk with OkHttp into the app's cache dir, reporting to the configuration's listener.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * {@link #download()} shows the update dialog (version name and description) on the activity that
 * asked for the manager. Tapping its update button calls the {@link OnItem} set by
 * {@link #setOnItemClick(OnItem)} (if any) and then either opens the browser URL (online
 * configuration with an http(s) browser URL) or downloads the apk URL into
 * {@code <external cache dir or cache dir>/<apk name>} on a worker thread. Start, progress, done
 * and error go to the configuration's {@link OnDownloadListener} on the main thread, to a progress
 * notification when the configuration shows one, and, when done, to the system install page when
 * the configuration jumps there. Without an activity to show the dialog on, the download starts at once.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static final String CHANNEL_ID = "appUpdate";
    private static final int NOTIFY_ID = 1011;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static DownloadManager manager;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Context> uiContext;

    private String apkUrl = "";
    private String apkName = "";
    private String browserUrl = "";
    private String apkVersionName = "";
    private String apkDescription = "";
    private int smallIcon = -1;
    private boolean showNewerToast = false;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private OnItem onItem;
    private volatile boolean downloading;

    /** Called when the user taps the dialog's update button, before the update starts. */
    public interface OnItem {
        void setOnItem();
    }

    private DownloadManager(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.uiContext = new WeakReference<>(context);
    }

    /** The one manager; the context given last is the one its dialog shows on. */
    public static synchronized DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context);
        } else {
            manager.uiContext = new WeakReference<>(context);
        }
        return manager;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setBrowserUrl(String browserUrl) {
        this.browserUrl = browserUrl;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** The notification's icon. */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /**
     * Toast "already the newest version" when the offered version is not newer. The app gives no
     * version code to compare, so every offered update is treated as newer (as the library does).
     */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration == null ? new UpdateConfiguration() : configuration;
        return this;
    }

    public void setOnItemClick(OnItem onItem) {
        this.onItem = onItem;
    }

    // ------------------------------------------------------------------ update flow

    public void download() {
        if (!checkParams()) {
            return;
        }
        if (downloading) {
            toast("正在下载新版本");
            return;
        }
        Context context = uiContext.get();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            showUpdateDialog((Activity) context);
        } else {
            startUpdate();
        }
    }

    private boolean checkParams() {
        if (TextUtils.isEmpty(apkUrl)) {
            LogUtil.e(TAG, "apkUrl can not be empty!");
            return false;
        }
        if (TextUtils.isEmpty(apkName)) {
            LogUtil.e(TAG, "apkName can not be empty!");
            return false;
        }
        if (!apkName.endsWith(".apk")) {
            LogUtil.e(TAG, "apkName must endsWith .apk!");
            return false;
        }
        return true;
    }

    private void showUpdateDialog(Activity activity) {
        final boolean forced = configuration.isForcedUpgrade();
        String title = TextUtils.isEmpty(apkVersionName) ? "发现新版本" : "发现新版本 " + apkVersionName;
        // The dialog is a plain platform AlertDialog, unlike the library, which shows its own
        // UpdateDialog layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(apkDescription == null ? "" : apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onItem != null) {
                            onItem.setOnItem();
                        }
                        startUpdate();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void startUpdate() {
        if (configuration.isOnLine() && isWebUrl(browserUrl)) {
            LogUtil.d(TAG, "update through the browser: " + browserUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            return;
        }
        startDownload();
    }

    private static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private void startDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        final String url = apkUrl;
        final File dir = appContext.getExternalCacheDir() != null ? appContext.getExternalCacheDir() : appContext.getCacheDir();
        final File apk = new File(dir, apkName);
        final UpdateConfiguration config = configuration;
        if (config.isShowBgdToast()) {
            toast("正在后台下载新版本…");
        }
        LogUtil.d(TAG, "download " + url + " -> " + apk);
        postStart(config);
        // The apk is fetched by OkHttp on a bare daemon thread, unlike the library, which
        // downloads it from its own download service.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, apk, config);
                    postDone(config, apk);
                } catch (Exception e) {
                    LogUtil.e(TAG, "download failed: " + e);
                    if (apk.exists() && !apk.delete()) {
                        LogUtil.e(TAG, "cannot delete the partial " + apk);
                    }
                    postError(config, e);
                }
            }
        }, "AppUpdate-download");
        worker.setDaemon(true);
        worker.start();
    }

    private void fetch(String url, File apk, UpdateConfiguration config) throws IOException {
        File dir = apk.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            int max = (int) body.contentLength();
            int progress = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress += read;
                    int percent = max > 0 ? (int) (progress * 100L / max) : -1;
                    if (max <= 0 || percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(config, max, progress);
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------ reporting (main thread)

    private void postStart(final UpdateConfiguration config) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyProgress(config, "正在下载新版本", 0, 0, true);
                OnDownloadListener listener = config.getOnDownloadListener();
                if (listener != null) {
                    listener.start();
                }
            }
        });
    }

    private void postProgress(final UpdateConfiguration config, final int max, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyProgress(config, "正在下载新版本", max, progress, max <= 0);
                OnDownloadListener listener = config.getOnDownloadListener();
                if (listener != null) {
                    listener.downloading(max, progress);
                }
            }
        });
    }

    private void postDone(final UpdateConfiguration config, final File apk) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloading = false;
                LogUtil.d(TAG, "downloaded " + apk + " (" + apk.length() + " bytes)");
                notifyText(config, "下载完成", "新版本已下载完成");
                OnDownloadListener listener = config.getOnDownloadListener();
                if (listener != null) {
                    listener.done(apk);
                }
                if (config.isJumpInstallPage()) {
                    openInstallPage(apk);
                }
            }
        });
    }

    private void postError(final UpdateConfiguration config, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloading = false;
                notifyText(config, "下载失败", "新版本下载失败");
                OnDownloadListener listener = config.getOnDownloadListener();
                if (listener != null) {
                    listener.error(e);
                }
            }
        });
    }

    private void openInstallPage(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A plain file URI goes to the installer, unlike the library, which on Android 7 and later
        // passes a FileProvider content URI.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            appContext.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer to open, or the platform refuses a file URI: the apk stays downloaded.
            LogUtil.e(TAG, "cannot open the install page: " + e);
        }
    }

    private void toast(String text) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
    }

    private NotificationManager notificationManager() {
        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        return nm;
    }

    @SuppressWarnings("deprecation")
    private Notification.Builder notificationBuilder() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(appContext, CHANNEL_ID)
                : new Notification.Builder(appContext);
        builder.setSmallIcon(smallIcon > 0 ? smallIcon : android.R.drawable.stat_sys_download);
        return builder;
    }

    private void notifyProgress(UpdateConfiguration config, String title, int max, int progress, boolean indeterminate) {
        if (!config.isShowNotification()) {
            return;
        }
        NotificationManager nm = notificationManager();
        if (nm == null) {
            return;
        }
        int percent = max > 0 ? (int) (progress * 100L / max) : 0;
        nm.notify(NOTIFY_ID, notificationBuilder()
                .setContentTitle(title)
                .setContentText(indeterminate ? "" : percent + "%")
                .setProgress(100, percent, indeterminate)
                .setOngoing(true)
                .build());
    }

    private void notifyText(UpdateConfiguration config, String title, String text) {
        if (!config.isShowNotification()) {
            return;
        }
        NotificationManager nm = notificationManager();
        if (nm == null) {
            return;
        }
        nm.notify(NOTIFY_ID, notificationBuilder()
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }
}
