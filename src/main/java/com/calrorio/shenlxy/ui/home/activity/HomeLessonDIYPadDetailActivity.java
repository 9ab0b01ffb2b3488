package com.calrorio.shenlxy.ui.home.activity;

import com.calrorio.shenlxy.R;

/**
 * 课程详情（组合课程，平板）
 * <p>
 * The phone screen in the pad's layout; the two bindings name the same views.
 */
public class HomeLessonDIYPadDetailActivity extends HomeLessonDIYPhoneDetailActivity {

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_home_lesson_diy_pad_detail;
    }
}
