// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent), not served by any registry here: plain push
// stand-in. No push service is reached; the app's click handler is kept and can be handed a notification click.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.entity.UMessage;

/**
 * Keeps the push switch and the notification click handler. This device never registers with a
 * push service, so its registration id is "". A notification click (from a test, or from a
 * vendor push receiver such as {@code org.android.agoo.mezu.MeizuPushReceiver}) is handed in with
 * {@link #deliverNotificationClick(UMessage)} and reaches the handler as a real click would.
 */
public class PushAgent {

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private volatile boolean pushEnabled = true;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The agent of the application the context belongs to (a new application process starts afresh). */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler == null ? new UmengNotificationClickHandler() : handler;
    }

    /** Turns push on; the callback answers on the main thread. */
    public void enable(final IUmengCallback callback) {
        pushEnabled = true;
        Log.i(TAG, "push enabled");
        answer(callback);
    }

    /** Turns push off; no notification click is delivered while it is off. */
    public void disable(final IUmengCallback callback) {
        pushEnabled = false;
        Log.i(TAG, "push disabled");
        answer(callback);
    }

    private void answer(final IUmengCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** The device token from push registration; "" because this device never registers. */
    public String getRegistrationId() {
        return "";
    }

    /**
     * The user tapped the notification of {@code message}: its click handler runs on the main
     * thread with the application context. Returns false (and delivers nothing) while push is off.
     */
    public boolean deliverNotificationClick(final UMessage message) {
        if (!pushEnabled) {
            Log.i(TAG, "push is off; click on " + message.msg_id + " not delivered");
            return false;
        }
        final UmengNotificationClickHandler handler = clickHandler;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handler.handleMessage(context, message);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.handleMessage(context, message);
                }
            });
        }
        return true;
    }
}
