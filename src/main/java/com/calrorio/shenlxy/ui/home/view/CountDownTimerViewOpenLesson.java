/*
 * Sets fixed style values on the open-lesson countdown base view: text size 30, corner radius 2,
 * and colours as six hex digits with no leading '#', with background and stroke sharing one value.
 * The one- and two-argument constructors pass down to the three-argument one, which hands
 * everything to the base class.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

public class CountDownTimerViewOpenLesson extends BaseCountDownTimerViewOpenLesson {
    public CountDownTimerViewOpenLesson(Context context) {
        this(context, null);
    }

    public CountDownTimerViewOpenLesson(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerViewOpenLesson(Context context,
                                        AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTextSize() {
        return 30;
    }

    @Override
    protected String getTextColor() {
        return "FFFFFF";
    }

    @Override
    protected String getBackgroundColor() {
        return "198CE6";
    }

    @Override
    protected String getStrokeColor() {
        return "198CE6";
    }

    @Override
    protected int getCornerRadius() {
        return 2;
    }
}
