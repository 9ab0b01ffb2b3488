package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.calrorio.shenlxy.R;

/**
 * 课程详情（普通课程，平板）
 * <p>
 * The phone screen in the pad's layout, whose bottom bars sit in one frame (ll_bottom) that is
 * hidden when neither bar shows.
 */
public class HomeLessonPadDetailActivity extends HomeLessonPhoneDetailActivity {

    LinearLayout llBottom;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_home_lesson_pad_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        llBottom = findViewById(R.id.ll_bottom);
    }

    @Override
    void onBottomChanged() {
        boolean shown = llNoBuyBottom.getVisibility() == View.VISIBLE || llBuyBottom.getVisibility() == View.VISIBLE;
        llBottom.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
