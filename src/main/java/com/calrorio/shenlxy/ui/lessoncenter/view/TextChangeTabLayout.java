package com.calrorio.shenlxy.ui.lessoncenter.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Tab strip whose selected title is larger and bold, the others smaller and grey; no bar is drawn
 * under the selected tab. Otherwise it follows its ViewPager like CommonTabLayout.
 */
public class TextChangeTabLayout extends CommonTabLayout {

    public TextChangeTabLayout(Context context) {
        super(context);
    }

    public TextChangeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextChangeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 18 : 15);
    }

    @Override
    protected boolean drawsIndicator() {
        return false;
    }
}
