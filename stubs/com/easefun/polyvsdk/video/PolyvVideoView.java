// Stand-in for the Polyv video cloud SDK's com.easefun.polyvsdk.video.PolyvVideoView (not served by any
// registry): a plain view that keeps the playback state of the video it was given (video id, playing or
// paused, position, speed). No video is decoded or drawn here.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PolyvVideoView extends FrameLayout {

    private String vid;
    private int bitrate;
    private boolean playing;
    /** Position in ms when playback last started or was paused or moved. */
    private long basePosition;
    /** Uptime when playback last started, while playing. */
    private long startedAt;
    private float speed = 1f;

    public PolyvVideoView(Context context) {
        super(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the video (paused at its start) in the given bitrate. */
    public void setVid(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.playing = false;
        this.basePosition = 0;
    }

    public String getCurrentVid() {
        return vid;
    }

    public int getBitRate() {
        return bitrate;
    }

    public void start() {
        if (vid == null || playing) {
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        playing = true;
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Moves to the position in ms (not below 0). */
    public void seekTo(int msec) {
        basePosition = Math.max(0, msec);
        startedAt = SystemClock.uptimeMillis();
    }

    /** The position in ms. */
    public int getCurrentPosition() {
        long position = basePosition;
        if (playing) {
            position += (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        }
        return (int) Math.min(Integer.MAX_VALUE, position);
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    /** Unloads the video. */
    public void release() {
        pause();
        vid = null;
        basePosition = 0;
    }
}
