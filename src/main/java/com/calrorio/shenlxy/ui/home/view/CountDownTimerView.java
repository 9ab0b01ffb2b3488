/*
 * Concrete countdown view that fixes the label style: white text on a 198CE6 fill and stroke, text
 * size 40 and corner radius 2. The base class passes these values to GradientTextView. The colour
 * strings have no leading '#', so GradientTextView must accept that format.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CountDownTimerView extends BaseCountDownTimerView {
    public CountDownTimerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountDownTimerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected String getTextColor() {
        return "FFFFFF";
    }

    @Override
    protected String getStrokeColor() {
        return "198CE6";
    }

    @Override
    protected String getBackgroundColor() {
        return "198CE6";
    }

    @Override
    protected int getTextSize() {
        return 40;
    }

    @Override
    protected int getCornerRadius() {
        return 2;
    }
}
