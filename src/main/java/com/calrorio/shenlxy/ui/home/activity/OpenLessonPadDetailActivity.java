package com.calrorio.shenlxy.ui.home.activity;

import com.calrorio.shenlxy.R;

/**
 * 公开课详情（平板）
 * <p>
 * The phone screen in the pad's layout; the two bindings name the same views.
 */
public class OpenLessonPadDetailActivity extends OpenLessonPhoneDetailActivity {

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_open_lesson_pad_detail;
    }
}
