/*
 * mProgress, running from 0 to 1, drives all drawing: the track colour is blended and the thumb is
 * placed from it. setChecked animates mProgress toward the new state. The SwitchButton listener is
 * only told when the mTapped flag is up, and toggle raises that flag for the length of the toggle
 * call. CompoundButton's own performClick calls toggle, so this is how a tap differs from a call
 * to setChecked.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * iOS-style on/off switch: a rounded track with a round thumb that slides to the right when
 * checked. A tap toggles it. As a CompoundButton it takes a CompoundButton.OnCheckedChangeListener,
 * told of every change, whether from a tap or from setChecked; it also takes its own
 * OnCheckedChangeListener, told with the SwitchButton itself of the user's taps only, so that
 * a screen can set the state from its settings without acting on it.
 */
public class SwitchButton extends CompoundButton {

    /**
     * Set through this class's setOnCheckedChangeListener overload; CompoundButton's overload
     * keeps its own separate listener, which is told of every change.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /**
     * Track colour when fully on; blend mixes toward it as mProgress rises, with UNCHECKED_COLOR
     * at 0.
     */
    private static final int CHECKED_COLOR = Color.parseColor("#51D367");
    private static final int UNCHECKED_COLOR = Color.parseColor("#DDDDDD");

    /**
     * One Paint is reused for every draw, so each onDraw sets style and colour again before
     * drawing.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnCheckedChangeListener mSwitchListener;
    /** 0 = thumb at the left (off), 1 = at the right (on). */
    private float mProgress;
    /**
     * The running thumb animation, if any; it is cancelled before a new one starts and when the
     * view is detached.
     */
    private ValueAnimator mAnimator;
    /**
     * Stays false while the superclass constructor runs, because field initialisers such as mPaint
     * only run after it returns.
     */
    private boolean mReady;
    /** True while a tap toggles the switch. */
    private boolean mTapped;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        setButtonDrawable(null);
        setBackground(null);
        // Starts without animation at whatever checked state the superclass applied from the
        // layout attributes.
        mProgress = isChecked() ? 1f : 0f;
        mReady = true;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mSwitchListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Worked out before super.setChecked, since after that call isChecked already equals
        // checked.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // The superclass constructor may call this before the fields exist.
        if (!mReady) {
            return;
        }
        // Setting the state it already has neither animates nor notifies the SwitchButton
        // listener.
        if (changed) {
            animateTo(checked ? 1f : 0f);
            // A call to setChecked from code skips this listener; CompoundButton's listener has
            // already been told inside super.setChecked.
            if (mSwitchListener != null && mTapped) {
                mSwitchListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public void toggle() {
        mTapped = true;
        // finally lowers the flag even if a listener throws, so a later setChecked from code is
        // not mistaken for a tap.
        try {
            super.toggle();
        } finally {
            mTapped = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural size is 50 x 30 dp plus padding; resolveSize keeps an exact size from the
        // layout and trims to an AT_MOST limit.
        int width = resolveSize(dp(50) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dp(30) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding larger than the view leaves nothing to draw, so the method stops before
        // computing negative sizes.
        if (width <= 0 || height <= 0) {
            return;
        }
        // A corner radius of half the height makes the track ends full semicircles.
        float radius = height / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(blend(UNCHECKED_COLOR, CHECKED_COLOR, mProgress));
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // The thumb is inset 2 dp within the track and its centre slides between the two end
        // centres. For a 150 x 90 px track at density 3, the radius is 45, the thumb radius is 39,
        // and the centre moves from left+45 to left+105; at progress 0.5 it sits at left+75.
        float inset = dp(2);
        float thumbRadius = radius - inset;
        float startX = left + radius;
        float endX = left + width - radius;
        float cx = startX + (endX - startX) * mProgress;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
        // A thin translucent outline goes over the white fill so the thumb stays visible on a
        // light track; the style stays STROKE until the next onDraw sets FILL again.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(Color.parseColor("#1A000000"));
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    /**
     * A cancelled animation would leave the thumb part way, so mProgress is snapped to the checked
     * state for when the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress = isChecked() ? 1f : 0f;
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // A detached view does not animate; it jumps straight to the end position.
        if (!isAttachedToWindow()) {
            mProgress = target;
            invalidate();
            return;
        }
        // The animation starts from the current mProgress, so reversing during an animation
        // carries on from where the thumb is.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * Mixes each channel in straight proportion: at ratio 0.5 the red of DD (221) and 51 (81)
     * gives (221 + 81) / 2 = 151, with the fraction cut off.
     */
    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }

    /**
     * The cast truncates, so 2 dp at density 2.625 gives 5.25 and becomes 5 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
