/*
 * Countdown widget that inflates its layout into itself and shows a label plus day, hour, minute
 * and second blocks. Both constructors run initView to cache the views. setTimerDown then splits a
 * count of seconds into those four fields and hides the leading day and hour blocks when they are
 * zero.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;

/**
 * @description:倒计时
 */

public class TimeDownView extends LinearLayout {


    private Context context;
    private View inflate;
    private TextView tv_timedown, tv_time_one, tv_time_two, tv_time_three, tv_time_four;
    private LinearLayout ll_time_one, ll_time_two, ll_time_three, ll_time_four;
    private LinearLayout ll_time;


    public TimeDownView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    private void initView() {
        // Passing this as the root attaches the layout to this LinearLayout, so the returned
        // inflate is this view itself.
        inflate = LayoutInflater.from(context).inflate(R.layout.sl_layout_timedown, this);
        ll_time = inflate.findViewById(R.id.ll_time);
        tv_timedown = inflate.findViewById(R.id.tv_timedown);
        tv_time_one = inflate.findViewById(R.id.tv_time_one);
        ll_time_one = inflate.findViewById(R.id.ll_time_one);
        tv_time_two = inflate.findViewById(R.id.tv_time_two);
        ll_time_two = inflate.findViewById(R.id.ll_time_two);
        tv_time_three = inflate.findViewById(R.id.tv_time_three);
        ll_time_three = inflate.findViewById(R.id.ll_time_three);
        tv_time_four = inflate.findViewById(R.id.tv_time_four);
        ll_time_four = inflate.findViewById(R.id.ll_time_four);

    }

    /**
     * times is in seconds; zero or a negative value hides the whole timer and returns without
     * touching the texts. Example: 90061 gives 1 day, 1 hour, 1 minute and 1 second.
     */
    public void setTimerDown(String str, long times) {
        if (times <= 0) {
            ll_time.setVisibility(GONE);
            return;
        } else {
            ll_time.setVisibility(VISIBLE);
        }
        int second, minute, hour, day;
        second = (int) (times % 60);
        minute = (int) (times / 60 % 60);
        hour = (int) (times / 60 / 60 % 24);
        // Days wrap at 365, so exactly 365 days shows as 0 and the day block hides.
        day = (int) (times / 60 / 60 / 24 % 365);
        Log.i("倒计时", "day:" + day + "");
        Log.i("倒计时", "hour:" + hour + "");
        Log.i("倒计时", "minute:" + minute + "");
        Log.i("倒计时", "second:" + second + "");
        if ("0".equals(day + "")) {
            ll_time_one.setVisibility(View.GONE);
        } else {
            ll_time_one.setVisibility(View.VISIBLE);
        }
        // The hour block hides only when both day and hour are zero, so 1 day 0 hours still shows
        // the 0; minutes and seconds are always shown.
        if ("0".equals(hour + "")) {
            if ("0".equals(day + "")) {
                ll_time_two.setVisibility(View.GONE);
            } else {
                ll_time_two.setVisibility(View.VISIBLE);
            }
        } else {
            ll_time_two.setVisibility(View.VISIBLE);
        }
        tv_timedown.setText(str);
        tv_time_one.setText(day + "");
        tv_time_two.setText(hour + "");
        tv_time_three.setText(minute + "");
        tv_time_four.setText(second + "");
    }
}
