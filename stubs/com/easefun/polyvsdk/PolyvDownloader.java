// Stand-in for the Polyv video cloud SDK's com.easefun.polyvsdk.PolyvDownloader (not served by any
// registry): downloads one video file into the SDK's download folder, resuming a partial file, and tells
// its listeners on the main thread. The file is fetched over HTTP from the server the app is pointed at
// (com.calrorio.shenlxy.api.ApiConstants.SERVER): a video id that is an address is asked of that server
// by its path, any other video id as /polyv/download/<vid>?bitrate=<bitrate>&fileType=<fileType>. With no
// server set the download fails (ErrorType.NO_SERVER) without fetching anything.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calrorio.shenlxy.api.ApiConstants;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs each download on a shared daemon thread pool, writing to a .part file and renaming it to
 * the video file once it is complete; each start bumps a counter, so a worker left over from an
 * earlier start stops on its next check. The file comes from the app's own server, whereas the
 * Polyv SDK fetches videos from Polyv's video cloud.
 */
public class PolyvDownloader {

    private static final String TAG = "PolyvDownloader";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "polyv-downloader");
        thread.setDaemon(true);
        return thread;
    });
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final String vid;
    private final int bitrate;
    private final int fileType;
    /** Held by the worker while it writes this downloader's file. */
    private final Object fileLock = new Object();

    private volatile IPolyvDownloaderProgressListener progressListener;
    private volatile IPolyvDownloaderSpeedListener speedListener;
    private volatile IPolyvDownloaderStartListener startListener;
    private volatile IPolyvDownloaderStartListener2 startListener2;
    private volatile Context context;
    private volatile boolean downloading;
    /** Counts starts; a worker whose number is no longer current stops. */
    private final AtomicInteger generation = new AtomicInteger();
    private volatile Call call;

    PolyvDownloader(String vid, int bitrate, int fileType) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.fileType = fileType;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener listener) {
        this.speedListener = listener;
    }

    public void setPolyvDownloadStartListener(IPolyvDownloaderStartListener listener) {
        this.startListener = listener;
    }

    public void setPolyvDownloadStartListener2(IPolyvDownloaderStartListener2 listener) {
        this.startListener2 = listener;
    }

    /** Starts the download now when the queue has a free place, else queues it. */
    public void start(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (PolyvDownloaderManager.requestStart(this) && !downloading) {
            begin();
        }
    }

    /** Stops the download (or takes it out of the queue); the partial file is kept for a resume. */
    public void stop() {
        generation.incrementAndGet();
        downloading = false;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
        if (PolyvDownloaderManager.remove(this)) {
            PolyvDownloaderManager.promote();
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    /** Stops the download and deletes the video file and any partial file; true when none is left. */
    public boolean deleteVideo() {
        stop();
        File file = getVideoFile();
        if (file == null) {
            return true;
        }
        File partial = partialOf(file);
        boolean gone = (!file.exists() || file.delete()) & (!partial.exists() || partial.delete());
        return gone;
    }

    /** The video file in the download folder, or null when there is no folder. */
    public File getVideoFile() {
        File dir = downloadDir();
        if (dir == null || vid == null) {
            return null;
        }
        String safe = vid.replaceAll("[^A-Za-z0-9._-]", "_");
        return new File(dir, safe + "_" + bitrate + (fileType == 0 ? ".mp4" : ".mp3"));
    }

    /** Called once the manager has given this downloader a running place. */
    void begin() {
        final int myGeneration = generation.incrementAndGet();
        downloading = true;
        EXECUTOR.execute(() -> run(myGeneration));
    }

    private File downloadDir() {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir == null) {
            Context c = context != null ? context : PolyvSDKClient.getInstance().getContext();
            if (c != null) {
                dir = new File(c.getFilesDir(), "polyvdownload");
            }
        }
        return dir;
    }

    private static File partialOf(File file) {
        return new File(file.getPath() + ".part");
    }

    private boolean current(int myGeneration) {
        return generation.get() == myGeneration;
    }

    private void run(int myGeneration) {
        synchronized (fileLock) {
            try {
                if (!current(myGeneration)) {
                    return;
                }
                download(myGeneration);
            } catch (Failure failure) {
                if (current(myGeneration)) {
                    Log.w(TAG, "download of " + vid + " failed: " + failure.reason);
                    finish(myGeneration);
                    final PolyvDownloaderErrorReason reason = failure.reason;
                    MAIN.post(() -> {
                        IPolyvDownloaderProgressListener l = progressListener;
                        if (l != null) {
                            l.onDownloadFail(reason);
                        }
                    });
                }
            } catch (RuntimeException e) {
                if (current(myGeneration)) {
                    Log.w(TAG, "download of " + vid + " failed", e);
                    finish(myGeneration);
                    final PolyvDownloaderErrorReason reason =
                            new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.WRITE_FILE_ERROR, e);
                    MAIN.post(() -> {
                        IPolyvDownloaderProgressListener l = progressListener;
                        if (l != null) {
                            l.onDownloadFail(reason);
                        }
                    });
                }
            }
        }
    }

    /** Leaves the running place (when still this run's) and lets a waiting download start. */
    private void finish(int myGeneration) {
        if (current(myGeneration)) {
            downloading = false;
            call = null;
            PolyvDownloaderManager.remove(this);
            PolyvDownloaderManager.promote();
        }
    }

    private void download(int myGeneration) throws Failure {
        if (vid == null || vid.trim().isEmpty()) {
            throw new Failure(PolyvDownloaderErrorReason.ErrorType.VID_IS_NULL, null);
        }
        File file = getVideoFile();
        if (file == null) {
            throw new Failure(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_DIR_IS_NULL, null);
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new Failure(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_DIR_IS_NULL,
                    new IOException("cannot make " + dir));
        }
        postStart();
        if (file.isFile() && file.length() > 0) {
            // Already on disk.
            succeed(myGeneration, file.length());
            return;
        }
        HttpUrl url = address();
        File partial = partialOf(file);
        long done = partial.isFile() ? partial.length() : 0;
        Request.Builder request = new Request.Builder().url(url).get();
        if (done > 0) {
            request.header("Range", "bytes=" + done + "-");
        }
        Call c = CLIENT.newCall(request.build());
        call = c;
        if (!current(myGeneration)) {
            return;
        }
        try (Response response = c.execute()) {
            if (!response.isSuccessful()) {
                throw new Failure(PolyvDownloaderErrorReason.ErrorType.HTTP_ERROR,
                        new IOException("HTTP " + response.code() + " for " + url));
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new Failure(PolyvDownloaderErrorReason.ErrorType.HTTP_ERROR,
                        new IOException("empty answer for " + url));
            }
            boolean append = response.code() == 206 && done > 0;
            if (!append) {
                done = 0;
            }
            long length = body.contentLength();
            long total = length >= 0 ? done + length : 0;
            long lastReport = 0;
            long speedStart = System.currentTimeMillis();
            long speedBytes = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial, append)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (!current(myGeneration)) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    speedBytes += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 200) {
                        lastReport = now;
                        postProgress(myGeneration, done, total);
                    }
                    if (now - speedStart >= 1000) {
                        postSpeed(myGeneration, (int) Math.min(Integer.MAX_VALUE, speedBytes * 1000 / (now - speedStart)));
                        speedStart = now;
                        speedBytes = 0;
                    }
                }
            } catch (IOException e) {
                if (!current(myGeneration)) {
                    return;
                }
                throw new Failure(PolyvDownloaderErrorReason.ErrorType.WRITE_FILE_ERROR, e);
            }
        } catch (IOException e) {
            if (!current(myGeneration)) {
                return;
            }
            throw new Failure(PolyvDownloaderErrorReason.ErrorType.NETWORK_ERROR, e);
        }
        if (!current(myGeneration)) {
            return;
        }
        if (!partial.renameTo(file)) {
            throw new Failure(PolyvDownloaderErrorReason.ErrorType.WRITE_FILE_ERROR,
                    new IOException("cannot write " + file));
        }
        succeed(myGeneration, file.length());
    }

    /** The address on the app's server that serves this video file. */
    private HttpUrl address() throws Failure {
        String server = ApiConstants.SERVER;
        if (server == null || server.trim().isEmpty()) {
            throw new Failure(PolyvDownloaderErrorReason.ErrorType.NO_SERVER,
                    new IOException("no server address is set (ApiConstants.SERVER); nothing was fetched"));
        }
        server = server.trim();
        HttpUrl base = HttpUrl.parse(server.contains("://") ? server : "http://" + server);
        if (base == null) {
            throw new Failure(PolyvDownloaderErrorReason.ErrorType.NO_SERVER, new IOException("bad server address " + server));
        }
        String prefix = base.encodedPath().endsWith("/")
                ? base.encodedPath().substring(0, base.encodedPath().length() - 1) : base.encodedPath();
        HttpUrl given = HttpUrl.parse(vid);
        if (given != null) {
            return given.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                    .encodedPath(prefix + given.encodedPath()).build();
        }
        return base.newBuilder()
                .encodedPath(prefix + "/polyv/download/")
                .addPathSegment(vid)
                .addQueryParameter("bitrate", String.valueOf(bitrate))
                .addQueryParameter("fileType", String.valueOf(fileType))
                .build();
    }

    private void succeed(int myGeneration, final long total) {
        if (!current(myGeneration)) {
            return;
        }
        finish(myGeneration);
        MAIN.post(() -> {
            IPolyvDownloaderProgressListener l = progressListener;
            if (l != null) {
                l.onDownload(total, total);
                l.onDownloadSuccess();
            }
        });
    }

    private void postStart() {
        MAIN.post(() -> {
            IPolyvDownloaderStartListener l = startListener;
            if (l != null) {
                l.onStart();
            }
            IPolyvDownloaderStartListener2 l2 = startListener2;
            if (l2 != null) {
                l2.onStart();
            }
        });
    }

    private void postProgress(final int myGeneration, final long current, final long total) {
        MAIN.post(() -> {
            IPolyvDownloaderProgressListener l = progressListener;
            if (l != null && current(myGeneration)) {
                l.onDownload(current, total);
            }
        });
    }

    private void postSpeed(final int myGeneration, final int speed) {
        MAIN.post(() -> {
            IPolyvDownloaderSpeedListener l = speedListener;
            if (l != null && current(myGeneration)) {
                l.onSpeed(speed);
            }
        });
    }

    private static final class Failure extends Exception {
        final PolyvDownloaderErrorReason reason;

        Failure(PolyvDownloaderErrorReason.ErrorType type, Throwable cause) {
            super(type.name(), cause);
            this.reason = new PolyvDownloaderErrorReason(type, cause);
        }
    }
}
