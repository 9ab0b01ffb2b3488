/*
 * Sets the same fixed style values on the sign-up countdown base view as the open-lesson variant
 * does: text size 30, corner radius 2, and hex colour strings with no '#', with background and
 * stroke sharing one value. The shorter constructors pass down to the three-argument one.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

public class CountDownTimerViewSignUp extends BaseCountDownTimerViewSignUp {
    public CountDownTimerViewSignUp(Context context) {
        this(context, null);
    }

    public CountDownTimerViewSignUp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerViewSignUp(Context context,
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
