/*
 * Reads a maximum height once in the constructor and then caps the height spec in onMeasure. A
 * parent that offers more space, or sets no limit at all, gets at most that height, while a
 * smaller limit from the parent passes through unchanged.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that grows with its rows up to a maximum height and scrolls beyond it. The maximum
 * is android:maxHeight when the layout gives one, otherwise half the screen height.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Maximum height in pixels, fixed in the constructor and always above zero.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int maxHeight = 0;
        if (attrs != null) {
            // Reads the platform's android:maxHeight attribute; index 0 is its place in the
            // one-entry array.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
            maxHeight = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
        // A missing attribute or a value of 0 falls back to half the screen, so on a 1920 px
        // screen the maximum is 960 px.
        if (maxHeight <= 0) {
            maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        }
        mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        // An unbounded spec, as inside a ScrollView, or any size above the cap becomes AT_MOST the
        // cap. A parent offering 1500 px with a cap of 960 yields AT_MOST 960, so rows totalling
        // 400 px measure 400. An exact spec above the cap also becomes AT_MOST, so the view may
        // end up shorter than its layout asked for.
        if (mode == MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
