package com.calrorio.shenlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.listener.M3U8DownloaderConfig;
import com.calrorio.shenlxy.polyv.ApiPolyvConstants;
import com.calrorio.shenlxy.service.CacheBackPlayService;
import com.calrorio.shenlxy.service.CommonBackPlayService;
import com.calrorio.shenlxy.service.OpenLessonBackPlayService;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.enter.activity.MfrMzMessageReceiver;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.OpenLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.mine.activity.CacheActivity;
import com.calrorio.shenlxy.ui.mine.activity.DownloadedDetailActivity;
import com.calrorio.shenlxy.ui.mine.activity.DownloadedDetailNoNetActivity;
import com.calrorio.shenlxy.ui.mine.activity.PlayActivity;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.StorageUtils;
import com.tencent.liteav.demo.play.ApiQcloudConstants;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.android.agoo.mezu.MeizuPushReceiver;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

/** Downloads, offline play and background play, push notification clicks. */
public class DownloadPlayPushJobTest extends JobTestBase {

    private static final String COURSE = "幼儿园班级管理实战";   // course 1: 1001 and 1004 m3u8, 1002 video SDK
    private static final String MORNING = "入园与晨间活动";
    private static final String NAP = "午睡与离园";
    private static final String PARENTS = "家长会的组织";

    /**
     * Each test is a fresh app process: the player kits' background-play switches are off, and
     * screens of earlier tests (never destroyed) no longer hear this test's events (a stale cache
     * screen would point the downloader at that test's folder).
     */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        ApiQcloudConstants.IS_BACK_PLAY = false;
        ApiPolyvConstants.IS_BACK_PLAY = false;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Chapters of a bought lesson queued from its download dialog download one at a time
     * with progress, pause and resume; then they are listed as downloaded, and what is deleted in
     * edit mode (a chapter, then the lesson) leaves list and disk.
     */
    @Test
    public void queuedChaptersDownloadPauseResumeAndAreDeleted() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        paidOrder(1);
        network(ConnectivityManager.TYPE_WIFI);
        server.segmentGate = new Semaphore(0, true);
        HomeLessonPhoneDetailActivity detail = openDetail("1");
        Dialog dialog = downloadDialog(detail);
        click(dialog.findViewById(R.id.tv_dl_download));                 // nothing picked yet
        assertEquals("请选择要缓存的视频", ShadowToast.getTextOfLatestToast());
        queue(dialog, MORNING, PARENTS, NAP);
        assertEquals("已加入缓存队列", ShadowToast.getTextOfLatestToast());

        click(downloadDialog(detail).findViewById(R.id.tv_dl_see_cache));
        CacheActivity cache = next(detail);
        View downloading = page(cache, 1);
        await("both listed", () -> texts(downloading).containsAll(Arrays.asList(MORNING, PARENTS, "等待中...")));
        assertTrue(texts(page(cache, 2)).contains(NAP));                   // the video SDK's queue
        await("both downloaders waiting", () -> server.segmentGate.getQueueLength() == 2);
        server.segmentGate.release(3);                     // its file, and two of six segments arrive
        await("progress", () -> ((ProgressBar) row(downloading, MORNING, 0).findViewById(R.id.pb_progress)).getProgress() == 33);
        click(row(downloading, MORNING, 0));
        await("paused", () -> texts(row(downloading, MORNING, 0)).contains("已暂停，点击继续缓存"));
        click(row(downloading, MORNING, 0));
        await("queued again", () -> texts(row(downloading, MORNING, 0)).contains("等待中..."));

        server.segmentGate.release(100);
        View downloaded = page(cache, 0);
        await("all downloaded", () -> texts(downloaded).contains("已缓存3节"));
        assertEquals("segments kept on pause are not fetched again", 1,
                server.store().log().stream().filter(l -> l.contains("/media/1001/") && l.contains("/seg0.ts")).count());
        File saveDir = new File(M3U8DownloaderConfig.getSaveDir());
        assertEquals(new File(StorageUtils.getCacheDirectory(cache), LoginUtil.getUserId(cache)), saveDir);
        assertEquals(2, playlists(saveDir));

        click(row(downloaded, COURSE, 0));
        DownloadedDetailActivity course = next(cache);
        await("chapters", () -> texts(course).containsAll(Arrays.asList("第一章 一日常规", MORNING, NAP, "第二章 家园沟通", PARENTS)));
        click(course, R.id.tv_top_right);                                  // edit
        click(row(course.getWindow().getDecorView(), PARENTS, R.id.rl_item_list));
        click(course, R.id.btn_delete);
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定", View.NO_ID));
        await("deleted", () -> !texts(course).contains(PARENTS));
        await("its folder gone", () -> playlists(saveDir) == 1);
        assertTrue(texts(course).containsAll(Arrays.asList(MORNING, NAP)));

