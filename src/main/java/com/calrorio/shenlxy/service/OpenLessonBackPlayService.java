/*
 * Shows open-lesson playback as a foreground notification from a bound service. Binding through
 * bindService creates the service when needed, so onCreate registers the channel before onBind
 * returns a PlayBinder. PlayBinder.start stores the play state in mPlayStatus and then posts a
 * notification whose layout reads that field. The layout's buttons send broadcasts with
 * open-lesson actions, and PlayBinder.stop removes the notification.
 */
package com.calrorio.shenlxy.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.net.LoginUtil;

public class OpenLessonBackPlayService extends Service {
    public static final String TAG = "PolyvBgPlayService";

    /**
     * The same id must be used for channel registration in onCreate and for the builder in
     * createNotification, or posting fails to find the channel on Android 8.0 and later.
     */
    public static final String CHANNEL_ID = "bgPlayChannel";

    public static final String CHANNEL_NAME = "后台播放服务";

    /**
     * Constant id, so repeated start calls update the single notification rather than stacking new
     * ones.
     */
    public static final int NOTIFICATION_ID = 273;

    public static final int REQUEST_CODE_PLAY_ACTIVITY = 546;

    private NotificationManager notificationManager;

    /**
     * Read by getRemoteView: false selects the play icon and true selects the pause icon.
     */
    public boolean mPlayStatus;

    public static void bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent();
        intent.setClass(context, OpenLessonBackPlayService.class);
        // With BIND_AUTO_CREATE the service is created on demand, so onCreate finishes before the
        // binder reaches the connection.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, OpenLessonBackPlayService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 后台播放服务是前台服务所以，需要在系统的通知栏中必须有一个正在运行的通知信息，同时在android 8.0之后通知必须需要通知渠道(NotificationChannel)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            // No channel is created if the system returns no notification manager.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        super.onCreate();
    }

    public Notification createNotification(Bitmap bitmap, String title) {

        // The content intent comes from LoginUtil for the open-lesson screen. FLAG_UPDATE_CURRENT
        // reuses the pending intent for request code 546 and replaces its data on each rebuild.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE_PLAY_ACTIVITY, LoginUtil.goOpenLessonDetailActivity(this), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this, CHANNEL_ID);
        notificationCompat.setContentIntent(pendingIntent);
        notificationCompat.setSmallIcon(R.mipmap.logo);
        notificationCompat.setShowWhen(false);
        // Only the expanded form uses the custom layout, and the collapsed form stays default.
        notificationCompat.setCustomBigContentView(getRemoteView(bitmap, title));
        notificationCompat.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Matches the channel's lock-screen visibility, so the notification does not appear on the
        // lock screen.
        notificationCompat.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        return notificationCompat.build();
    }

    /**
     * Creates a new layout each call, so every rebuild reflects the current title, cover and
     * mPlayStatus.
     */
    public RemoteViews getRemoteView(Bitmap bitmap, String title) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_background_play);
        remoteViews.setTextViewText(R.id.tv_back_title, title);
        remoteViews.setImageViewBitmap(R.id.iv_back_cover, bitmap);

        if (!mPlayStatus) {
            remoteViews.setImageViewResource(R.id.iv_back_pause_play, R.mipmap.icon_back_play);
        } else {
            remoteViews.setImageViewResource(R.id.iv_back_pause_play, R.mipmap.icon_back_pause);
        }

        // Request code 0 is shared by all three broadcasts, but their distinct actions keep the
        // pending intents apart. Receivers must listen for these exact open-lesson actions.
        Intent pauseIntent = new Intent("com.calrorio.shenlxy.open.play");
        PendingIntent pausePendingIntent = PendingIntent.getBroadcast(this, 0, pauseIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_back_pause_play, pausePendingIntent);

        Intent fastIntent = new Intent("com.calrorio.shenlxy.open.fast");
        PendingIntent fastPendingIntent = PendingIntent.getBroadcast(this, 0, fastIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_back_fast, fastPendingIntent);

        Intent speedIntent = new Intent("com.calrorio.shenlxy.open.speed");
        PendingIntent speedPendingIntent = PendingIntent.getBroadcast(this, 0, speedIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_back_speed, speedPendingIntent);
        return remoteViews;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    public class PlayBinder extends Binder {

        public void start(Bitmap bitmap, String title, boolean isPlay) {
            // Ordering matters here, because createNotification reads this field. For example,
            // start(cover, title, false) shows the play icon.
            mPlayStatus = isPlay;
            startForeground(NOTIFICATION_ID, createNotification(bitmap, title));
        }

        public void stop() {
            // The argument true removes the notification along with the foreground state, but the
            // service keeps existing.
            stopForeground(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
