/*
 * Puts two player views behind one set of controls. Each play() call picks a view by media source,
 * shows it, hides the other, and sets polyvActive, which togglePlay, seekBy, stop, positionSec and
 * exitFullScreen then use to reach the right player. Play/pause callbacks from both players go
 * through playingChanged, which keeps the playing flag, the keep-screen-on window flag and the
 * host in step, and such a callback from the inactive view is dropped. The screen must forward its
 * onResume, onPause, onStop and onDestroy; with the background-play setting on, onStop starts the
 * bound service's notification and onResume stops it. The nested PlayerArea resizes the player's
 * container for full screen.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.polyv.PolyvPlayerView;
import com.calrorio.shenlxy.service.CommonBackPlayService;
import com.calrorio.shenlxy.service.OpenLessonBackPlayService;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.AudioFocusManager;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.HashMap;
import java.util.Map;

/**
 * The pair of player views a detail screen's binding gives (the cloud player kit's SuperPlayerView
 * and the video SDK's PolyvPlayerView): a "polyv" video plays in the second with its video id, any
 * other address in the first. It takes both players' callbacks, keeps the playing state, and,
 * when background play is on, hands playback to the background-play service of the screen's kind
 * (lessons: CommonBackPlayService, open lessons: OpenLessonBackPlayService), whose notification
 * buttons come back here as broadcasts (play/pause, back 10 s, on 10 s).
 */
final class DetailPlayer implements SuperPlayerView.onQcloudPlayClickItem, PolyvPlayerView.onPolyvPlayView {

    /**
     * With BACK_PLAY_NONE the constructor binds no service and registers no receiver, and
     * loadCover skips the cover download; the other two values choose which service binds and
     * which broadcast action prefix the receiver listens to.
     */
    static final int BACK_PLAY_NONE = 0;
    static final int BACK_PLAY_LESSON = 1;
    static final int BACK_PLAY_OPEN_LESSON = 2;

    /** What the screen hears from its player. */
    interface Host {
        /** The player's back button outside full screen, or back pressed there. */
        void onPlayerBack();

        void onPlayerShare();

        /** Full screen was switched on or off. */
        void onPlayerFullScreen(boolean fullScreen);

        /** Playback started (true) or stopped (false); position in whole seconds. */
        void onPlayerPlaying(boolean playing, int positionSec);
    }

    private final Activity activity;
    private final SuperPlayerView qcloudPlayer;
    private final PolyvPlayerView polyvPlayer;
    private final Host host;
    private final int backPlayKind;
    /**
     * 2 on a pad and 1 otherwise; handed to both players with every play request.
     */
    private final int deviceModel;

    /**
     * The cloud player's last request, created anew by each non-polyv play(); togglePlay, seekBy
     * and the progress callback change its seekPosition and replay it. It stays null until the
     * first such play.
     */
    private SuperPlayerModel model;
    /**
     * True while the polyv view is the one in use; control calls and play/pause callbacks follow
     * it.
     */
    private boolean polyvActive;
    /**
     * The current video's id or address; null before the first play and after stop(), and most
     * control methods return at once while it is null.
     */
    private String mediaUri;
    private String title;
    private boolean playing;
    private boolean fullScreen;
    /**
     * Written by the cover thread and read on the main thread by startService, hence volatile.
     */
    private volatile Bitmap coverBitmap;
    /**
     * The last cover asked for, written under this object's lock; setCover compares against it to
     * drop downloads for covers that were replaced meanwhile.
     */
    private String coverSource;

    /**
     * Set when the service connects and cleared when it disconnects; while it is null,
     * startService and stopService do nothing.
     */
    private IBinder playBinder;
    private ServiceConnection connection;
    private BroadcastReceiver receiver;
    /**
     * Created on the first play() with a usable uri and released in onDestroy.
     */
    private AudioFocusManager audioFocusManager;

