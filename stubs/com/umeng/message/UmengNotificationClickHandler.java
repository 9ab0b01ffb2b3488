// Stand-in for the Umeng push SDK (com.umeng.message.UmengNotificationClickHandler), not served by any registry
// here: what happens when the user taps a push notification.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * {@link #handleMessage} picks the action by the message's {@code after_open}: go_app launches the
 * app, go_url opens its URL, go_activity starts its activity (with its extras), go_custom calls
 * {@link #dealWithCustomAction}. Apps override the actions they want to change.
 */
public class UmengNotificationClickHandler {

    private static final String TAG = "UmengNotificationClick";

    public void handleMessage(Context context, UMessage msg) {
        String afterOpen = msg.after_open;
        if (TextUtils.equals(UMessage.NOTIFICATION_GO_URL, afterOpen)) {
            openUrl(context, msg);
        } else if (TextUtils.equals(UMessage.NOTIFICATION_GO_ACTIVITY, afterOpen)) {
            openActivity(context, msg);
        } else if (TextUtils.equals(UMessage.NOTIFICATION_GO_CUSTOM, afterOpen)) {
            dealWithCustomAction(context, msg);
        } else {
            launchApp(context, msg);
        }
    }

    /** The user swiped the notification away. Nothing to do by default. */
    public void dismissNotification(Context context, UMessage msg) {
        Log.i(TAG, "dismissed " + msg.msg_id);
    }

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            Log.w(TAG, "no launcher activity to open for " + msg.msg_id);
            return;
        }
        putExtras(intent, msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openUrl(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.url)) {
            Log.w(TAG, "no url in " + msg.msg_id);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openActivity(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.activity)) {
            Log.w(TAG, "no activity in " + msg.msg_id);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, msg.activity);
        putExtras(intent, msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A go_custom message's action is the app's own; nothing to do by default. */
    public void dealWithCustomAction(Context context, UMessage msg) {
        Log.i(TAG, "custom action " + msg.custom);
    }

    private static void putExtras(Intent intent, UMessage msg) {
        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
    }
}
