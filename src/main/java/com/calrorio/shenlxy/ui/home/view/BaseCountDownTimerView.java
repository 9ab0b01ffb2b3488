/*
 * Shows a countdown as day, hour, minute and second numbers in one horizontal row, with a unit
 * label after each number. The constructor builds the children once: four number labels styled by
 * the subclass hooks, then all nine views added in a fixed order. Callers set the duration with
 * setDownTime and then call startDownTimer. That call creates an Android CountDownTimer, which
 * redraws the numbers about once a second through setSecond and calls the registered
 * OnCountDownTimerListener when it finishes. Subclasses only supply the colours, text size and
 * corner radius.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseCountDownTimerView extends LinearLayout{
    private TextView mDayTextView;
    private TextView mHourTextView;
    private TextView mMinTextView;
    private TextView mSecondTextView;
    private Context mContext;
    private CountDownTimer mCountDownTimer;
    private OnCountDownTimerListener OnCountDownTimerListener;
    //倒计时总时长，单位秒
    private long mMillis;
    public BaseCountDownTimerView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public BaseCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCountDownTimerView(Context context) {
        this(context, null);
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        createView();
        addLabelView();
    }

    private void createView() {
        mDayTextView = createLabel();
        mHourTextView = createLabel();
        mMinTextView = createLabel();
        mSecondTextView = createLabel();
    }

    private void addLabelView() {
        // Removes any existing children so the layout holds only these nine views, in this order.
        removeAllViews();
        addView(createColon());
        addView(mDayTextView);
        addView(createDayColon());
        addView(mHourTextView);
        addView(createHourColon());
        addView(mMinTextView);
        addView(createMinColon());
        addView(mSecondTextView);
        addView(createSecColon());
    }

    private TextView createColon() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#888888"));
        textView.setPadding(0,0, 6, 0);
        textView.setText("开课倒计时：");
        return textView;
    }
    private TextView createDayColon() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#202E3A"));
        textView.setPadding(6,0, 6, 0);
        textView.setText("天");
        return textView;
    }
    private TextView createHourColon() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#202E3A"));
        textView.setPadding(6,0, 6, 0);
        textView.setText("时");
        return textView;
    }
    private TextView createMinColon() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#202E3A"));
        textView.setPadding(6,0, 6, 0);
        textView.setText("分");
        return textView;
    }
    private TextView createSecColon() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#202E3A"));
        textView.setPadding(6,0, 6, 0);
        textView.setText("秒");
        return textView;
    }

    /**
     * Runs from the constructor through init, so subclass overrides of the style hooks must not
     * depend on subclass fields, which are not yet set at that point.
     */
    private TextView createLabel() {
        GradientTextView textView = new GradientTextView(mContext);
        return textView.setTextColor(getTextColor())
                .setStrokeColor(getStrokeColor())
                .setBackgroundColor(getBackgroundColor())
                .setTextSize(getTextSize())
                .setStrokeRadius(getCornerRadius())
                .build();
    }

    private void createCountDownTimer() {
        // mMillis is multiplied by 1000, so setDownTime(90) gives a 90 000 ms countdown; the 1000
        // ms interval redraws the numbers once per second.
        mCountDownTimer = new CountDownTimer(1000*mMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setSecond(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // setDownTimerListener must be called before the countdown ends, because the
                // listener is called here without a null check.
                OnCountDownTimerListener.onFinish();
            }
        };
    }

    /**
     * 显示文本
     *
     * @param millisUntilFinished 毫秒
     */
    private void setSecond(long millisUntilFinished) {
//--倒计时逻辑  --
        String day,hour,minute,second;

        // 秒
        second = ((millisUntilFinished / 1000 % 60)) + "";
        // 分
        minute = ((millisUntilFinished / 1000 / 60 % 60)) + "";
        // 小时
        hour = ((millisUntilFinished / 1000 / 60 / 60 % 24)) + "";
        // 天
        day = ((millisUntilFinished / 1000 / 60 / 60 / 24 % 365)) + "";

        // For 90 061 000 ms the values above come out as 1 day, 1 hour, 1 minute and 1 second.
        // Days wrap at 365, so a span of 366 days shows 1.
        Log.i("倒计时", "day:" + day);
        Log.i("倒计时", "hour:" + hour);
        Log.i("倒计时", "minute:" + minute);
        Log.i("倒计时", "second:" + second);

        // Single digits get a leading zero, so 1 becomes "01"; day values of 100 or more keep all
        // their digits.
        if (day.length() == 1) {
            day = "0" + day;
        }
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        if (second.length() == 1) {
            second = "0" + second;
        }
        mDayTextView.setText(day+"");
        mHourTextView.setText(hour);
        mMinTextView.setText(minute);
        mSecondTextView.setText(second);
    }

    public void setDownTimerListener(OnCountDownTimerListener listener){
        OnCountDownTimerListener = listener;
    }

    /**
     * createCountDownTimer reads this value as seconds, and it takes effect only at the next
     * startDownTimer.
     */
    public void setDownTime(int millis){
        mMillis = millis;
    }

    /**
     * Each call builds a new timer from the current mMillis, so setDownTime must come first. Any
     * earlier timer is cancelled and replaced.
     */
    public void startDownTimer(){
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        createCountDownTimer();
        mCountDownTimer.start();
    }

    /**
     * Cancelling does not run onFinish, so the labels keep the last values drawn.
     */
    public void cancelDownTimer(){
        mCountDownTimer.cancel();
    }

    /**
     * Each style hook is read once per number label, only during construction, so changing the
     * returned value later has no effect on views that already exist.
     */
    protected abstract String getTextColor();

    protected abstract String getStrokeColor();

    protected abstract String getBackgroundColor();

    protected abstract int getTextSize();

    protected abstract int getCornerRadius();

}
