/*
 * Builds download tasks from lesson beans, stores them in per-user tables, and keeps three video
 * id sets in step with those tables for the dialogs and outline rows. A dialog selection goes
 * through startSelected. Beans that have an address go straight to the m3u8 downloader (their rows
 * batched into daoIng) or to the video SDK downloader. Beans without one wait in a queue that
 * onDownloadUrl and onDownloadUrlError drain one request at a time. Completion listeners move
 * finished tasks into daoEd and call refreshIds, which swaps in new sets and runs onIdsChanged;
 * openTables must run before refreshIds.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.db.PolyvDownloadSQLiteHelper;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.download.listener.M3U8Downloader;
import com.calrorio.shenlxy.download.listener.M3U8DownloaderConfig;
import com.calrorio.shenlxy.download.listener.OnM3U8DownloadListener;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.view.DIYDownloadDialog;
import com.calrorio.shenlxy.ui.home.view.DownloadDialog;
import com.calrorio.shenlxy.ui.mine.activity.CacheActivity;
import com.calrorio.shenlxy.ui.mine.entity.RefreshCacheEvent;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.StorageUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import static com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity.nz;

/**
 * The offline-cache part of the lesson detail screens: the id sets of downloaded, downloading and
 * video-SDK-downloading videos (the outline adapters and the download dialogs mark rows with them),
 * the two download dialogs, and queuing the chosen videos into the app's m3u8 downloader or the
 * video SDK's downloader, the same tables the downloads screen (CacheActivity) reads.
 * <p>
 * A video whose address the outline does not carry is asked for through the presenter's
 * getDownloadUr, one at a time; the screen passes that callback on to {@link #onDownloadUrl}.
 */
final class LessonCacheHelper {

    /** The bitrate and file type the video SDK downloads in, as the downloads screen expects. */
    private static final int POLYV_BITRATE = 2;

    private final FragmentActivity activity;
    private final IContract.IPresenter presenter;
    /** Run on the main thread whenever the id sets change, so the screen can redraw its rows. */
    private final Runnable onIdsChanged;

    /**
     * daoEd holds finished tasks of both downloaders (PolyvListener also writes there), daoIng
     * holds m3u8 tasks in progress, and polyvHelper holds video SDK tasks in progress, read per
     * user id.
     */
    private M3U8TaskDao daoEd;
    private M3U8TaskDao daoIng;
    private PolyvDownloadSQLiteHelper polyvHelper;

    /**
     * Package-private so the screen can read them; refreshIds assigns new sets instead of changing
     * these, so a set already handed to a dialog is never modified by this class.
     */
    Set<String> daoEdVideoIdList = new HashSet<>();
    Set<String> daoIngVideoIdList = new HashSet<>();
    Set<String> polyvVideoIdList = new HashSet<>();

    private DownloadDialog downloadDialog;
    private DIYDownloadDialog diyDownloadDialog;

    /** Videos still waiting for their address; the head is the one asked for. */
    private final Deque<LessonListBean> waitingForUrl = new ArrayDeque<>();
    /**
     * True while one getDownloadUr request is outstanding; it stops askNextUrl from sending a
     * second request and lets onDownloadUrl tell its own callbacks from the screen's other ones.
     */
    private boolean askingUrl;

    LessonCacheHelper(FragmentActivity activity, IContract.IPresenter presenter, Runnable onIdsChanged) {
        this.activity = activity;
        this.presenter = presenter;
        this.onIdsChanged = onIdsChanged;
        // Tables must be open before refreshIds reads them; onIdsChanged therefore already runs
        // once during construction.
        openTables();
        refreshIds();
    }

