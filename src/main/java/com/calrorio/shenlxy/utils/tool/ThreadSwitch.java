package com.calrorio.shenlxy.utils.tool;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread from any thread.
 */
public class ThreadSwitch {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadSwitch() {
    }

    /** Runs listener on the main thread: at once when already there, else posted to it. */
    public static void switch2MainThread(SwitchListener listener) {
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.run();
        } else {
            MAIN.post(listener::run);
        }
    }

    public interface SwitchListener {
        void run();
    }
}
