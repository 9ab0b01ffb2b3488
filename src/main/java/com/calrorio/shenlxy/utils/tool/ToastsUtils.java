package com.calrorio.shenlxy.utils.tool;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts. A new toast replaces the one still showing, so quick repeats do not queue up.
 */
public class ToastsUtils {

    private static Toast sToast;

    private ToastsUtils() {
    }

    /** A short toast at the default position. */
    public static void toast(Context context, CharSequence msg) {
        show(context, msg, false);
    }

    /** A short toast in the middle of the screen. */
    public static void centerToast(Context context, CharSequence msg) {
        show(context, msg, true);
    }

    private static void show(Context context, CharSequence msg, boolean center) {
        // A fragment that is no longer attached passes a null context; there is nowhere to show.
        if (context == null || msg == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
        sToast = toast;
    }
}
