package com.calrorio.shenlxy.ui.lessoncenter.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip for a ViewPager: one equally wide tab per page, titled with the adapter's page title,
 * and a short bar under the selected one. Tapping a tab turns the pager to it, unless taps are
 * switched off with setCanClick(false); swiping the pager moves the selection along.
 */
public class CommonTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    protected static final int SELECTED_COLOR = Color.parseColor("#202E3A");
    protected static final int NORMAL_COLOR = Color.parseColor("#888888");
    protected static final int INDICATOR_COLOR = Color.parseColor("#0091FF");

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private int mSelected;
    private boolean mCanClick = true;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(INDICATOR_COLOR);
    }

    /**
     * Takes the tabs from the pager's adapter, so it runs after setAdapter. The strip follows the
     * pager from then on, also when the adapter's pages change.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
            mPagerAdapter = null;
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            removeAllViews();
            return;
        }
        viewPager.addOnPageChangeListener(this);
        mPagerAdapter = viewPager.getAdapter();
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        }
        mSelected = viewPager.getCurrentItem();
        buildTabs();
    }

    /**
     * With false, taps on the tabs do nothing; swiping the pager still moves the selection.
     */
    public void setCanClick(boolean canClick) {
        mCanClick = canClick;
    }

    /**
     * Marks the tab at position as selected. The pager calls this when it turns; callers that
     * turn the pager themselves may call it too.
     */
    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            if (tab instanceof TextView) {
                styleTab((TextView) tab, i == position);
            }
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Looks of a tab title; subclasses change how the selected title stands out.
     */
    protected void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    /**
     * Whether the bar under the selected tab is drawn.
     */
    protected boolean drawsIndicator() {
        return true;
    }

    private void buildTabs() {
        removeAllViews();
        if (mPagerAdapter == null) {
            return;
        }
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mPagerAdapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            int horizontal = dp(12);
            int vertical = dp(10);
            tab.setPadding(horizontal, vertical, horizontal, vertical);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCanClick || mViewPager == null) {
                        return;
                    }
                    mViewPager.setCurrentItem(position);
                    onPageSelected(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (mSelected >= count) {
            mSelected = Math.max(0, count - 1);
        }
        onPageSelected(mSelected);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!drawsIndicator() || mSelected < 0 || mSelected >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mSelected);
        float density = getResources().getDisplayMetrics().density;
        float width = 20 * density;
        float height = 3 * density;
        float centerX = (tab.getLeft() + tab.getRight()) / 2f;
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRoundRect(centerX - width / 2, bottom - height, centerX + width / 2, bottom,
                height / 2, height / 2, mIndicatorPaint);
    }
}