    /** The tables are per user, so they are opened again after a login. */
    void openTables() {
        // The user id goes into both table names and the m3u8 save directory, e.g. user 42 gets
        // dbDownloaded42, dbDownloading42 and the cache directory plus /42.
        String userId = LoginUtil.getUserId(activity);
        daoEd = GreenDaoUtils.getInstance(activity, "dbDownloaded" + userId);
        daoIng = GreenDaoUtils.getInstance(activity, "dbDownloading" + userId);
        polyvHelper = PolyvDownloadSQLiteHelper.getInstance(activity);
        M3U8DownloaderConfig.build(activity)
                .setSaveDir(StorageUtils.getCacheDirectory(activity).getPath() + "/" + userId)
                .setDebugMode(true);
    }

    /** Reads the three id sets again from the tables. */
    void refreshIds() {
        // The sets are filled separately and swapped in together at the end; when nobody is logged
        // in, all three become empty and the tables are not read.
        Set<String> ed = new HashSet<>();
        Set<String> ing = new HashSet<>();
        Set<String> polyv = new HashSet<>();
        if (LoginUtil.isLogin(activity)) {
            for (M3U8Task task : daoEd.loadAll()) {
                ed.add(task.getVideoId());
            }
            for (M3U8Task task : daoIng.loadAll()) {
                ing.add(task.getVideoId());
            }
            for (M3U8Task task : polyvHelper.getAll(LoginUtil.getUserId(activity))) {
                polyv.add(task.getVideoId());
            }
        }
        daoEdVideoIdList = ed;
        daoIngVideoIdList = ing;
        polyvVideoIdList = polyv;
        // onIdsChanged may be null; the sets are still updated.
        if (onIdsChanged != null) {
            onIdsChanged.run();
        }
    }

