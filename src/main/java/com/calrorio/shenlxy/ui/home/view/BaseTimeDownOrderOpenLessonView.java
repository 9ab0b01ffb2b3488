/*
 * Renders a countdown as a horizontal row: a grey prompt followed by four GradientTextView
 * numbers, each with a unit label after it, with no icon and with default text size on the prompt
 * and units. The constructor builds the row and pulls number styling from abstract getters, which
 * run before subclass constructor bodies. setDownTime takes seconds, and setDownTimerListener
 * takes an OnCountDownSignUpListener. startDownTimer cancels any earlier timer before starting a
 * new one that feeds setSecond about every second and calls the listener at the end.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseTimeDownOrderOpenLessonView extends LinearLayout {

    private TextView mDayTextView;//天的数字
    private TextView mHourTextView;   //时的数字
    private TextView mMinTextView;  //分的数字
    private TextView mSecondTextView; //秒的数字

    private Context mContext;
    /**
     * Length in seconds; createCountDownTimer scales it by 1000 into the timer's millisecond span.
     */
    private long mMillis;
    private CountDownTimer mCountDownTimer;
    /**
     * onFinish calls this without a null check, so it must be set before the countdown can end.
     */
    private com.calrorio.shenlxy.ui.home.view.OnCountDownSignUpListener OnCountDownTimerListener;
    /**
     * Set to 1 by every startDownTimer and never cleared, so isTimeDown stays true after a cancel
     * or finish.
     */
    private int isHaveTimeOut = 0;
    public BaseTimeDownOrderOpenLessonView(Context context) {
        this(context,null);
    }

    public BaseTimeDownOrderOpenLessonView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public BaseTimeDownOrderOpenLessonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        createView();
        addLabelView();
    }

    private void createView(){
        mDayTextView = createLabel();
        mHourTextView = createLabel();
        mMinTextView = createLabel();
        mSecondTextView = createLabel();

    }

    private void addLabelView(){
        // Clearing first means the row ends up with exactly these nine children, left to right.
        removeAllViews();
        //添开放报名
        addView(createColon());
        //添加日数字
        addView(mDayTextView);
        //添加天
        addView(createDayColon());
        //添加小时数字
        addView(mHourTextView);
        //添加小时的单位
        addView(createHourColon());
        //添加分
        addView(mMinTextView);
        //添加分的单位
        addView(createMinColon());
        //添加秒
        addView(mSecondTextView);
        //添加秒
        addView(createSecColon());
    }
    private TextView createColon() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#888888"));
        textView.setPadding(0, 0, 6, 0);
        textView.setText("开放报名倒计时：");
        return textView;
    }
    private TextView createDayColon() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#202E3A"));
        textView.setPadding(6, 0, 6, 0);
        textView.setText("天");
        return textView;
    }
    private TextView createHourColon() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#202E3A"));
        textView.setPadding(6, 0, 6, 0);
        textView.setText("时");
        return textView;
    }


    private TextView createMinColon() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#202E3A"));
        textView.setPadding(6, 0, 6, 0);
        textView.setText("分");
        return textView;
    }

    private TextView createSecColon() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#202E3A"));
        textView.setPadding(6, 0, 6, 0);
        textView.setText("秒");
        return textView;
    }


    private TextView createLabel() {
        // There is one call per number field; the chained setters carry the subclass's colors,
        // size and radius, and build() returns the finished TextView.
        GradientTextView labelTextView = new GradientTextView(mContext);
        return labelTextView
                .setTextColor(getTextColor())
                .setStrokeColor(getStrokeColor())
                .setBackgroundColor(getBackgroundColor())
                .setTextSize(getTextSize())
                .setStrokeRadius(getCornerRadius())
                .build();
    }

    protected abstract String getTextColor();
    protected abstract String getStrokeColor();
    protected abstract String getBackgroundColor();
    protected abstract int getTextSize();
    protected abstract int getCornerRadius();

    //创建倒计时
    private void createCountDownTimer(){
        // Ticks every 1000 ms; setDownTime(120) yields a 120000 ms countdown.
        mCountDownTimer = new CountDownTimer(mMillis * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //增加对应的日，时，分，秒
                setSecond(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                OnCountDownTimerListener.onFinish();
            }
        };
    }
    //设置秒、设置分
    private void setSecond(long millisUntilFinished){
        //总秒数
        long s = millisUntilFinished / 1000;
        // For example, 190805000 ms left gives s = 190805, second 5, m = 3180, minute 0, h = 53,
        // hour 5, d = 2, shown as 02 05 00 05; partial seconds are dropped by the division.
        String second = (s % 60) + "";

        long m = s / 60;
        String minute = (m % 60) + "";

        long h = m / 60;
        String hour = (h % 24) + "";

        //为防止24小时越界，再进一步处理
        long d = h / 24;
        // d % 365 keeps the day field below 365 by wrapping longer countdowns.
        String day = (d % 365) + "";

        Log.i("倒计时", "day:" + day);
        Log.i("倒计时", "hour:" + hour);
        Log.i("倒计时", "minute:" + minute);
        Log.i("倒计时", "second:" + second);


        // Zero-pads one-digit values to two characters; longer ones pass through unchanged.
        String dayText = day.length() == 1 ? "0" + day : day;
        String hourText = hour.length() == 1 ? "0" + hour : hour;
        String minuteText = minute.length() == 1 ? "0" + minute : minute;
        String secondText = second.length() == 1 ? "0" + second : second;

        mDayTextView.setText(dayText);
        mHourTextView.setText(hourText);
        mMinTextView.setText(minuteText);
        mSecondTextView.setText(secondText);
    }
    //对外的办法
    //设置倒计时监听
    public void setDownTimerListener(com.calrorio.shenlxy.ui.home.view.OnCountDownSignUpListener OnCountDownTimerListener){
        this.OnCountDownTimerListener = OnCountDownTimerListener;
    }
    //设置倒计时时间
    public void setDownTime(int millis){
        // Stored as long so mMillis * 1000 is computed in long arithmetic.
        mMillis = (long) millis;
    }

    //开始倒计时
    public void startDownTimer(){
        // Stopping the old timer first keeps two timers from writing to the same four labels when
        // start is called again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        createCountDownTimer();
        mCountDownTimer.start();
        isHaveTimeOut = 1;
    }
    //得到是否已开始倒计时

    public boolean isTimeDown(){
        return isHaveTimeOut==0?false:true;
    }


    //结束倒计时
    public void cancelDownTimer(){
        // Throws a NullPointerException if startDownTimer was never called, since the field is
        // still null then.
        mCountDownTimer.cancel();
    }
}
