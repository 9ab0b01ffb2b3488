package com.calrorio.shenlxy.download.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.db.MyOpenHelper;
import com.calrorio.shenlxy.download.entity.DaoMaster;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.download.utils.MUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads m3u8 videos, one at a time, in the order they were asked for.
 * <p>
 * For a task it fetches the playlist (following a master playlist to its best variant), saves every
 * segment and key file into the video's own folder (MUtils.getSaveFileDir) and finally writes the
 * folder's "local.m3u8", which names the saved files and is what the player plays. Segments already
 * on disk are kept, so a paused or failed task resumes where it stopped. Addresses are fetched from
 * the server the app is pointed at (ApiConstants.SERVER): the path and query of a task's address are
 * asked of that server, and with no server set a task fails without fetching anything.
 * <p>
 * The listener hears every change on the main thread. The state of each task is also written to
 * the user's "dbDownloading" table as it changes, and a finished task moves to the user's
 * "dbDownloaded" table, so both lists survive a restart.
 */
public class M3U8Downloader {

    private static final String TAG = "M3U8Downloader";
    private static final String LOCAL_PLAYLIST = "local.m3u8";
    private static final Pattern URI_ATTRIBUTE = Pattern.compile("URI=\"([^\"]*)\"");
    private static final Pattern BANDWIDTH = Pattern.compile("BANDWIDTH=(\\d+)");

