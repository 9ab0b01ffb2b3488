/*
 * Callback that BaseCountDownTimerView invokes when its countdown timer finishes.
 */
package com.calrorio.shenlxy.ui.home.view;

public interface OnCountDownTimerListener {
    void onFinish();
}
