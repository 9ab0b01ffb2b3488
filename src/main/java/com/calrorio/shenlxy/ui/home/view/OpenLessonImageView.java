package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Cover image of an open lesson, cropped to fill. Unless the layout fixes its height it is as tall
 * as 9/16 of its width, so every cover keeps the 16:9 shape of the video it stands for, whatever
 * the size of the picture loaded into it.
 */
public class OpenLessonImageView extends AppCompatImageView {

    public OpenLessonImageView(Context context) {
        super(context);
        init();
    }

    public OpenLessonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OpenLessonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout's scale type wins; without one the cover is cropped to fill.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height the layout fixes is kept; the ratio applies when the height is left open.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * 9 / 16;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
