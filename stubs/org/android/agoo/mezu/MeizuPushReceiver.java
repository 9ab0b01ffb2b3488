// Stand-in for the Umeng/agoo Meizu push channel (org.android.agoo.mezu.MeizuPushReceiver), not served by any
// registry here: plain push stand-in. A BroadcastReceiver that hands what the vendor channel delivers to its
// overridable methods, which by default pass messages and clicks on to PushAgent.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Understands three broadcasts of the Meizu push channel:
 * <ul>
 * <li>{@link #ACTION_REGISTER}: extra {@link #EXTRA_PUSH_ID} goes to {@link #onRegister}.</li>
 * <li>{@link #ACTION_MESSAGE}: extra {@link #EXTRA_MESSAGE} (the push message's JSON, see
 * {@link UMessage}) goes to {@link #onMessage}.</li>
 * <li>{@link #ACTION_NOTIFICATION_CLICKED}: extra {@link #EXTRA_MESSAGE} goes to
 * {@link #onNotificationClicked}, which by default hands the message to
 * {@link PushAgent#deliverNotificationClick}, so the app's notification click handler runs.</li>
 * </ul>
 * Subclasses override the methods to change this.
 */
public class MeizuPushReceiver extends BroadcastReceiver {

    private static final String TAG = "MeizuPushReceiver";

    public static final String ACTION_REGISTER = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";
    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.meizu.flyme.push.intent.NOTIFICATION_CLICKED";
    public static final String EXTRA_PUSH_ID = "pushid";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTER.equals(action)) {
            onRegister(context, intent.getStringExtra(EXTRA_PUSH_ID));
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE));
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_MESSAGE));
        } else {
            Log.w(TAG, "unknown action " + action);
        }
    }

    /** The channel gave this device a push id. */
    public void onRegister(Context context, String pushId) {
        Log.i(TAG, "registered with push id " + pushId);
    }

    /** A message arrived without a click (pass-through); logged. */
    public void onMessage(Context context, String message) {
        UMessage msg = parse(message);
        Log.i(TAG, "message " + (msg == null ? message : msg.msg_id + " " + msg.title));
    }

    /** The user tapped the notification of {@code message}. */
    public void onNotificationClicked(Context context, String message) {
        UMessage msg = parse(message);
        if (msg != null) {
            PushAgent.getInstance(context).deliverNotificationClick(msg);
        }
    }

    private static UMessage parse(String message) {
        if (TextUtils.isEmpty(message)) {
            Log.w(TAG, "empty message");
            return null;
        }
        try {
            return new UMessage(new JSONObject(message));
        } catch (JSONException e) {
            Log.w(TAG, "not a push message: " + message);
            return null;
        }
    }
}
