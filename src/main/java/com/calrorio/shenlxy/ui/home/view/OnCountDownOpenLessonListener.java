/*
 * Callback interface with one method, onFinish, that takes no arguments and is implemented by
 * listeners.
 */
package com.calrorio.shenlxy.ui.home.view;

public interface OnCountDownOpenLessonListener {
    public void onFinish();
}
