package com.calrorio.shenlxy.utils.tool;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Decides whether a touch should close the soft keyboard.
 */
public class HideInputUtil {

    private HideInputUtil() {
    }

    /**
     * True when v (the focused view) is an EditText and the touch falls outside it, so a tap
     * elsewhere on the screen closes the keyboard while taps on the field itself keep it open.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText) || event == null) {
            return false;
        }
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        float x = event.getX();
        float y = event.getY();
        return !(x > left && x < right && y > top && y < bottom);
    }
}