    /** The download dialog of a common lesson, listing its lessons. */
    void showDownloadDialog(List<LessonListBean> lessonList) {
        if (lessonList == null || lessonList.isEmpty()) {
            ToastsUtils.centerToast(activity, "暂无可缓存的视频");
            return;
        }
        // Read again before showing so the dialog marks rows by the tables' current state.
        refreshIds();
        // The dialog is built once and reused; each call hands it the new list and sets both
        // listeners again.
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(activity);
        }
        downloadDialog.show();
        downloadDialog.setLessonList(lessonList, daoEdVideoIdList, daoIngVideoIdList, polyvVideoIdList);
        downloadDialog.download(new DownloadDialog.onItem() {
            @Override
            public void setOnItem(List<LessonListBean> selectList) {
                // The dialog stays open when startSelected refuses, e.g. while offline or with
                // nothing chosen.
                if (startSelected(selectList)) {
                    downloadDialog.cancel();
                }
            }
        });
        downloadDialog.seeDownload(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCacheScreen();
            }
        });
    }

    /** The download dialog of a DIY lesson. */
    void showDIYDownloadDialog(List<LessonListBean> lessonList) {
        if (lessonList == null || lessonList.isEmpty()) {
            ToastsUtils.centerToast(activity, "暂无可缓存的视频");
            return;
        }
        // Same steps as showDownloadDialog, on the separately kept DIY dialog.
        refreshIds();
        if (diyDownloadDialog == null) {
            diyDownloadDialog = new DIYDownloadDialog(activity);
        }
        diyDownloadDialog.show();
        diyDownloadDialog.setLessonList(lessonList, daoEdVideoIdList, daoIngVideoIdList, polyvVideoIdList);
        diyDownloadDialog.download(new DIYDownloadDialog.onItem() {
            @Override
            public void setOnItem(List<LessonListBean> selectList) {
                if (startSelected(selectList)) {
                    diyDownloadDialog.cancel();
                }
            }
        });
        diyDownloadDialog.seeDownload(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCacheScreen();
            }
        });
    }

    private void openCacheScreen() {
        Intent intent = new Intent(activity, CacheActivity.class);
        intent.putExtra("intent_cache_source", "1");
        activity.startActivity(intent);
    }

    /** Returns whether the selection was taken (the dialog then closes). */
    private boolean startSelected(List<LessonListBean> selectList) {
        // Checks run in order: no network and an empty selection refuse; mobile data without Wi-Fi
        // only warns and goes on.
        if (!NetworkStateUtil.isNetWorkConnected(activity)) {
            ToastsUtils.centerToast(activity, "已进入无网络次元，请检查网络设置！");
            return false;
        }
        if (selectList == null || selectList.isEmpty()) {
            ToastsUtils.centerToast(activity, "请选择要缓存的视频");
            return false;
        }
        if (NetworkStateUtil.isMobileConnected(activity) && !NetworkStateUtil.isWifiConnected(activity)) {
            ToastsUtils.centerToast(activity, "正在使用移动网络缓存视频");
        }
        List<M3U8Task> m3u8Tasks = new ArrayList<>();
        // Each bean takes one route: no address queues it for the presenter; source "polyv" starts
        // the video SDK with its own table row; any other source starts the m3u8 downloader, with
        // type "qcloud" when the checked source is empty, and collects its row.
        for (LessonListBean bean : selectList) {
            String uri = bean.getMediaUri();
            if (uri == null || uri.isEmpty()) {
                waitingForUrl.add(bean);
            } else if ("polyv".equals(bean.getMediaSource())) {
                startPolyv(bean);
            } else {
                m3u8Tasks.add(startM3u8(bean, nz(bean.getMediaSource()).isEmpty() ? "qcloud" : bean.getMediaSource(), uri));
            }
        }
        if (!m3u8Tasks.isEmpty()) {
            // All m3u8 rows go into daoIng in one transaction; insertOrReplace overwrites a row
            // with the same key rather than adding one.
            daoIng.insertOrReplaceInTx(m3u8Tasks);
        }
        // Sends a request only when none is outstanding, so a second selection during a request
        // just lengthens the queue.
        askNextUrl();
        // The toast, refresh and event follow even when every chosen bean is still waiting for its
        // address.
        ToastsUtils.centerToast(activity, "已加入缓存队列");
        refreshIds();
        EventBus.getDefault().post(new RefreshCacheEvent("刷新离线缓存页面"));
        return true;
    }

    private M3U8Task startM3u8(LessonListBean bean, String type, String url) {
        // The shared downloader is started and a row with the same fields is built for the caller
        // to store; the row starts at size "0", progress 0 and STATE_DEFAULT.
        M3U8Downloader.getInstance().download(type, bean.getCourseId(), bean.getVideoId(), bean.getCover(),
                bean.getTitle(), url, bean.getSubTitle(), "0", 0f, M3U8Task.STATE_DEFAULT, bean.getChapter());
        // Re-set on each start so the singleton downloader reports to this helper's listener.
        M3U8Downloader.getInstance().setOnM3U8DownloadListener(m3u8Listener);
        M3U8Task task = new M3U8Task(type, bean.getCourseId(), bean.getVideoId(), bean.getCover(), bean.getTitle(),
                url, bean.getSubTitle(), "0", 0f, M3U8Task.STATE_DEFAULT, bean.getChapter());
        task.setUserId(LoginUtil.getUserId(activity));
        return task;
    }

    private void startPolyv(LessonListBean bean) {
        String userId = LoginUtil.getUserId(activity);
        M3U8Task task = new M3U8Task("polyv", userId, bean.getCourseId(), bean.getVideoId(), bean.getCover(),
                bean.getTitle(), bean.getMediaUri(), bean.getSubTitle(), 0L, POLYV_BITRATE, bean.getChapter());
        // A video whose address already has a finished row for this user is skipped without a
        // toast.
        List<M3U8Task> done = daoEd.queryBuilder().where(M3U8TaskDao.Properties.Url.eq(task.getUrl()),
                M3U8TaskDao.Properties.UserId.eq(userId)).list();
        if (!done.isEmpty()) {
            return;
        }
        // One already in the video SDK table is skipped with a toast, so its download is not
        // started twice.
        if (polyvHelper.isAdd(task)) {
            ToastsUtils.centerToast(activity, "下载队列中已存在");
            return;
        }
        List<M3U8Task> one = new ArrayList<>();
        one.add(task);
        polyvHelper.insert(one);
        // The row is inserted before the SDK starts, so the downloads screen can list it at once.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(task.getUrl(), POLYV_BITRATE, 0);
        downloader.setPolyvDownloadProressListener(new PolyvListener(task));
        downloader.start(activity);
    }

    private void askNextUrl() {
        if (askingUrl || waitingForUrl.isEmpty()) {
            return;
        }
        askingUrl = true;
        // peekFirst keeps the bean at the head until the answer arrives, so onDownloadUrl can pair
        // the address with it.
        presenter.getDownloadUr(waitingForUrl.peekFirst().getVideoId(), LoginUtil.getToken(activity));
    }

    /**
     * The screen's getDownloadUr callback. Returns false when no address was being asked for here.
     */
    boolean onDownloadUrl(int code, String msg, String url) {
        if (!askingUrl) {
            return false;
        }
        // The head is removed whether the answer succeeds or fails and the next bean is asked, so
        // one failed video does not stall the rest.
        askingUrl = false;
        LessonListBean bean = waitingForUrl.pollFirst();
        if (bean != null) {
            // Only code 0 with a non-empty address counts; such a video is always typed "qcloud".
            // Otherwise msg is shown, or a default text when msg is empty, and the video is
            // dropped.
            if (code == 0 && url != null && !url.isEmpty()) {
                List<M3U8Task> one = new ArrayList<>();
                one.add(startM3u8(bean, "qcloud", url));
                daoIng.insertOrReplaceInTx(one);
                refreshIds();
                EventBus.getDefault().post(new RefreshCacheEvent("刷新离线缓存页面"));
            } else {
                ToastsUtils.centerToast(activity, msg == null || msg.isEmpty() ? "获取缓存地址失败" : msg);
            }
        }
        askNextUrl();
        return true;
    }

    /** A failed address request ends the wait for it. */
    boolean onDownloadUrlError() {
        if (!askingUrl) {
            return false;
        }
        askingUrl = false;
        // The dropped video gets no toast here.
        waitingForUrl.pollFirst();
        askNextUrl();
        return true;
    }

    /**
     * Only success is handled; table writes are posted to the main thread. The delete removes
     * every downloading row with that video id before the finished task goes into daoEd.
     */
    private final OnM3U8DownloadListener m3u8Listener = new OnM3U8DownloadListener() {
        @Override
        public void onDownloadSuccess(M3U8Task task) {
            super.onDownloadSuccess(task);
            if (task == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    daoIng.queryBuilder().where(M3U8TaskDao.Properties.VideoId.eq(task.getVideoId()))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    daoEd.insertOrReplace(task);
                    // Tables are updated even while the screen is finishing; only the refresh and
                    // redraw are skipped.
                    if (!activity.isFinishing()) {
                        refreshIds();
                    }
                }
            });
        }
    };

    /** Moves a finished video-SDK download into the downloaded table. */
    private class PolyvListener implements IPolyvDownloaderProgressListener {
        private final M3U8Task task;
        /**
         * The last total the SDK reported; it stays 0 if onDownload never ran.
         */
        private long total;

        PolyvListener(M3U8Task task) {
            this.task = task;
        }

        @Override
        public void onDownload(long current, long total) {
            this.total = total;
        }

        @Override
        public void onDownloadSuccess() {
            // A total never reported is stored as 1, e.g. total 0 gives size 1, so the row ends
            // with current equal to a non-zero total.
            long size = total == 0 ? 1 : total;
            task.setTotal(size);
            // The SDK row is updated, deleted and the task moved to daoEd on the thread the SDK
            // calls back on; only refreshIds is posted to the main thread.
            polyvHelper.update(task, size, size);
            polyvHelper.delete(task);
            daoEd.insertOrReplace(task);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        refreshIds();
                    }
                }
            });
        }

        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason reason) {
            // A failure is only logged; its row stays in the video SDK table.
            LogcatUtil.d("视频缓存失败", task.getTitle() + " " + reason);
        }
    }
}