    private static volatile M3U8Downloader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "m3u8-downloader");
        thread.setDaemon(true);
        return thread;
    });
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** Guards queue, current and worker. */
    private final Object lock = new Object();
    private final LinkedList<M3U8Task> queue = new LinkedList<>();
    private M3U8Task current;
    private Worker worker;

    private volatile OnM3U8DownloadListener listener;
    /** DAOs without identity scope, by database file, used to record task states. */
    private final Map<String, OpenDao> daos = new HashMap<>();

    public static M3U8Downloader getInstance() {
        if (instance == null) {
            synchronized (M3U8Downloader.class) {
                if (instance == null) {
                    instance = new M3U8Downloader();
                }
            }
        }
        return instance;
    }

    private M3U8Downloader() {
    }

    public void setOnM3U8DownloadListener(OnM3U8DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the video, or queues it behind the running one. Asking again for the video that is
     * running or queued pauses it instead, as a tap on a downloading row does.
     *
     * @param size     total bytes as decimal text, as stored
     * @param progress done fraction, as stored
     * @param state    the state stored for it
     */
    public void download(String type, String courseId, String videoId, String imageUrl, String name,
                         String url, String title, String size, float progress, int state, String chapter) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        M3U8Task task = new M3U8Task(type, courseId, videoId, imageUrl, name, url, title,
                size == null ? "0" : size, progress, state, chapter);
        Context context = M3U8DownloaderConfig.getContext();
        if (context != null) {
            task.setUserId(LoginUtil.getUserId(context));
        }
        synchronized (lock) {
            if (current != null && current.equals(task)) {
                if (worker.cancelled) {
                    // A pause is on its way out; this tap asks for the video again.
                    worker.restartAfterStop = true;
                } else {
                    worker.cancel();
                }
                return;
            }
            M3U8Task queued = findQueued(task);
            if (queued != null) {
                queue.remove(queued);
                queued.setState(M3U8Task.STATE_PAUSE);
                queued.setSpeed(0);
                dispatch(Event.PAUSE, queued, null);
                return;
            }
            enqueue(task, false);
        }
    }

    /**
     * Pauses each of the tasks: the running one stops, queued ones leave the queue. A task that is
     * not active but is stored as waiting or downloading (left so by an earlier run) is reported
     * paused too, so its row shows the truth.
     */
    public void cancel(List<M3U8Task> tasks) {
        if (tasks == null) {
            return;
        }
        synchronized (lock) {
            for (M3U8Task task : new ArrayList<>(tasks)) {
                if (task == null) {
                    continue;
                }
                if (current != null && current.equals(task)) {
                    worker.restartAfterStop = false;
                    worker.cancel();
                    continue;
                }
                M3U8Task queued = findQueued(task);
                if (queued != null) {
                    queue.remove(queued);
                    queued.setState(M3U8Task.STATE_PAUSE);
                    queued.setSpeed(0);
                    dispatch(Event.PAUSE, queued, null);
                } else if (task.getState() == M3U8Task.STATE_PENDING
                        || task.getState() == M3U8Task.STATE_PREPARE
                        || task.getState() == M3U8Task.STATE_DOWNLOADING) {
                    task.setState(M3U8Task.STATE_PAUSE);
                    task.setSpeed(0);
                    dispatch(Event.PAUSE, task, null);
                }
            }
        }
    }

    /** Stops the tasks and deletes their folders; the listener hears how it went. */
    public void cancelAndDelete(List<M3U8Task> tasks, OnDeleteTaskListener deleteListener) {
        List<File> folders = new ArrayList<>();
        if (tasks != null) {
            for (M3U8Task task : new ArrayList<>(tasks)) {
                if (task != null) {
                    folders.add(stopForDelete(task.getUrl(), task.getVideoId()));
                }
            }
        }
        deleteFolders(folders, deleteListener);
    }

    /** Stops the video's task and deletes its folder; the listener hears how it went. */
    public void cancelAndDelete(String url, String videoId, OnDeleteTaskListener deleteListener) {
        List<File> folders = new ArrayList<>();
        folders.add(stopForDelete(url, videoId));
        deleteFolders(folders, deleteListener);
    }

    /** Whether the video has been downloaded completely (its local playlist is on disk). */
    public boolean checkM3U8IsExist(String url, String videoId) {
        File file = new File(getM3U8Path(url, videoId));
        return file.isFile() && file.length() > 0;
    }

    /** The local playlist of the video, for the player. */
    public String getM3U8Path(String url, String videoId) {
        return MUtils.getSaveFileDir(url, videoId) + File.separator + LOCAL_PLAYLIST;
    }

    /** The task being downloaded now, or null when none is. */
    public M3U8Task getDownloadingTask() {
        synchronized (lock) {
            return current;
        }
    }

    // ---------------------------------------------------------------- queue

    /** Called with lock held. */
    private void enqueue(M3U8Task task, boolean first) {
        if (current == null) {
            start(task);
        } else {
            task.setState(M3U8Task.STATE_PENDING);
            task.setSpeed(0);
            if (first) {
                queue.addFirst(task);
            } else {
                queue.addLast(task);
            }
            dispatch(Event.PENDING, task, null);
        }
    }

    /** Called with lock held. */
    private void start(M3U8Task task) {
        current = task;
        worker = new Worker(task, new File(MUtils.getSaveFileDir(task.getUrl(), task.getVideoId())));
        executor.execute(worker);
    }

    /** Called with lock held. */
    private M3U8Task findQueued(M3U8Task task) {
        for (M3U8Task queued : queue) {
            if (queued.equals(task)) {
                return queued;
            }
        }
        return null;
    }

    private File stopForDelete(String url, String videoId) {
        M3U8Task probe = new M3U8Task();
        probe.setUrl(url);
        probe.setVideoId(videoId);
        synchronized (lock) {
            if (current != null && current.equals(probe)) {
                worker.deleted = true;
                worker.restartAfterStop = false;
                worker.cancel();
            }
            M3U8Task queued = findQueued(probe);
            if (queued != null) {
                queue.remove(queued);
            }
        }
        return new File(MUtils.getSaveFileDir(url, videoId));
    }

    /**
     * Runs on the download thread, after the task being stopped has let go of its files.
     */
    private void deleteFolders(final List<File> folders, final OnDeleteTaskListener deleteListener) {
        if (deleteListener != null) {
            mainHandler.post(deleteListener::onStart);
        }
        executor.execute(() -> {
            try {
                boolean allGone = true;
                for (File folder : folders) {
                    allGone &= deleteRecursively(folder);
                }
                if (deleteListener != null) {
                    if (allGone) {
                        mainHandler.post(deleteListener::onSuccess);
                    } else {
                        mainHandler.post(deleteListener::onFail);
                    }
                }
            } catch (RuntimeException e) {
                if (deleteListener != null) {
                    mainHandler.post(() -> deleteListener.onError(e));
                }
            }
        });
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }

    // ---------------------------------------------------------------- events

    private enum Event {PENDING, PREPARE, ITEM, PROGRESS, SUCCESS, PAUSE, ERROR}

    private void dispatch(final Event event, final M3U8Task task, final Throwable error) {
        dispatch(event, task, error, 0, 0, 0);
    }

    /** Records the change, then tells the listener, on the main thread. */
    private void dispatch(final Event event, final M3U8Task task, final Throwable error,
                          final long itemFileSize, final int totalTs, final int curTs) {
        mainHandler.post(() -> {
            try {
                if (event == Event.SUCCESS) {
                    recordSuccess(task);
                } else if (event != Event.ITEM) {
                    recordState(task);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "could not record " + task, e);
            }
            OnM3U8DownloadListener l = listener;
            if (l == null) {
                return;
            }
            switch (event) {
                case PENDING:
                    l.onDownloadPending(task);
                    break;
                case PREPARE:
                    l.onDownloadPrepare(task);
                    break;
                case ITEM:
                    l.onDownloadItem(task, itemFileSize, totalTs, curTs);
                    break;
                case PROGRESS:
                    l.onDownloadProgress(task);
                    break;
                case SUCCESS:
                    l.onDownloadSuccess(task);
                    break;
                case PAUSE:
                    l.onDownloadPause(task);
                    break;
                case ERROR:
                    l.onDownloadError(task, error);
                    break;
            }
        });
    }

    /** Writes state, progress, speed and size into the task's row of the downloading table. */
    private void recordState(M3U8Task task) {
        M3U8TaskDao dao = dao("dbDownloading", task.getUserId());
        if (dao == null) {
            return;
        }
        String[] where = rowOf(task);
        if (where == null) {
            return;
        }
        dao.getDatabase().execSQL("UPDATE \"" + M3U8TaskDao.TABLENAME + "\" SET \""
                        + M3U8TaskDao.Properties.State.columnName + "\" = ?, \""
                        + M3U8TaskDao.Properties.Progress.columnName + "\" = ?, \""
                        + M3U8TaskDao.Properties.Speed.columnName + "\" = ?, \""
                        + M3U8TaskDao.Properties.Size.columnName + "\" = ? WHERE \"" + where[0] + "\" = ?",
                new Object[]{task.getState(), task.getProgress(), task.getSpeed(), task.getSize(), where[1]});
    }

    /** Moves the finished task from the downloading table to the downloaded table. */
    private void recordSuccess(M3U8Task task) {
        String[] where = rowOf(task);
        M3U8TaskDao ing = dao("dbDownloading", task.getUserId());
        M3U8TaskDao ed = dao("dbDownloaded", task.getUserId());
        if (where == null || ing == null || ed == null) {
            return;
        }
        ing.getDatabase().execSQL("DELETE FROM \"" + M3U8TaskDao.TABLENAME + "\" WHERE \"" + where[0] + "\" = ?",
                new Object[]{where[1]});
        List<M3U8Task> stored = ed.queryBuilder()
                .where(M3U8TaskDao.Properties.VideoId.columnName.equals(where[0])
                                ? M3U8TaskDao.Properties.VideoId.eq(where[1])
                                : M3U8TaskDao.Properties.Url.eq(where[1]),
                        task.getCourseId() == null ? M3U8TaskDao.Properties.CourseId.isNull()
                                : M3U8TaskDao.Properties.CourseId.eq(task.getCourseId()))
                .list();
        task.setId(stored.isEmpty() ? null : stored.get(0).getId());
        ed.insertOrReplace(task);
    }

    /** The column and value naming the task's row: its video id, else its address. */
    private static String[] rowOf(M3U8Task task) {
        if (task.getVideoId() != null) {
            return new String[]{M3U8TaskDao.Properties.VideoId.columnName, task.getVideoId()};
        }
        if (task.getUrl() != null) {
            return new String[]{M3U8TaskDao.Properties.Url.columnName, task.getUrl()};
        }
        return null;
    }

    /**
     * The M3U8Task DAO of the named per-user database, opened once and opened again when its file
     * has been removed (the settings screen's cache clearing). Main thread only.
     */
    private M3U8TaskDao dao(String prefix, String userId) {
        Context context = M3U8DownloaderConfig.getContext();
        if (context == null || userId == null) {
            return null;
        }
        String name = prefix + userId;
        String path = context.getDatabasePath(name).getAbsolutePath();
        OpenDao open = daos.get(path);
        if (open != null && !new File(path).isFile()) {
            open.helper.close();
            daos.remove(path);
            open = null;
        }
        if (open == null) {
            MyOpenHelper helper = new MyOpenHelper(context, name);
            Database db = helper.getWritableDb();
            open = new OpenDao(helper, new DaoMaster(db).newSession(IdentityScopeType.None).getM3U8TaskDao());
            daos.put(path, open);
        }
        return open.dao;
    }

    private static final class OpenDao {
        final MyOpenHelper helper;
        final M3U8TaskDao dao;

        OpenDao(MyOpenHelper helper, M3U8TaskDao dao) {
            this.helper = helper;
            this.dao = dao;
        }
    }

    // ---------------------------------------------------------------- fetching

    /**
     * The address on the app's server that stands for the given one: the server's scheme, host and
     * port (and path prefix), with the given address's path and query.
     */
    static HttpUrl onServer(String url) throws IOException {
        String server = ApiConstants.SERVER;
        if (server == null || server.trim().isEmpty()) {
            throw new IOException("no server address is set (ApiConstants.SERVER); nothing was fetched");
        }
        server = server.trim();
        HttpUrl base = HttpUrl.parse(server.contains("://") ? server : "http://" + server);
        if (base == null) {
            throw new IOException("bad server address: " + server);
        }
        HttpUrl target = HttpUrl.parse(url);
        if (target == null) {
            target = HttpUrl.parse("http://localhost/").resolve(url);
            if (target == null) {
                throw new IOException("bad address: " + url);
            }
        }
        String prefix = base.encodedPath();
        if (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        return target.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .encodedPath(prefix + target.encodedPath())
                .build();
    }

    /** Resolves a playlist line against the playlist's own (original) address. */
    private static String resolve(String playlistUrl, String reference) {
        HttpUrl base = HttpUrl.parse(playlistUrl);
        if (base == null) {
            base = HttpUrl.parse("http://localhost/").resolve(playlistUrl);
        }
        HttpUrl resolved = base == null ? null : base.resolve(reference);
        return resolved == null ? reference : resolved.toString();
    }

    private static final class StoppedException extends IOException {
        StoppedException() {
            super("stopped");
        }
    }

    /** Downloads one task on the download thread. */
    private final class Worker implements Runnable {
        private final M3U8Task task;
        private final File folder;
        private volatile boolean cancelled;
        /** Set when the task is being deleted: nothing more is reported for it. */
        private volatile boolean deleted;
        /** Set when the task was asked for again while it was stopping. */
        private volatile boolean restartAfterStop;
        private volatile Call call;

        Worker(M3U8Task task, File folder) {
            this.task = task;
            this.folder = folder;
        }

        void cancel() {
            cancelled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            try {
                if (cancelled) {
                    throw new StoppedException();
                }
                task.setState(M3U8Task.STATE_PREPARE);
                task.setSpeed(0);
                dispatch(Event.PREPARE, task, null);
                download();
                task.setState(M3U8Task.STATE_SUCCESS);
                task.setProgress(1f);
                task.setSpeed(0);
                dispatch(Event.SUCCESS, task, null);
            } catch (IOException e) {
                task.setSpeed(0);
                if (deleted) {
                    debug("deleted " + task);
                } else if (cancelled) {
                    task.setState(M3U8Task.STATE_PAUSE);
                    dispatch(Event.PAUSE, task, null);
                } else {
                    Log.w(TAG, "download failed: " + task, e);
                    String message = String.valueOf(e.getMessage());
                    task.setState(message.contains("ENOSPC") || message.contains("No space")
                            ? M3U8Task.STATE_ENOSPC : M3U8Task.STATE_ERROR);
                    dispatch(Event.ERROR, task, e);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "download failed: " + task, e);
                task.setSpeed(0);
                task.setState(M3U8Task.STATE_ERROR);
                dispatch(Event.ERROR, task, e);
            } finally {
                synchronized (lock) {
                    if (current == task) {
                        current = null;
                        worker = null;
                    }
                    if (restartAfterStop && !deleted) {
                        enqueue(task, true);
                    } else if (current == null && !queue.isEmpty()) {
                        start(queue.removeFirst());
                    }
                }
            }
        }

        private void download() throws IOException {
            if (!folder.isAbsolute()) {
                throw new IOException("no save folder is set (M3U8DownloaderConfig.setSaveDir)");
            }
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot make folder " + folder);
            }
            // The media playlist, following a master playlist to its variant of highest bandwidth.
            String playlistUrl = task.getUrl();
            String playlist = fetchText(playlistUrl);
            for (int depth = 0; depth < 3 && playlist.contains("#EXT-X-STREAM-INF"); depth++) {
                String variant = bestVariant(playlist);
                if (variant == null) {
                    throw new IOException("master playlist names no variant: " + playlistUrl);
                }
                playlistUrl = resolve(playlistUrl, variant);
                playlist = fetchText(playlistUrl);
            }
            if (!playlist.trim().startsWith("#EXTM3U")) {
                throw new IOException("not an m3u8 playlist: " + playlistUrl);
            }

            // Rewrites the playlist to name local files; collects what must be fetched.
            List<String[]> segments = new ArrayList<>();   // {remote, local}
            List<String[]> resources = new ArrayList<>();  // key and map files
            StringBuilder local = new StringBuilder();
            for (String rawLine : playlist.split("\r?\n")) {
                String line = rawLine.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.startsWith("#")) {
                    Matcher matcher = URI_ATTRIBUTE.matcher(line);
                    if ((line.startsWith("#EXT-X-KEY") || line.startsWith("#EXT-X-MAP")) && matcher.find()) {
                        String localName = "res" + resources.size() + extension(matcher.group(1), ".key");
                        resources.add(new String[]{resolve(playlistUrl, matcher.group(1)), localName});
                        line = line.substring(0, matcher.start(1)) + localName + line.substring(matcher.end(1));
                    }
                    local.append(line).append('\n');
                } else {
                    String localName = "seg" + segments.size() + extension(line, ".ts");
                    segments.add(new String[]{resolve(playlistUrl, line), localName});
                    local.append(localName).append('\n');
                }
            }
            if (segments.isEmpty()) {
                throw new IOException("playlist names no segment: " + playlistUrl);
            }
            for (String[] resource : resources) {
                fetchToFile(resource[0], new File(folder, resource[1]));
            }

            task.setState(M3U8Task.STATE_DOWNLOADING);
            dispatch(Event.PROGRESS, task, null);
            int totalTs = segments.size();
            long doneBytes = 0;
            long windowStart = System.currentTimeMillis();
            long windowBytes = 0;
            for (int i = 0; i < totalTs; i++) {
                if (cancelled) {
                    throw new StoppedException();
                }
                File file = new File(folder, segments.get(i)[1]);
                long itemSize;
                if (file.isFile() && file.length() > 0) {
                    itemSize = file.length();
                } else {
                    itemSize = fetchToFile(segments.get(i)[0], file);
                    windowBytes += itemSize;
                }
                doneBytes += itemSize;
                int curTs = i + 1;
                long now = System.currentTimeMillis();
                long elapsed = Math.max(now - windowStart, 1);
                task.setSpeed(windowBytes * 1000 / elapsed);
                if (elapsed >= 1000) {
                    windowStart = now;
                    windowBytes = 0;
                }
                task.setProgress(curTs / (float) totalTs);
                long estimate = curTs == totalTs ? doneBytes : doneBytes * totalTs / curTs;
                task.setSize(String.valueOf(Math.min(estimate, Integer.MAX_VALUE)));
                dispatch(Event.ITEM, task, null, itemSize, totalTs, curTs);
                dispatch(Event.PROGRESS, task, null);
            }

            File playlistFile = new File(folder, LOCAL_PLAYLIST);
            File temp = new File(folder, LOCAL_PLAYLIST + ".tmp");
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
                writer.write(local.toString());
            }
            if (!temp.renameTo(playlistFile)) {
                throw new IOException("cannot write " + playlistFile);
            }
            task.setSize(String.valueOf(Math.min(doneBytes, Integer.MAX_VALUE)));
            debug("finished " + task + " in " + folder);
        }

        private String bestVariant(String master) {
            String best = null;
            long bestBandwidth = -1;
            String[] lines = master.split("\r?\n");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i].trim();
                if (!line.startsWith("#EXT-X-STREAM-INF")) {
                    continue;
                }
                Matcher matcher = BANDWIDTH.matcher(line);
                long bandwidth = matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
                for (int j = i + 1; j < lines.length; j++) {
                    String next = lines[j].trim();
                    if (next.isEmpty() || next.startsWith("#")) {
                        continue;
                    }
                    if (bandwidth > bestBandwidth) {
                        bestBandwidth = bandwidth;
                        best = next;
                    }
                    break;
                }
            }
            return best;
        }

        private String fetchText(String url) throws IOException {
            try (Response response = execute(url)) {
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            }
        }

        /** Saves the address's body to file (through a temporary file); returns its length. */
        private long fetchToFile(String url, File file) throws IOException {
            File temp = new File(file.getPath() + ".tmp");
            long length = 0;
            try (Response response = execute(url)) {
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty answer from " + url);
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (cancelled) {
                            throw new StoppedException();
                        }
                        out.write(buffer, 0, read);
                        length += read;
                    }
                }
            } catch (IOException e) {
                temp.delete();
                throw cancelled ? new StoppedException() : e;
            }
            if (!temp.renameTo(file)) {
                temp.delete();
                throw new IOException("cannot write " + file);
            }
            return length;
        }

        private Response execute(String url) throws IOException {
            if (cancelled) {
                throw new StoppedException();
            }
            HttpUrl target = onServer(url);
            debug("GET " + target);
            Call c = client.newCall(new Request.Builder().url(target).get().build());
            call = c;
            if (cancelled) {
                c.cancel();
            }
            Response response;
            try {
                response = c.execute();
            } catch (IOException e) {
                throw cancelled ? new StoppedException() : e;
            }
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + target);
            }
            return response;
        }
    }

    /** The reference's file extension (".ts", ".key"...), or the fallback. */
    private static String extension(String reference, String fallback) {
        String path = reference;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && path.length() - dot <= 6 && path.length() - dot > 1) {
            String ext = path.substring(dot);
            if (ext.matches("\\.[A-Za-z0-9]+")) {
                return ext;
            }
        }
        return fallback;
    }

    private static void debug(String message) {
        if (M3U8DownloaderConfig.isDebugMode()) {
            Log.d(TAG, message);
        }
    }
}
