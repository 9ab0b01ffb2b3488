package com.calrorio.shenlxy.polyv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.video.PolyvVideoView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The player of the lesson screens and of offline play: the video SDK's PolyvVideoView with the
 * module's controls around it (back, title, share, play/pause, -10s/+10s, speed, background play,
 * full screen). The screen hosting it hears what the user does through {@link onPolyvPlayView} and
 * passes its own lifecycle on (onResumePolyv, onPausePolyv, onStopPolyv, onDestoryPolyv,
 * onKeyDownPolyv).
 * <p>
 * With auto-continue on, a video played again starts where it was left.
 */
public class PolyvPlayerView extends FrameLayout {

    /** The download bitrate of offline videos. */
    private static final int CACHE_BITRATE = 2;
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};
    /** Where each video was left, in ms, by video id. */
    private static final Map<String, Integer> LAST_POSITIONS = new HashMap<>();

    /** What the screen hosting the player hears from it. */
    public interface onPolyvPlayView {
        /** The user moved the playback position. */
        void setOnDragItem();

        /** Playback started (true) or stopped (false). */
        void setOnPolyvPlayOrPauseItem(boolean status);

        /** Back was pressed outside full screen. */
        void setOnKeyDown();

        /** Background play was switched on or off. */
        void setOnPolyvBackPlay(boolean isBack);

        /** The back button was tapped: 0 outside full screen, 1 in full screen. */
        void setOnPolyvBackItem(int item);

        void setOnPolyvShareItem();

        /** Full screen was switched on or off. */
        void setOnPolyvFullItem();

        /** The speed changed: its index in 1.0, 1.25, 1.5, 2.0. */
        void setOnPolyvSpeedItem(int speedPlayClick);

        /** The controls were shown. */
        void setOnPolyvShowItem();
    }

    private final PolyvVideoView videoView;
    private LinearLayout topBar;
    private LinearLayout bottomBar;
    private TextView titleText;
    private TextView shareButton;
    private TextView playButton;
    private TextView timeText;
    private TextView speedButton;
    private TextView backPlayButton;
    private TextView fullButton;
    private TextView statusText;

    private onPolyvPlayView listener;
    private boolean autoContinue;
    private boolean fullScreen;
    private boolean showPortTop;
    /** Whether the video is meant to play; it holds while the host is paused. */
    private boolean wantPlaying;
    private int speedIndex;
    private String vid;
    private String source;
    private int deviceModel = 1;

    public PolyvPlayerView(Context context) {
        this(context, null);
    }

    public PolyvPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        videoView = new PolyvVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        buildControls(context);
        setOnClickListener(v -> {
            boolean show = bottomBar.getVisibility() != VISIBLE;
            showControls(show);
            if (show && listener != null) {
                listener.setOnPolyvShowItem();
            }
        });
        updateControls();
    }

    private void buildControls(Context context) {
        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView back = button(context, "返回");
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.setOnPolyvBackItem(fullScreen ? 1 : 0);
            }
        });
        topBar.addView(back);
        titleText = button(context, "");
        topBar.addView(titleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        shareButton = button(context, "分享");
        shareButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.setOnPolyvShareItem();
            }
        });
        topBar.addView(shareButton);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        statusText = button(context, "");
        addView(statusText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        playButton = button(context, "播放");
        playButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                onPause();
            } else {
                play();
            }
        });
        bottomBar.addView(playButton);
        TextView rewind = button(context, "-10s");
        rewind.setOnClickListener(v -> dragBy(-10));
        bottomBar.addView(rewind);
        timeText = button(context, "00:00");
        bottomBar.addView(timeText);
        TextView forward = button(context, "+10s");
        forward.setOnClickListener(v -> dragBy(10));
        bottomBar.addView(forward);
        speedButton = button(context, "1.0X");
        speedButton.setOnClickListener(v -> {
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            videoView.setSpeed(SPEEDS[speedIndex]);
            updateControls();
            if (listener != null) {
                listener.setOnPolyvSpeedItem(speedIndex);
            }
        });
        bottomBar.addView(speedButton);
        backPlayButton = button(context, "后台播放");
        backPlayButton.setOnClickListener(v -> {
            ApiPolyvConstants.IS_BACK_PLAY = !ApiPolyvConstants.IS_BACK_PLAY;
            updateControls();
            if (listener != null) {
                listener.setOnPolyvBackPlay(ApiPolyvConstants.IS_BACK_PLAY);
            }
        });
        bottomBar.addView(backPlayButton);
        fullButton = button(context, "全屏");
        fullButton.setOnClickListener(v -> {
            fullScreen = !fullScreen;
            updateControls();
            if (listener != null) {
                listener.setOnPolyvFullItem();
            }
        });
        bottomBar.addView(fullButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setOnPolyvItemClick(onPolyvPlayView listener) {
        this.listener = listener;
    }

    /** Whether a video played again starts where it was left. */
    public void onAutoContinuePolyv(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    /**
     * Plays a video.
     *
     * @param vid           the video id
     * @param deviceModel   1 phone, 2 tablet
     * @param source        where the video comes from; "cache" plays the downloaded file and hides
     *                      sharing
     * @param title         the title shown in the top bar, or null
     * @param cover         the cover picture's address, or null (kept for the host)
     * @param watchTime     where to start in whole seconds as text, or null for where the video was
     *                      left (auto-continue) or its start
     * @param isShowPortTop whether the top bar shows outside full screen
     */
    public void initPlay(String vid, int deviceModel, String source, String title, String cover,
                         String watchTime, boolean isShowPortTop) {
        rememberPosition();
        this.vid = vid;
        this.deviceModel = deviceModel;
        this.source = source;
        this.showPortTop = isShowPortTop;
        titleText.setText(title == null ? "" : title);
        boolean cache = "cache".equals(source);
        videoView.setVid(vid, cache ? CACHE_BITRATE : 0);
        videoView.setSpeed(SPEEDS[speedIndex]);
        int start = 0;
        if (watchTime != null) {
            try {
                start = Math.max(0, Integer.parseInt(watchTime.trim())) * 1000;
            } catch (NumberFormatException ignored) {
                start = 0;
            }
        } else if (autoContinue && vid != null && LAST_POSITIONS.containsKey(vid)) {
            start = LAST_POSITIONS.get(vid);
        }
        videoView.seekTo(start);
        if (cache) {
            File file = vid == null ? null
                    : PolyvDownloaderManager.getPolyvDownloader(vid, CACHE_BITRATE, 0).getVideoFile();
            statusText.setText(file != null && file.isFile() ? "" : "本地视频不存在，正在在线播放");
        } else {
            statusText.setText("");
        }
        play();
    }

    /** The user paused: playback stops and the host hears it. */
    public void onPause() {
        wantPlaying = false;
        if (videoView.isPlaying()) {
            videoView.pause();
            rememberPosition();
            updateControls();
            if (listener != null) {
                listener.setOnPolyvPlayOrPauseItem(false);
            }
        }
    }

    /** The position in ms. */
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /** Moves to the position in whole seconds (not below 0). */
    public void seekTo(int seconds) {
        videoView.seekTo(Math.max(0, seconds) * 1000);
        rememberPosition();
        updateControls();
    }

    /** The host is back in front: playback held by onPausePolyv goes on. */
    public void onResumePolyv() {
        if (wantPlaying && !videoView.isPlaying() && vid != null) {
            videoView.start();
            updateControls();
            if (listener != null) {
                listener.setOnPolyvPlayOrPauseItem(true);
            }
        }
    }

    /** The host was paused: playback holds. */
    public void onPausePolyv() {
        hold();
    }

    /** The host is no longer visible: playback holds. */
    public void onStopPolyv() {
        hold();
    }

    /** The host is going away: playback ends. */
    public void onDestoryPolyv() {
        rememberPosition();
        wantPlaying = false;
        videoView.release();
        updateControls();
    }

    /**
     * Back was pressed: full screen is left first; outside full screen the host hears
     * setOnKeyDown. Returns whether the key was used up by leaving full screen.
     */
    public boolean onKeyDownPolyv(int keyCode) {
        if (fullScreen) {
            fullScreen = false;
            updateControls();
            if (listener != null) {
                listener.setOnPolyvFullItem();
            }
            return true;
        }
        if (listener != null) {
            listener.setOnKeyDown();
        }
        return false;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** The video id last given to initPlay, or null. */
    public String getVid() {
        return vid;
    }

    private void play() {
        if (vid == null) {
            return;
        }
        wantPlaying = true;
        if (!videoView.isPlaying()) {
            videoView.start();
        }
        updateControls();
        if (listener != null) {
            listener.setOnPolyvPlayOrPauseItem(true);
        }
    }

    private void hold() {
        if (videoView.isPlaying()) {
            videoView.pause();
            rememberPosition();
            updateControls();
        }
    }

    private void dragBy(int seconds) {
        seekTo(getCurrentPosition() / 1000 + seconds);
        if (listener != null) {
            listener.setOnDragItem();
        }
    }

    private void rememberPosition() {
        if (vid != null) {
            LAST_POSITIONS.put(vid, videoView.getCurrentPosition());
        }
    }

    private void showControls(boolean show) {
        bottomBar.setVisibility(show ? VISIBLE : GONE);
        topBar.setVisibility(show && (fullScreen || showPortTop || deviceModel == 2) ? VISIBLE : GONE);
    }

    private void updateControls() {
        playButton.setText(videoView.isPlaying() ? "暂停" : "播放");
        int seconds = videoView.getCurrentPosition() / 1000;
        timeText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        speedButton.setText(String.format(Locale.US, "%sX", SPEEDS[speedIndex]));
        backPlayButton.setSelected(ApiPolyvConstants.IS_BACK_PLAY);
        fullButton.setText(fullScreen ? "退出全屏" : "全屏");
        shareButton.setVisibility("cache".equals(source) ? GONE : VISIBLE);
        showControls(bottomBar.getVisibility() == VISIBLE);
    }
}
