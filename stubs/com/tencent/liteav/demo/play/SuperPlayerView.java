// Stand-in for com.tencent.liteav.demo.play.SuperPlayerView of the Tencent cloud video player kit (not
// served by any registry): a plain player view with the kit's controls (back, share, play/pause, speed,
// background play, full screen) that keeps the playback state of the model it was given and reports it
// through the onQcloudPlayClickItem callbacks. No video is decoded or drawn here; the duration of a local
// playlist is read from its #EXTINF lines.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class SuperPlayerView extends FrameLayout {

    /** Play states (getPlayState). */
    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_END = 4;

    /** Play modes (getPlayMode, requestPlayMode). */
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
    public static final int PLAYMODE_FLOAT = 3;

    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    /** What the screens hosting the player hear from it. */
    public interface onQcloudPlayClickItem {
        /** Back was pressed: 0 in the window mode, 1 in full screen. */
        void setOnQcloudBackItem(int position);

        void setOnQcloudShareItem();

        /** Full screen was left through the full-screen button. */
        void setOnQcloudFullBackItem();

        /** The video is loaded; a loading view may go. */
        void setOnQcloudHideLoadingItem();

        /** Full screen was asked for. */
        void setOnQcloudFullItem();

        void setOnQcloudSpeedItem(float speed);

        /** The position in whole seconds. */
        void getQcloudCurrentProgress(int progress);

        /** The position in whole seconds, as text. */
        void setOnQcloudProgressItem(String progress);

        void onOnQcloudBackPlay(boolean isBack);

        /** Playback started (true) or stopped (false). */
        void onOnQcloudPauseOrPlay(boolean status);
    }

    private onQcloudPlayClickItem listener;
    private SuperPlayerModel model;
    private int playState = PLAYSTATE_PAUSE;
    private int playMode = PLAYMODE_WINDOW;
    /** True while the host is paused (onPause) and playback is held. */
    private boolean held;
    private long basePosition;
    private long startedAt;
    private long durationMs = -1;
    private int speedIndex;

    private LinearLayout topBar;
    private TextView shareButton;
    private TextView playButton;
    private TextView timeText;
    private TextView speedButton;
    private TextView backPlayButton;
    private TextView fullButton;
    private LinearLayout bottomBar;

    public SuperPlayerView(Context context) {
        super(context);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        setOnClickListener(v -> setControlsShown(bottomBar.getVisibility() != VISIBLE));

        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView back = button(context, "返回");
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.setOnQcloudBackItem(playMode == PLAYMODE_FULLSCREEN ? 1 : 0);
            }
        });
        topBar.addView(back);
        shareButton = button(context, "分享");
        shareButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.setOnQcloudShareItem();
            }
        });
        topBar.addView(shareButton);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        playButton = button(context, "播放");
        playButton.setOnClickListener(v -> {
            if (playState == PLAYSTATE_PLAYING && !held) {
                pauseByUser();
            } else {
                resumeByUser();
            }
        });
        bottomBar.addView(playButton);
        timeText = button(context, "00:00");
        bottomBar.addView(timeText);
        speedButton = button(context, "1.0X");
        speedButton.setOnClickListener(v -> {
            long position = getPositionMs();
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            moveTo(position);
            speedButton.setText(String.format(Locale.US, "%sX", SPEEDS[speedIndex]));
            if (listener != null) {
                listener.setOnQcloudSpeedItem(SPEEDS[speedIndex]);
            }
        });
        bottomBar.addView(speedButton);
        backPlayButton = button(context, "后台播放");
        backPlayButton.setOnClickListener(v -> {
            ApiQcloudConstants.IS_BACK_PLAY = !ApiQcloudConstants.IS_BACK_PLAY;
            backPlayButton.setSelected(ApiQcloudConstants.IS_BACK_PLAY);
            if (listener != null) {
                listener.onOnQcloudBackPlay(ApiQcloudConstants.IS_BACK_PLAY);
            }
        });
        bottomBar.addView(backPlayButton);
        fullButton = button(context, "全屏");
        fullButton.setOnClickListener(v -> {
            if (playMode == PLAYMODE_FULLSCREEN) {
                requestPlayMode(PLAYMODE_WINDOW);
                if (listener != null) {
                    listener.setOnQcloudFullBackItem();
                }
            } else {
                requestPlayMode(PLAYMODE_FULLSCREEN);
                if (listener != null) {
                    listener.setOnQcloudFullItem();
                }
            }
        });
        bottomBar.addView(fullButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        updateControls();
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setOnQcloudItemClick(onQcloudPlayClickItem listener) {
        this.listener = listener;
    }

    /**
     * Plays the model from its seekPosition, replacing what played before, and reports that it
     * plays.
     */
    public void playWithMode(SuperPlayerModel model) {
        this.model = model;
        durationMs = model == null ? -1 : localDuration(model.videoURL);
        long seek = 0;
        if (model != null && model.seekPosition != null) {
            try {
                seek = Math.max(0, Long.parseLong(model.seekPosition.trim())) * 1000;
            } catch (NumberFormatException ignored) {
                seek = 0;
            }
        }
        if (durationMs > 0) {
            seek = Math.min(seek, durationMs);
        }
        basePosition = seek;
        startedAt = SystemClock.uptimeMillis();
        held = false;
        playState = model == null || model.videoURL == null ? PLAYSTATE_PAUSE : PLAYSTATE_PLAYING;
        updateControls();
        if (listener != null && playState == PLAYSTATE_PLAYING) {
            listener.setOnQcloudHideLoadingItem();
            listener.onOnQcloudPauseOrPlay(true);
            reportProgress();
        }
    }

    /** The model last given to playWithMode, or null. */
    public SuperPlayerModel getPlayModel() {
        return model;
    }

    /** PLAYSTATE_PLAYING while the video is meant to play (also while the host is paused). */
    public int getPlayState() {
        if (playState == PLAYSTATE_PLAYING && durationMs > 0 && getPositionMs() >= durationMs) {
            playState = PLAYSTATE_END;
        }
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    /** Switches between PLAYMODE_WINDOW, PLAYMODE_FULLSCREEN and PLAYMODE_FLOAT. */
    public void requestPlayMode(int playMode) {
        if (playMode != PLAYMODE_WINDOW && playMode != PLAYMODE_FULLSCREEN && playMode != PLAYMODE_FLOAT) {
            return;
        }
        this.playMode = playMode;
        updateControls();
    }

    /** The host was paused: playback holds and the position is reported. */
    public void onPause() {
        if (playState != PLAYSTATE_PLAYING || held) {
            return;
        }
        basePosition = getPositionMs();
        held = true;
        updateControls();
        if (listener != null) {
            listener.onOnQcloudPauseOrPlay(false);
            reportProgress();
        }
    }

    /** The host is back: playback held by onPause goes on. */
    public void onResume() {
        if (playState != PLAYSTATE_PLAYING || !held) {
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        held = false;
        updateControls();
        if (listener != null) {
            listener.onOnQcloudPauseOrPlay(true);
        }
    }

    /** Stops playback and lets go of the model. */
    public void release() {
        if (playState == PLAYSTATE_PLAYING && !held) {
            basePosition = getPositionMs();
        }
        playState = PLAYSTATE_PAUSE;
        held = false;
        updateControls();
    }

    /** Back to the state before anything was played. */
    public void resetPlayer() {
        release();
        model = null;
        basePosition = 0;
        durationMs = -1;
        speedIndex = 0;
        playMode = PLAYMODE_WINDOW;
        updateControls();
    }

    /** The position in ms. */
    public long getPositionMs() {
        long position = basePosition;
        if (playState == PLAYSTATE_PLAYING && !held) {
            position += (long) ((SystemClock.uptimeMillis() - startedAt) * SPEEDS[speedIndex]);
        }
        if (durationMs > 0) {
            position = Math.min(position, durationMs);
        }
        return position;
    }

    private void pauseByUser() {
        basePosition = getPositionMs();
        playState = PLAYSTATE_PAUSE;
        updateControls();
        if (listener != null) {
            listener.onOnQcloudPauseOrPlay(false);
            reportProgress();
        }
    }

    private void resumeByUser() {
        if (model == null || model.videoURL == null) {
            return;
        }
        if (playState == PLAYSTATE_END) {
            basePosition = 0;
        }
        startedAt = SystemClock.uptimeMillis();
        playState = PLAYSTATE_PLAYING;
        held = false;
        updateControls();
        if (listener != null) {
            listener.onOnQcloudPauseOrPlay(true);
        }
    }

    private void moveTo(long positionMs) {
        basePosition = positionMs;
        startedAt = SystemClock.uptimeMillis();
    }

    private void reportProgress() {
        int seconds = (int) (getPositionMs() / 1000);
        listener.getQcloudCurrentProgress(seconds);
        listener.setOnQcloudProgressItem(String.valueOf(seconds));
    }

    private void setControlsShown(boolean shown) {
        int visibility = shown ? VISIBLE : GONE;
        bottomBar.setVisibility(visibility);
        topBar.setVisibility(shown && (playMode == PLAYMODE_FULLSCREEN || model == null || model.isShowPortTop) ? VISIBLE : GONE);
    }

    private void updateControls() {
        boolean playing = playState == PLAYSTATE_PLAYING && !held;
        playButton.setText(playing ? "暂停" : "播放");
        long seconds = getPositionMs() / 1000;
        String time = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        if (durationMs > 0) {
            long total = durationMs / 1000;
            time += String.format(Locale.US, "/%02d:%02d", total / 60, total % 60);
        }
        timeText.setText(time);
        shareButton.setVisibility(model != null && model.isShowShare ? VISIBLE : GONE);
        fullButton.setText(playMode == PLAYMODE_FULLSCREEN ? "退出全屏" : "全屏");
        backPlayButton.setSelected(ApiQcloudConstants.IS_BACK_PLAY);
        setControlsShown(bottomBar.getVisibility() == VISIBLE);
    }

    /** The sum of a local playlist's #EXTINF durations in ms, or -1 when it is not a readable file. */
    private static long localDuration(String url) {
        if (url == null || url.contains("://")) {
            return -1;
        }
        File file = new File(url);
        if (!file.isFile()) {
            return -1;
        }
        double seconds = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(8);
                    int comma = value.indexOf(',');
                    if (comma >= 0) {
                        value = value.substring(0, comma);
                    }
                    try {
                        seconds += Double.parseDouble(value.trim());
                    } catch (NumberFormatException ignored) {
                        // a malformed duration counts as 0
                    }
                }
            }
        } catch (IOException e) {
            return -1;
        }
        return seconds > 0 ? (long) (seconds * 1000) : -1;
    }
}
