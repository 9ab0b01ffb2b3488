/*
 * Posts and refreshes the foreground notification for offline background play. A caller binds
 * through bindService and receives a PlayBinder from onBind. Each start call stores the play state
 * in mPlayStatus, then builds the notification through createNotification and getRemoteView, so
 * the button icon follows that state. onCreate creates the channel before any start call can post
 * to it. stop takes the notification down but leaves the service bound.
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
import com.calrorio.shenlxy.ui.mine.activity.PlayActivity;

/**
 * Background play of a downloaded lesson: a foreground notification for PlayActivity, the offline
 * player. Same shape as CommonBackPlayService and OpenLessonBackPlayService; its buttons broadcast
 * the "cache" actions PlayActivity listens for, and tapping it brings the running PlayActivity
 * back to the front.
 */
public class CacheBackPlayService extends Service {
    public static final String TAG = "PolyvBgPlayService";

    public static final String CHANNEL_ID = "bgPlayChannel";
    
    public static final String CHANNEL_NAME = "后台播放服务";
    
    /**
     * Each start call posts under this same ID, so a new title or play state replaces the shown
     * notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 273;
    
    /**
     * With FLAG_UPDATE_CURRENT, a later createNotification call that uses this same request code
     * updates the existing content PendingIntent rather than creating a second one.
     */
    public static final int REQUEST_CODE_PLAY_ACTIVITY = 546;

    private NotificationManager notificationManager;

    /**
     * Picks the middle button's icon: true shows the pause icon and false the play icon. Only
     * PlayBinder.start writes it, and it must do so before the notification is built.
     */
    public boolean mPlayStatus;

    public static void bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent();
        intent.setClass(context, CacheBackPlayService.class);
        // BIND_AUTO_CREATE creates the service on the first bind, so onCreate has built the
        // channel before onBind hands out the binder.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, CacheBackPlayService.class);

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
            // VISIBILITY_SECRET keeps the player notification off a secure lock screen; the
            // builder below sets the same visibility.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            // getSystemService can return null, in which case no channel is created.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        super.onCreate();
    }

    public Notification createNotification(Bitmap bitmap, String title) {

        // The player is already running with its lesson: REORDER_TO_FRONT brings that instance back
        // instead of starting an empty one.
        Intent playIntent = new Intent(this, PlayActivity.class);
        playIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE_PLAY_ACTIVITY, playIntent, PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag());
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this, CHANNEL_ID);
        notificationCompat.setContentIntent(pendingIntent);
        notificationCompat.setSmallIcon(R.mipmap.logo);
        notificationCompat.setShowWhen(false);
        // Only the expanded layout is custom; the collapsed notification keeps the standard look
        // with the small icon.
        notificationCompat.setCustomBigContentView(getRemoteView(bitmap, title));
        notificationCompat.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationCompat.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        return notificationCompat.build();
    }

    public RemoteViews getRemoteView(Bitmap bitmap, String title) {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_background_play);
        remoteViews.setTextViewText(R.id.tv_back_title, title);
        remoteViews.setImageViewBitmap(R.id.iv_back_cover, bitmap);

        if (!mPlayStatus) {
            remoteViews.setImageViewResource(R.id.iv_back_pause_play, R.mipmap.icon_back_play);
        } else {
            remoteViews.setImageViewResource(R.id.iv_back_pause_play, R.mipmap.icon_back_pause);
        }

        // PlayActivity's receiver listens for exactly these three action strings. setPackage keeps
        // the broadcasts inside this app.
        Intent pauseIntent = new Intent("com.calrorio.shenlxy.cache.play");
        pauseIntent.setPackage(getPackageName());
        // All three buttons use request code 0, but their actions differ, so the system keeps
        // three separate PendingIntents and each button sends its own broadcast.
        PendingIntent pausePendingIntent = PendingIntent.getBroadcast(this, 0, pauseIntent, immutableFlag());
        remoteViews.setOnClickPendingIntent(R.id.iv_back_pause_play, pausePendingIntent);

        Intent fastIntent = new Intent("com.calrorio.shenlxy.cache.fast");
        fastIntent.setPackage(getPackageName());
        PendingIntent fastPendingIntent = PendingIntent.getBroadcast(this, 0, fastIntent, immutableFlag());
        remoteViews.setOnClickPendingIntent(R.id.iv_back_fast, fastPendingIntent);

        Intent speedIntent = new Intent("com.calrorio.shenlxy.cache.speed");
        speedIntent.setPackage(getPackageName());
        PendingIntent speedPendingIntent = PendingIntent.getBroadcast(this, 0, speedIntent, immutableFlag());
        remoteViews.setOnClickPendingIntent(R.id.iv_back_speed, speedPendingIntent);
        return remoteViews;
    }

    /**
     * From API 23 a PendingIntent can be made immutable, and apps targeting API 31+ must say so.
     */
    private static int immutableFlag() {
        // Below API 23 the flag does not exist, so 0 adds nothing to the flags it is ORed with.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // PlayBinder is an inner class, so each binder it hands out reaches this service's
        // mPlayStatus and its foreground calls.
        return new PlayBinder();
    }

    public class PlayBinder extends Binder {

        public void start(Bitmap bitmap, String title, boolean isPlay) {
            // Set first, because getRemoteView reads mPlayStatus while createNotification builds
            // the notification.
            mPlayStatus = isPlay;
            startForeground(NOTIFICATION_ID, createNotification(bitmap, title));
        }

        public void stop() {
            // true also removes the notification, so the next start call posts a new one.
            stopForeground(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
