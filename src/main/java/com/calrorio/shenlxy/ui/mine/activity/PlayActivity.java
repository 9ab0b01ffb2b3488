/*
 * Plays one lesson in one of two embedded players, chosen by the "intent_videoType" extra: "polyv"
 * shows the polyv player, any other non-null value shows the qcloud player, and a null type plays
 * nothing. The activity binds CacheBackPlayService. When LoginUtil's back-play flag is set, onStop
 * hands that service the cover bitmap, course title and play state. Broadcasts from the service's
 * controls come back through CacheLessonReceiver and drive play/pause and ten-second seeks on
 * whichever player is active. Player callbacks keep playStatus and watchTime current, and those
 * two fields feed both the service and the seeks.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.polyv.util.PolyvScreenUtils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.polyv.PolyvPlayerView;
import com.calrorio.shenlxy.recyclerview.util.DisplayUtils;
import com.calrorio.shenlxy.service.CacheBackPlayService;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.AudioFocusManager;
import com.calrorio.shenlxy.utils.tool.FontScaleUtils;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.concurrent.ExecutionException;

public class PlayActivity extends AppCompatActivity implements SuperPlayerView.onQcloudPlayClickItem, PolyvPlayerView.onPolyvPlayView {

    /**
     * watchTime starts at "0", so the first qcloud play uses seekPosition "0". The seek handlers
     * parse it with Integer.parseInt, so it must stay a decimal integer string.
     */
    private String playTitle, playUrl, videoType, cover, courseTitle, watchTime = "0";
    /**
     * Set by initPolyvPlay, the player callbacks and topPlayOrPause, and passed to the service
     * each time it is started.
     */
    private boolean playStatus;
    /**
     * Null until onServiceConnected runs, which is why every use is null-checked.
     */
    private CacheBackPlayService.PlayBinder playBinder;
    private ServiceConnection playConnection;
    private CacheLessonReceiver receive;
    /**
     * Rounded cover image, written by the background thread in returnBitmap; it stays null until
     * that thread finishes.
     */
    private Bitmap bitmap;
    /**
     * Set only by initPlay; topFast and topSpeed reuse it with a new seekPosition and replay it.
     */
    private SuperPlayerModel model2;
    /**
     * 2 for a tablet and 1 for a phone, as decided by ScreenUtils.isPad; passed to the polyv
     * player.
     */
    private int mDeviceModel;
    @BindView(R.id.qcloud_player)
    SuperPlayerView qcloudPlayer;
    @BindView(R.id.polyv_player)
    PolyvPlayerView polyvPlayer;
    private AudioFocusManager audioFocusManager;//音频焦点
    /**
     * Never assigned here, so both players always receive false for isShowPortTop.
     */
    private boolean mIsShowPortTop = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup of this activity goes through the context returned by
        // FontScaleUtils.wrap.
        super.attachBaseContext(FontScaleUtils.wrap(newBase));
    }
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only a non-null configuration is adjusted before the superclass applies it.
        if (overrideConfiguration != null) {
            FontScaleUtils.applyTo(overrideConfiguration);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtils.setStatusBarFullTranslucent(this);
        setContentView(R.layout.activity_play);
        FontScaleUtils.fixActivityContent(this);
        // Binding must follow setContentView so both player fields are found in the inflated
        // layout; initView uses them immediately.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * initView: 初始化视图
     */
    private void initView() {
        audioFocusManager = new AudioFocusManager();//音频焦点
        polyvPlayer.onAutoContinuePolyv(true);
        //设备类型：2 平板，1 手机
        if(ScreenUtils.isPad(this)){
            mDeviceModel = 2;
        }else{
            mDeviceModel = 1;
        }
        //读取参数
        Intent intent = getIntent();
        playTitle = intent.getStringExtra("intent_title");
        playUrl = intent.getStringExtra("intent_playUrl");
        videoType = intent.getStringExtra("intent_videoType");
        cover = intent.getStringExtra("intent_cover");
        courseTitle = intent.getStringExtra("intent_courseName");
        //加载封面缩略图
        returnBitmap(cover);
        //绑定服务
        playConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Assumes the service's binder is a PlayBinder; the cast fails otherwise.
                playBinder = (CacheBackPlayService.PlayBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        CacheBackPlayService.bindService(this, playConnection);
        //注册广播
        if (receive == null) {
            receive = new CacheLessonReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.calrorio.shenlxy.cache.play");
        intentFilter.addAction("com.calrorio.shenlxy.cache.fast");
        intentFilter.addAction("com.calrorio.shenlxy.cache.speed");
        // From API 33 the flag overload is used; RECEIVER_NOT_EXPORTED keeps other apps'
        // broadcasts from reaching the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receive, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receive, intentFilter);
        }
        //初始化播放器
        qcloudPlayer.setOnQcloudItemClick(this);
        polyvPlayer.setOnPolyvItemClick(this);
        // With a null type no visibility is changed and no playback starts.
        if (videoType != null) {
            if (videoType.equals("polyv")) {
                polyvPlayer.setVisibility(View.VISIBLE);
                qcloudPlayer.setVisibility(View.GONE);
            } else {
                polyvPlayer.setVisibility(View.GONE);
                qcloudPlayer.setVisibility(View.VISIBLE);
                initSuperPlayer();
            }
            //播放
            if (playTitle != null && playUrl != null) {
                if (videoType.equals("polyv")) {
                    initPolyvPlay(playUrl);
                } else {
                    initPlay(playUrl);
                }
            }
        }
    }

    /**
     * initSuperPlayer:初始化腾讯超级播放器
     */
    private void initSuperPlayer() {
        SuperPlayerGlobalConfig mSuperPlayerConfig = SuperPlayerGlobalConfig.getInstance();
        // 开启硬件加速
        mSuperPlayerConfig.enableHWAcceleration = true;
        // 设置播放器渲染模式
        mSuperPlayerConfig.renderMode = 1;
    }

    /**
     * initPlay:腾讯云播放
     * @param videoURL :视频路径
     */
    private void initPlay(String videoURL) {
        qcloudPlayer.requestPlayMode(2);
        model2 = new SuperPlayerModel();
        model2.videoURL = videoURL;
        // Resumes from watchTime, the last progress the qcloud player reported, so a re-run from
        // topPlayOrPause continues where playback stopped.
        model2.seekPosition = watchTime;
        model2.isShowShare = false;
        model2.isShowPortTop = mIsShowPortTop;
        if(ScreenUtils.isPad(this)){
            model2.deviceModel = 2;
        }else{
            model2.deviceModel = 1;
        }
        qcloudPlayer.playWithMode(model2);
    }

    private void initPolyvPlay(String originalUrl) {
        PolyvScreenUtils.generateHeight16_9(this);
        polyvPlayer.initPlay(originalUrl, mDeviceModel, "cache", null, null, null, mIsShowPortTop);
        // Clears keep-screen-on; onOnQcloudPauseOrPlay is the only place that sets it again.
        isScreeOn(false);
        playStatus = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the back-play flag off, the embedded players resume. With it on, the service took
        // over in onStop, so it is stopped on return.
        if (!LoginUtil.getCanBackPlay(this)) {
            if (qcloudPlayer.getPlayState() == 1) {
                qcloudPlayer.onResume();
                // Mode 3 is switched back to mode 2, the mode initPlay requests.
                if (qcloudPlayer.getPlayMode() == 3) {
                    qcloudPlayer.requestPlayMode(2);
                }
            }
            polyvPlayer.onResumePolyv();
        } else {
            if (playBinder != null) {
                playBinder.stop();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // With back-play enabled nothing is paused here; onStop passes the playback state to the
        // service instead.
        if (!LoginUtil.getCanBackPlay(this)) {
            // The qcloud player keeps running in mode 3, and onDestroy likewise skips its reset in
            // that mode.
            if (qcloudPlayer.getPlayMode() != 3) {
                qcloudPlayer.onPause();
            }
            polyvPlayer.onPausePolyv();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players, then audio focus, then stops the service before unbinding and
        // unregistering; playConnection and receive are both set in initView, so these calls rely
        // on initView having run.
        isScreeOn(false);
        qcloudPlayer.release();
        if (qcloudPlayer.getPlayMode() != 3) {
            qcloudPlayer.resetPlayer();
        }
        polyvPlayer.onDestoryPolyv();
        if (audioFocusManager != null) {
            audioFocusManager.releaseTheAudioFocus();
        }
        if (playBinder != null) {
            playBinder.stop();
        }
        unbindService(playConnection);
        unregisterReceiver(receive);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground with back-play enabled passes the cover, course title and play
        // state to the service; otherwise the polyv player is stopped.
        if (LoginUtil.getCanBackPlay(this)) {
            if (playBinder != null) {
                playBinder.start(bitmap, courseTitle, playStatus);
            }
        } else {
            polyvPlayer.onStopPolyv();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Back is forwarded to the polyv player with argument 0 before the default key
            // handling runs.
            polyvPlayer.onKeyDownPolyv(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setOnDragItem() {

    }

    @Override
    public void setOnPolyvPlayOrPauseItem(boolean status) {
        // Keeps playStatus in step with the polyv player's own button, so broadcasts and the
        // service see the same state.
        this.playStatus =status;
    }

    @Override
    public void setOnKeyDown() {
        finish();
    }

    @Override
    public void setOnPolyvBackPlay(boolean isBack) {
        // Stores the choice that onPause, onResume and onStop read through
        // LoginUtil.getCanBackPlay.
        LoginUtil.setCanBackPlay(this, isBack);

    }

    @Override
    public void setOnPolyvBackItem(int item) {
        finish();
    }

    @Override
    public void setOnPolyvShareItem() {

    }

    @Override
    public void setOnPolyvFullItem() {

    }

    @Override
    public void setOnPolyvSpeedItem(int speedPlayClick) {

    }

    @Override
    public void setOnPolyvShowItem() {

    }

    @Override
    public void setOnQcloudBackItem(int position) {
        // Positions 0 and 1 close the screen; any other value is ignored.
        switch (position) {
            case 0:
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnQcloudShareItem() {

    }

    @Override
    public void setOnQcloudFullBackItem() {

    }

    @Override
    public void setOnQcloudHideLoadingItem() {

    }

    @Override
    public void setOnQcloudFullItem() {

    }

    @Override
    public void setOnQcloudSpeedItem(float speed) {
    }


    @Override
    public void getQcloudCurrentProgress(int progress) {
    }

    @Override
    public void setOnQcloudProgressItem(String progress) {
        // The only place watchTime is updated from the qcloud player; initPlay, topFast and
        // topSpeed read it.
        watchTime = progress;
    }

    @Override
    public void onOnQcloudBackPlay(boolean isBack) {
        LoginUtil.setCanBackPlay(this, isBack);

    }

    @Override
    public void onOnQcloudPauseOrPlay(boolean status) {
        // The screen stays on only while the qcloud player reports playing.
        playStatus = status;
        isScreeOn(status);
    }

    /**
     * Registered in initView for three cache actions. Each action maps to one command on the
     * active player, run on the main thread.
     */
    public class CacheLessonReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only these three actions, so the action reaching this switch is
            // never null.
            switch (action) {
                case "com.calrorio.shenlxy.cache.play":
                    Log.i("监听", "onReceive: ACTION_PAUSE");
                    topPlayOrPause();
                    break;
                case "com.calrorio.shenlxy.cache.fast":
                    Log.i("监听", "onReceive: ACTION_NEXT");
                    topFast();
                    break;
                case "com.calrorio.shenlxy.cache.speed":
                    Log.i("监听", "onReceive: ACTION_PRV");
                    topSpeed();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * As in initView, only "polyv" selects the polyv branch. Any other non-null type uses qcloud.
     */
    private void topPlayOrPause() {
        // Play re-runs initPlay, which seeks to watchTime, or initPolyvPlay, which reloads the
        // URL. Pause calls the active player's onPause.
        if (videoType != null) {
            if (!videoType.equals("polyv")) {
                if (!playStatus) {
                    playStatus = true;
                    initPlay(playUrl);
                } else {
                    playStatus = false;
                    qcloudPlayer.onPause();
                }
            } else {
                if (!playStatus) {
                    playStatus = true;
                    initPolyvPlay(playUrl);
                } else {
                    playStatus = false;
                    polyvPlayer.onPause();
                }
            }
            // After either branch, the service is restarted with the new play state so its
            // controls match.
            if (playBinder != null) {
                playBinder.start(bitmap, courseTitle, playStatus);
            }
        }
    }

    private void topFast() {
        if (videoType != null) {
            if (!videoType.equals("polyv")) {
                // Example: watchTime "95" gives seekPosition "85", and the model is replayed from
                // there.
                int watchT = Integer.parseInt(watchTime);
                model2.seekPosition = "" + (watchT - 10);
                qcloudPlayer.playWithMode(model2);
            } else {
                // The polyv position is divided by 1000. For example, 95400 becomes "95", and
                // seekTo receives 85.
                watchTime = "" + polyvPlayer.getCurrentPosition() / 1000;
                int wt = Integer.parseInt(watchTime);
                polyvPlayer.seekTo(wt - 10);
            }
        }
    }

    private void topSpeed() {
        if (videoType != null) {
            if (!videoType.equals("polyv")) {
                int watchT = Integer.parseInt(watchTime);
                // Example: watchTime "95" gives seekPosition "105", and the model is replayed from
                // there.
                model2.seekPosition = "" + (watchT + 10);
                qcloudPlayer.playWithMode(model2);
            } else {
                // For example, a position of 95400 becomes "95", and seekTo receives 105.
                watchTime = "" + polyvPlayer.getCurrentPosition() / 1000;
                int wt = Integer.parseInt(watchTime);
                polyvPlayer.seekTo(wt + 10);
            }
        }
    }

    /**
     * returnBitmap：获取网络图片
     */
    public Bitmap returnBitmap(String url) {

        // Glide's submit().get() blocks until the image is ready, so the load runs on its own
        // thread and writes the field when done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(PlayActivity.this).asBitmap().load(url);
                    bitmap = bitmapRequestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).submit().get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    // A failed load falls back to the bundled placeholder, so the service still
                    // gets an image; an interruption leaves bitmap unchanged.
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.placeholder_img, null);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // The thread started above may not have finished, so this is only the field's value at
        // this moment.
        return bitmap;
    }

    /**
     * 是否保持屏幕常亮(激活)
     *
     * @param show 是否常亮
     */
    private void isScreeOn(boolean show) {
        // The keep-screen-on flag is set on this activity's window only.
        if (show) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

}