        click(cache, R.id.tv_top_right);                                   // the whole lesson, from the list
        click(row(downloaded, COURSE, 0));
        click(downloaded.findViewById(R.id.btn_delete));
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定", View.NO_ID));
        await("lesson gone", () -> !texts(downloaded).contains(COURSE) && playlists(saveDir) == 0);
    }

    /**
     * The rules downloads rest on: queued lessons leave the download dialog; nothing is queued
     * offline; on mobile data the cache screen pauses downloads until data use is allowed; a
     * downloaded lesson no longer held does not open.
     */
    @Test
    public void downloadRulesForNetworksAndLessonsNoLongerHeld() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        paidOrder(1);
        network(ConnectivityManager.TYPE_MOBILE);
        server.segmentGate = new Semaphore(0, true);
        HomeLessonPhoneDetailActivity detail = openDetail("1");
        queue(downloadDialog(detail), MORNING, PARENTS);
        Dialog dialog = downloadDialog(detail);
        List<String> listed = texts(dialog.getWindow().getDecorView());
        assertTrue(listed.contains(NAP) && !listed.contains(MORNING) && !listed.contains(PARENTS));
        network(null);
        queue(dialog, NAP);
        assertEquals("已进入无网络次元，请检查网络设置！", ShadowToast.getTextOfLatestToast());

        network(ConnectivityManager.TYPE_MOBILE);
        Intent cacheIntent = new Intent(RuntimeEnvironment.getApplication(), CacheActivity.class);
        cacheIntent.putExtra("intent_cache_source", "1");
        CacheActivity cache = start(CacheActivity.class, cacheIntent);
        View downloading = page(cache, 1);
        await("paused on mobile data", () -> texts(row(downloading, MORNING, 0)).contains("已暂停，点击继续缓存")
                && texts(row(downloading, PARENTS, 0)).contains("已暂停，点击继续缓存"));
        click(row(downloading, MORNING, 0));
        Dialog traffic = ShadowDialog.getLatestDialog();
        assertTrue(texts(traffic.getWindow().getDecorView()).contains("流量提示"));
        click(row(traffic.getWindow().getDecorView(), "确定开启", View.NO_ID));
        click(downloading.findViewById(R.id.tv_all_start));
        server.segmentGate.release(100);
        View downloaded = page(cache, 0);
        await("both downloaded", () -> texts(downloaded).contains("已缓存2节"));

        server.store().account(SEED_MOBILE).courses.get("1").expiry = System.currentTimeMillis() / 1000 - 60;
        CacheActivity again = start(CacheActivity.class, cacheIntent);
        View list = page(again, 0);
        await("held lessons fetched", () -> server.store().log().stream().filter(l -> l.contains("GET /api/me/courses")).count() == 2);
        click(row(list, COURSE, 0));
        assertEquals("您已经不是该课程的学员，有疑问请联系客服", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** A paused download bigger than 2 GB is listed with its sizes among the downloading ones. */
    @Test
    public void aPausedDownloadOverTwoGigabytesIsListedWithItsSizes() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        network(null);
        Context app = RuntimeEnvironment.getApplication();
        GreenDaoUtils.getInstance(app, "dbDownloading" + LoginUtil.getUserId(app)).insert(new M3U8Task("qcloud", "1", "1001", "",
                COURSE, server.url() + "/media/1001/index.m3u8", MORNING, "3000000000", 0.5f, M3U8Task.STATE_PAUSE, "第一章 一日常规"));
        Intent cacheIntent = new Intent(app, CacheActivity.class);
        cacheIntent.putExtra("intent_cache_source", "1");
        View downloading = page(start(CacheActivity.class, cacheIntent), 1);
        await("listed with its sizes", () -> texts(downloading).containsAll(Arrays.asList(MORNING, "1.4GB/2.8GB")));
    }

    /**
     * With no network a downloaded lesson opens (through the offline course list) in
     * PlayActivity on its local playlist; background play puts the player's notification up when
     * the screen goes, its button pauses the player, and coming back takes it down.
     */
    @Test
    public void downloadedLessonPlaysOfflineAndInTheBackground() throws Exception {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        paidOrder(1);
        network(ConnectivityManager.TYPE_WIFI);
        queue(downloadDialog(openDetail("1")), MORNING);
        File saveDir = new File(M3U8DownloaderConfig.getSaveDir());
        await("downloaded", () -> playlists(saveDir) == 1);

        network(null);
        Intent cacheIntent = new Intent(RuntimeEnvironment.getApplication(), CacheActivity.class);
        cacheIntent.putExtra("intent_cache_source", "1");             // as the Me tab opens it
        CacheActivity cache = start(CacheActivity.class, cacheIntent);
        View downloaded = page(cache, 0);
        await("course listed", () -> texts(downloaded).contains("已缓存1节"));
        click(row(downloaded, COURSE, 0));
        DownloadedDetailNoNetActivity course = next(cache);
        passTime(50);
        click(row(course.getWindow().getDecorView(), MORNING, 0));
        Intent playIntent = shadowOf(course).getNextStartedActivity();
        File playlist = new File(playIntent.getStringExtra("intent_playUrl"));
        assertEquals(saveDir, playlist.getParentFile().getParentFile());

        CacheBackPlayService service = bound(CacheBackPlayService.class);
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, playIntent).setup();
        PlayActivity play = controller.get();
        assertTrue(texts(play).containsAll(Arrays.asList("暂停", "00:00/01:00")));   // playing its six local segments
        click(row(play.getWindow().getDecorView(), "后台播放", View.NO_ID));
        controller.pause().stop();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull("background play notification", shown);
        assertTrue(texts(shown.bigContentView.apply(RuntimeEnvironment.getApplication(), null)).contains(COURSE));
        play.sendBroadcast(new Intent("com.calrorio.shenlxy.cache.play").setPackage(play.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("its button pauses the player", texts(play).contains("播放"));
        controller.restart().resume();
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    /**
     * The lesson and open-lesson players hand background play to their own services (a
     * notification named after what plays) when their screen goes, and take it back on return.
     */
    @Test
    public void lessonAndOpenLessonPlayersUseTheirBackgroundPlayServices() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        paidOrder(1);
        CommonBackPlayService lessonService = bound(CommonBackPlayService.class);
        OpenLessonBackPlayService openService = bound(OpenLessonBackPlayService.class);
        Context app = RuntimeEnvironment.getApplication();
        LoginUtil.setCourseId(app, "1");
        LoginUtil.setSource(app, "other");
        ActivityController<HomeLessonPhoneDetailActivity> lesson =
                Robolectric.buildActivity(HomeLessonPhoneDetailActivity.class, LoginUtil.goLessonDetailActivity(app)).setup();
        await("lesson", () -> lesson.get().findViewById(R.id.tv_buy_bottom_learn).isShown());
        click(lesson.get(), R.id.tv_buy_bottom_learn);
        playInBackground(lesson, lessonService, MORNING);

        Intent openIntent = LoginUtil.goOpenLessonDetailActivity(app);
        openIntent.putExtra("intent_id", "103");
        ActivityController<OpenLessonPhoneDetailActivity> open =
                Robolectric.buildActivity(OpenLessonPhoneDetailActivity.class, openIntent).setup();
        await("open lesson", () -> texts(open.get()).contains("免费报名"));
        click(row(open.get().getWindow().getDecorView(), "免费报名", View.NO_ID));
        await("signed up", () -> texts(open.get()).contains("已报名 · 可观看回放"));
        click(open.get(), R.id.iv_play);
        playInBackground(open, openService, server.store().openCourse("103").get("title").getAsString());
    }

    /** Turns background play on in the playing screen, sends it away and brings it back. */
    private <A extends Activity> void playInBackground(ActivityController<A> screen, Service service, String title) {
        View player = screen.get().findViewById(R.id.qcloud_player);
        await("playing", () -> player.isShown() && texts(player).contains("暂停"));
        View backPlay = row(player, "后台播放", View.NO_ID);
        if (!backPlay.isSelected()) {            // still on from the player before
            click(backPlay);
        }
        screen.pause().stop();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(service.getClass().getSimpleName() + " notification", shown);
        assertTrue(texts(shown.bigContentView.apply(RuntimeEnvironment.getApplication(), null)).contains(title));
        screen.restart().resume();
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    /**
     * A notification click opens, through MainActivity's handler, the lesson or the open
     * lesson it names; one naming neither opens nothing; the Meizu channel's receiver is declared
     * and hands its click on the same way.
     */
    @Test
    public void notificationClicksOpenTheLessonOrOpenLessonTheyName() throws Exception {
        MainActivity main = start(MainActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).deliverNotificationClick(new UMessage(new JSONObject(push("big", "2"))));
        HomeLessonPhoneDetailActivity lesson = next(main);
        await("lesson 2", () -> texts(lesson).contains("绘本阅读与讲述"));

        PushAgent.getInstance(app).deliverNotificationClick(new UMessage(new JSONObject(push("news", "2"))));
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent click = new Intent(MeizuPushReceiver.ACTION_NOTIFICATION_CLICKED).setPackage(app.getPackageName())
                .putExtra(MeizuPushReceiver.EXTRA_MESSAGE, push("open", "104"));
        assertEquals(MfrMzMessageReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(click, 0).get(0).activityInfo.name);
        app.sendBroadcast(click);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("104", opened.getStringExtra("intent_id"));
        OpenLessonPhoneDetailActivity open = start(OpenLessonPhoneDetailActivity.class, opened);
        await("open lesson 104", () -> texts(open).contains(server.store().openCourse("104").get("title").getAsString()));
    }

    /** A push message as the push service sends it: open the app's screen with these extras. */
    private static String push(String type, String courseId) {
        return "{\"msg_id\":\"m-" + type + "\",\"display_type\":\"notification\",\"body\":{\"title\":\"新课提醒\","
                + "\"text\":\"点击查看\",\"after_open\":\"go_activity\",\"activity\":\"" + MainActivity.class.getName() + "\"},"
                + "\"extra\":{\"type\":\"" + type + "\",\"courseId\":\"" + courseId + "\"}}";
    }

    // ------------------------------------------------------------------ helpers

    /** The lesson's detail screen with its first chapter opened. */
    private HomeLessonPhoneDetailActivity openDetail(String courseId) {
        Context app = RuntimeEnvironment.getApplication();
        LoginUtil.setCourseId(app, courseId);
        LoginUtil.setSource(app, "other");
        HomeLessonPhoneDetailActivity detail = start(HomeLessonPhoneDetailActivity.class, LoginUtil.goLessonDetailActivity(app));
        await("outline", () -> !views(detail, R.id.rv_top).isEmpty());
        click(views(detail, R.id.rv_top).get(0));
        return detail;
    }

    /** The download dialog, opened from the download mark of the first chapter's first lesson. */
    private Dialog downloadDialog(HomeLessonPhoneDetailActivity detail) {
        for (View logo : views(detail, R.id.iv_type_logo)) {
            if (logo.isShown()) {
                click(logo);
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no download mark shown");
    }

    /** Picks the lessons in the download dialog and starts their download. */
    private void queue(Dialog dialog, String... titles) {
        for (String title : titles) {
            click(row(dialog.getWindow().getDecorView(), title, R.id.ll_download_item));
        }
        click(dialog.findViewById(R.id.tv_dl_download));
    }

    /** The cache screen's page (0 downloaded, 1 downloading, 2 video SDK), shown and laid out. */
    private View page(CacheActivity cache, int index) {
        ((ViewPager) cache.findViewById(R.id.vp_viewPager)).setCurrentItem(index);
        passTime(50);
        String tag = "android:switcher:" + R.id.vp_viewPager + ":" + index;
        return cache.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The service, created, that binding to it (bindService) connects to. */
    private static <S extends Service> S bound(Class<S> type) {
        S service = Robolectric.buildService(type).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
                new ComponentName(app, type), service.onBind(null));
        return service;
    }

    /** The active network: ConnectivityManager.TYPE_WIFI or TYPE_MOBILE, or none (null). */
    private static void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Folders under the save folder that hold a finished local playlist. */
    private static int playlists(File saveDir) {
        File[] dirs = saveDir.listFiles();
        int n = 0;
        for (File dir : dirs == null ? new File[0] : dirs) {
            n += new File(dir, "local.m3u8").isFile() ? 1 : 0;
        }
        return n;
    }

    /** The enclosing view of the given id (0: the list item) around the first view showing the text. */
    private static View row(View root, String text, int rowId) {
        for (View v : views(root, View.NO_ID)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                View p = v;
                while (rowId != View.NO_ID && p != null && (rowId == 0 ? !(p.getParent() instanceof RecyclerView) : p.getId() != rowId)) {
                    p = p.getParent() instanceof View ? (View) p.getParent() : null;
                }
                if (p != null) {
                    return p;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Override
    protected void await(String what, BooleanSupplier condition) {
        super.await(what, () -> {
            passTime(20);          // lets the lists lay out what changed
            return condition.getAsBoolean();
        });
    }

    private static List<View> views(Activity screen, int id) {
        return views(screen.getWindow().getDecorView(), id);
    }

}