    DetailPlayer(Activity activity, SuperPlayerView qcloudPlayer, PolyvPlayerView polyvPlayer, Host host, int backPlayKind) {
        this.activity = activity;
        this.qcloudPlayer = qcloudPlayer;
        this.polyvPlayer = polyvPlayer;
        this.host = host;
        this.backPlayKind = backPlayKind;
        this.deviceModel = ScreenUtils.isPad(activity) ? 2 : 1;
        // These settings go to the kit's global config object, not to this view alone.
        SuperPlayerGlobalConfig config = SuperPlayerGlobalConfig.getInstance();
        config.enableHWAcceleration = true;
        config.renderMode = 1;
        qcloudPlayer.setOnQcloudItemClick(this);
        polyvPlayer.setOnPolyvItemClick(this);
        polyvPlayer.onAutoContinuePolyv(true);
        // Both views stay hidden until play() shows the one that matches the media source.
        qcloudPlayer.setVisibility(View.GONE);
        polyvPlayer.setVisibility(View.GONE);
        // The try-watch player is built with BACK_PLAY_NONE, so it gets neither a service binding
        // nor a receiver.
        if (backPlayKind != BACK_PLAY_NONE) {
            bindBackPlay();
        }
    }

    /**
     * Plays a video: "polyv" sources take the video id in uri, others an address.
     *
     * @param startSec where to start, in whole seconds as text, or null for the start
     */
    void play(String mediaSource, String uri, String title, String cover, String startSec) {
        // A null or empty uri leaves all state alone, so whatever was playing keeps playing.
        if (uri == null || uri.isEmpty()) {
            return;
        }
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusManager();
        }
        this.mediaUri = uri;
        this.title = title;
        // Runs before the player switch; it returns at once when background play is off or the
        // cover is empty.
        loadCover(cover);
        if ("polyv".equals(mediaSource)) {
            // Switching from the cloud view to polyv releases the cloud player, but only once it
            // has been used (model set); the cloud view is hidden either way.
            if (!polyvActive && model != null) {
                qcloudPlayer.release();
            }
            polyvActive = true;
            qcloudPlayer.setVisibility(View.GONE);
            polyvPlayer.setVisibility(View.VISIBLE);
            // startSec goes through as given, including null; the cover passed here is the
            // address, not the downloaded bitmap.
            polyvPlayer.initPlay(uri, deviceModel, "online", title, cover, startSec, false);
        } else {
            // Switching away from polyv only pauses it; onDestroy is where it is torn down.
            if (polyvActive) {
                polyvPlayer.onPause();
            }
            polyvActive = false;
            polyvPlayer.setVisibility(View.GONE);
            qcloudPlayer.setVisibility(View.VISIBLE);
            model = new SuperPlayerModel();
            model.videoURL = uri;
            // A null start becomes "0"; startSec "95" makes the kit start at 95 s.
            model.seekPosition = startSec == null ? "0" : startSec;
            model.isShowShare = true;
            model.isShowPortTop = false;
            model.deviceModel = deviceModel;
            qcloudPlayer.playWithMode(model);
        }
    }

    boolean hasVideo() {
        return mediaUri != null;
    }

    boolean isPlaying() {
        return playing;
    }

    boolean isFullScreen() {
        return fullScreen;
    }

    String getTitle() {
        return title;
    }

    /** The position in whole seconds. */
    int positionSec() {
        if (mediaUri == null) {
            return 0;
        }
        // Polyv reports milliseconds as an int, the cloud kit as a long; both are cut to whole
        // seconds, so 95900 ms reads as 95.
        return polyvActive ? polyvPlayer.getCurrentPosition() / 1000 : (int) (qcloudPlayer.getPositionMs() / 1000);
    }

    /** The user's pause or play (the notification's button). */
    void togglePlay() {
        if (mediaUri == null) {
            return;
        }
        // Neither branch sets playing itself; the flag changes when the player answers through its
        // play/pause callback and playingChanged.
        if (playing) {
            if (polyvActive) {
                polyvPlayer.onPause();
            } else {
                qcloudPlayer.onPause();
            }
        } else {
            // Resuming reads the position first: polyv is started again from that second without a
            // cover, the cloud player resumes in place while the kit still reports
            // PLAYSTATE_PLAYING, and otherwise the saved model is replayed from that second.
            String at = String.valueOf(positionSec());
            if (polyvActive) {
                polyvPlayer.initPlay(mediaUri, deviceModel, "online", title, null, at, false);
            } else if (qcloudPlayer.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING) {
                qcloudPlayer.onResume();
            } else {
                model.seekPosition = at;
                qcloudPlayer.playWithMode(model);
            }
        }
    }

    /** Moves the position by seconds (negative is back). */
    void seekBy(int seconds) {
        if (mediaUri == null) {
            return;
        }
        // Clamped at zero: at 6 s, seekBy(-10) gives max(0, -4) = 0. Polyv seeks in place, while
        // the cloud kit is sent the whole model again with the new start.
        int to = Math.max(0, positionSec() + seconds);
        if (polyvActive) {
            polyvPlayer.seekTo(to);
        } else {
            model.seekPosition = String.valueOf(to);
            qcloudPlayer.playWithMode(model);
        }
    }

    /** Stops playback and hides both players. */
    void stop() {
        // The cloud player is released but polyv only paused; mediaUri then becomes null, so
        // hasVideo() turns false and later controls do nothing. The host is not told through
        // onPlayerPlaying.
        if (mediaUri != null) {
            if (polyvActive) {
                polyvPlayer.onPause();
            } else {
                qcloudPlayer.release();
            }
        }
        mediaUri = null;
        playing = false;
        isScreenOn(false);
        qcloudPlayer.setVisibility(View.GONE);
        polyvPlayer.setVisibility(View.GONE);
    }

    /** Leaves full screen when it is on; returns whether it was. */
    boolean exitFullScreen() {
        // Returning false lets back handlers fall through to their next step.
        if (!fullScreen) {
            return false;
        }
        // Polyv leaves full screen through its own key handling and reports back via
        // setOnPolyvFullItem, which updates the flag; the cloud kit is switched to window mode and
        // the flag is set here directly.
        if (polyvActive && polyvPlayer.isFullScreen()) {
            polyvPlayer.onKeyDownPolyv(0);
        } else {
            qcloudPlayer.requestPlayMode(SuperPlayerView.PLAYMODE_WINDOW);
            setFullScreen(false);
        }
        return true;
    }

    private void setFullScreen(boolean full) {
        // Repeated reports of the same state are dropped, so the host lays out once per change.
        if (fullScreen == full) {
            return;
        }
        fullScreen = full;
        host.onPlayerFullScreen(full);
    }

    // ------------------------------------------------------------ host lifecycle

    void onResume() {
        // With background play off, the foreground players resume, and a cloud player in float
        // mode is brought back to window mode. With it on, playback went on in the service
        // meanwhile, so its notification is stopped.
        if (!LoginUtil.getCanBackPlay(activity)) {
            if (!polyvActive && qcloudPlayer.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING) {
                qcloudPlayer.onResume();
                if (qcloudPlayer.getPlayMode() == SuperPlayerView.PLAYMODE_FLOAT) {
                    qcloudPlayer.requestPlayMode(SuperPlayerView.PLAYMODE_WINDOW);
                }
            }
            polyvPlayer.onResumePolyv();
        } else {
            stopService();
        }
    }

    void onPause() {
        // With background play on nothing is paused, so sound continues after the screen leaves
        // the foreground; a cloud player in float mode also keeps playing.
        if (!LoginUtil.getCanBackPlay(activity)) {
            if (qcloudPlayer.getPlayMode() != SuperPlayerView.PLAYMODE_FLOAT) {
                qcloudPlayer.onPause();
            }
            polyvPlayer.onPausePolyv();
        }
    }

    void onStop() {
        // The service notification starts only when a video is loaded; otherwise polyv is told to
        // stop.
        if (LoginUtil.getCanBackPlay(activity) && mediaUri != null) {
            startService();
        } else {
            polyvPlayer.onStopPolyv();
        }
    }

    void onDestroy() {
        // Clears keep-screen-on, releases both players and audio focus, then stops the service
        // before unbinding it and unregisters the receiver; the fields are nulled so a second call
        // skips the unbind and unregister.
        isScreenOn(false);
        qcloudPlayer.release();
        if (qcloudPlayer.getPlayMode() != SuperPlayerView.PLAYMODE_FLOAT) {
            qcloudPlayer.resetPlayer();
        }
        polyvPlayer.onDestoryPolyv();
        if (audioFocusManager != null) {
            audioFocusManager.releaseTheAudioFocus();
        }
        stopService();
        if (connection != null) {
            activity.unbindService(connection);
            connection = null;
        }
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    // ------------------------------------------------------------ background play

    private void bindBackPlay() {
        // The binder is kept as given; startService and stopService test its type to tell which
        // service is behind it.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                playBinder = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                playBinder = null;
            }
        };
        // The prefix ties the receiver to the bound service's kind: the actions are the prefix
        // plus "play", "fast" and "speed".
        String prefix;
        if (backPlayKind == BACK_PLAY_OPEN_LESSON) {
            OpenLessonBackPlayService.bindService(activity, connection);
            prefix = "com.calrorio.shenlxy.open.";
        } else {
            CommonBackPlayService.bindService(activity, connection);
            prefix = "com.calrorio.shenlxy.common.";
        }
        final String playAction = prefix + "play";
        final String fastAction = prefix + "fast";
        final String speedAction = prefix + "speed";
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Play/pause toggles and then calls startService again so the notification is
                // rebuilt with the current title, cover and playing flag; "fast" moves back 10 s
                // and "speed" forward 10 s.
                if (playAction.equals(action)) {
                    togglePlay();
                    startService();
                } else if (fastAction.equals(action)) {
                    seekBy(-10);
                } else if (speedAction.equals(action)) {
                    seekBy(10);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(playAction);
        filter.addAction(fastAction);
        filter.addAction(speedAction);
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }

    private void startService() {
        // Does nothing until the service has connected; the notification gets whatever cover has
        // arrived so far, possibly null.
        if (playBinder instanceof CommonBackPlayService.PlayBinder) {
            ((CommonBackPlayService.PlayBinder) playBinder).start(coverBitmap, title, playing);
        } else if (playBinder instanceof OpenLessonBackPlayService.PlayBinder) {
            ((OpenLessonBackPlayService.PlayBinder) playBinder).start(coverBitmap, title, playing);
        }
    }

    private void stopService() {
        if (playBinder instanceof CommonBackPlayService.PlayBinder) {
            ((CommonBackPlayService.PlayBinder) playBinder).stop();
        } else if (playBinder instanceof OpenLessonBackPlayService.PlayBinder) {
            ((OpenLessonBackPlayService.PlayBinder) playBinder).stop();
        }
    }

    /** The notification shows the cover; it is fetched off the main thread. */
    private void loadCover(String cover) {
        // Covers are only needed for the notification, so players without background play skip the
        // download.
        if (backPlayKind == BACK_PLAY_NONE || cover == null || cover.isEmpty()) {
            return;
        }
        final Context context = activity.getApplicationContext();
        // The source is recorded before the thread starts, so a download that ends later can be
        // checked against the newest request.
        synchronized (this) {
            coverSource = cover;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // submit().get() blocks until Glide has the bitmap, hence the extra thread;
                    // corners are rounded with a 20 px radius. Any exception stores null for that
                    // cover.
                    Bitmap bitmap = Glide.with(context).asBitmap().load(cover)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).submit().get();
                    setCover(cover, bitmap);
                } catch (Exception e) {
                    setCover(cover, null);
                }
            }
        }).start();
    }

    private synchronized void setCover(String cover, Bitmap bitmap) {
        // Play with cover A, then B: if A's download ends last, "A" no longer equals coverSource
        // "B" and its result is dropped, so B's bitmap stays.
        if (cover.equals(coverSource)) {
            coverBitmap = bitmap;
        }
    }

    /**
     * Called with true only from playingChanged(true) and cleared on pause, stop and destroy, so
     * the display stays on just while a video plays.
     */
    private void isScreenOn(boolean on) {
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void playingChanged(boolean status) {
        playing = status;
        isScreenOn(status);
        // The position is read after the flag changes; the host uses a stop to report watched
        // time.
        host.onPlayerPlaying(status, positionSec());
    }

    // ------------------------------------------------------------ cloud player kit callbacks

    @Override
    public void setOnQcloudBackItem(int position) {
        // A back reported with position 1 is handled as leaving full screen; any other value goes
        // to the host as a back press.
        if (position == 1) {
            exitFullScreen();
        } else {
            host.onPlayerBack();
        }
    }

    @Override
    public void setOnQcloudShareItem() {
        host.onPlayerShare();
    }

    @Override
    public void setOnQcloudFullBackItem() {
        // The kit has already left full screen itself; only the flag and the host are brought up
        // to date.
        setFullScreen(false);
    }

    @Override
    public void setOnQcloudHideLoadingItem() {
        // The view is shown again once the kit says loading is done.
        qcloudPlayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOnQcloudFullItem() {
        setFullScreen(true);
    }

    @Override
    public void setOnQcloudSpeedItem(float speed) {
        // The kit keeps its own speed; nothing else depends on it here.
    }

    @Override
    public void getQcloudCurrentProgress(int progress) {
        // positionSec() reads the position from the player whenever it is needed.
    }

    @Override
    public void setOnQcloudProgressItem(String progress) {
        // The kit's progress text becomes the model's start, so the next replay from togglePlay or
        // seekBy begins there.
        if (model != null) {
            model.seekPosition = progress;
        }
    }

    @Override
    public void onOnQcloudBackPlay(boolean isBack) {
        // The player's background-play switch writes the shared setting that onResume, onPause and
        // onStop read through LoginUtil.
        LoginUtil.setCanBackPlay(activity, isBack);
    }

    @Override
    public void onOnQcloudPauseOrPlay(boolean status) {
        // While polyv is in use, late play/pause reports from the cloud view cannot change the
        // state.
        if (!polyvActive) {
            playingChanged(status);
        }
    }

    // ------------------------------------------------------------ video SDK player callbacks

    @Override
    public void setOnDragItem() {
        // A drag only moves the position; progress is reported from the position when playback stops.
    }

    @Override
    public void setOnPolyvPlayOrPauseItem(boolean status) {
        // The same guard the other way round: polyv reports count only while polyv is in use.
        if (polyvActive) {
            playingChanged(status);
        }
    }

    @Override
    public void setOnKeyDown() {
        host.onPlayerBack();
    }

    @Override
    public void setOnPolyvBackPlay(boolean isBack) {
        LoginUtil.setCanBackPlay(activity, isBack);
    }

    @Override
    public void setOnPolyvBackItem(int item) {
        // Item 1 leaves full screen the same way exitFullScreen does for polyv; other items go to
        // the host as a back press.
        if (item == 1) {
            polyvPlayer.onKeyDownPolyv(0);
        } else {
            host.onPlayerBack();
        }
    }

    @Override
    public void setOnPolyvShareItem() {
        host.onPlayerShare();
    }

    @Override
    public void setOnPolyvFullItem() {
        // The player's own flag is read instead of assuming a direction, so a report that repeats
        // the current state changes nothing.
        setFullScreen(polyvPlayer.isFullScreen());
    }

    @Override
    public void setOnPolyvSpeedItem(int speedPlayClick) {
        // The player keeps its own speed; nothing else depends on it here.
    }

    @Override
    public void setOnPolyvShowItem() {
        // The controls show themselves; the screen has nothing to add.
    }

    /**
     * A detail screen's player area: 16:9 of the screen's width on a phone, and the whole screen in
     * landscape while full screen, with the other views of its parent (and any named) hidden until
     * full screen ends.
     */
    static final class PlayerArea {
        private final Activity activity;
        private final View area;
        private final int normalHeight;
        /**
         * Each view hidden for full screen with the visibility it had before, so a view that was
         * already GONE stays GONE afterwards.
         */
        private final Map<View, Integer> hidden = new HashMap<>();

        PlayerArea(Activity activity, View area) {
            this.activity = activity;
            this.area = area;
            // A 1080 px wide screen gives 1080 * 9 / 16 = 607 px by integer division. On a pad, or
            // while the width is not yet known, the layout's own height is kept; normalHeight is
            // read afterwards so it holds whichever applies.
            int height = ScreenUtils.getWidth(activity) * 9 / 16;
            if (!ScreenUtils.isPad(activity) && height > 0) {
                ViewGroup.LayoutParams params = area.getLayoutParams();
                params.height = height;
                area.setLayoutParams(params);
            }
            normalHeight = area.getLayoutParams().height;
        }

        void setFullScreen(boolean fullScreen, View... alsoHidden) {
            ViewGroup.LayoutParams params = area.getLayoutParams();
            if (fullScreen) {
                // Cleared before collecting, so only this call's views are restored later. The
                // area's siblings are hidden, plus alsoHidden views, which may lie elsewhere in
                // the tree; a view named twice keeps one entry.
                hidden.clear();
                ViewGroup content = (ViewGroup) area.getParent();
                for (int i = 0; i < content.getChildCount(); i++) {
                    View child = content.getChildAt(i);
                    if (child != area) {
                        hidden.put(child, child.getVisibility());
                    }
                }
                for (View view : alsoHidden) {
                    hidden.put(view, view.getVisibility());
                }
                for (View view : hidden.keySet()) {
                    view.setVisibility(View.GONE);
                }
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // Restores the recorded visibilities; orientation goes back to landscape on a pad
                // and portrait on a phone, not to whatever it was before.
                for (Map.Entry<View, Integer> entry : hidden.entrySet()) {
                    entry.getKey().setVisibility(entry.getValue());
                }
                hidden.clear();
                params.height = normalHeight;
                activity.setRequestedOrientation(ScreenUtils.isPad(activity) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Both branches change the same params object, so it is written back once here.
            area.setLayoutParams(params);
        }
    }
}
