package com.calrorio.shenlxy.ui.enter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Empty state of a search or of the lesson centre: a line saying nothing was found, with the
 * feedback link of BottomContentView under it. The screen shows or hides the view itself; the two
 * setters pick the wording and the route a logged-out user takes from the link.
 */
public class EmptyContentView extends LinearLayout {
    private Context context;
    private TextView tv_empty_title;
    private BottomContentView bottomContentView;

    public EmptyContentView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EmptyContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(40);
        setPadding(0, padding, 0, padding);

        tv_empty_title = new TextView(context);
        tv_empty_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_empty_title.setTextColor(Color.parseColor("#888888"));
        tv_empty_title.setGravity(Gravity.CENTER);
        addView(tv_empty_title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bottomContentView = new BottomContentView(context);
        LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = dp(12);
        addView(bottomContentView, bottomParams);
    }

    /**
     * Wording for a search without results; the link's login goes through the activity.
     */
    public void setSearchEmptyContent(Activity activity) {
        tv_empty_title.setText("暂无相关搜索结果");
        bottomContentView.setBottomContent(activity);
    }

    /**
     * Wording for a lesson-centre filter without lessons; the link's login goes through the
     * fragment, so its onActivityResult sees the result.
     */
    public void setLessonCenterEmptyContent(Activity activity, Fragment fragment) {
        tv_empty_title.setText("暂无相关课程");
        bottomContentView.setBottomContent(activity, fragment);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
