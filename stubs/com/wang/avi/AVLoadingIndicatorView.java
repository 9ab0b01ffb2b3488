// Stand-in for AVLoadingIndicatorView (com.wang.avi.AVLoadingIndicatorView), not served by any registry here:
// a small loading spinner view (three pulsing dots) with the members the app calls.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Draws three dots whose size pulses one after the other while the view is shown. The
 * {@code app:indicatorColor} attribute (a colour value or colour resource) sets their colour.
 */
public class AVLoadingIndicatorView extends View {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final long PERIOD_MS = 750;
    private static final int DEFAULT_SIZE_DP = 30;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = Color.GRAY;
        if (attrs != null) {
            int colorRes = attrs.getAttributeResourceValue(APP_NS, "indicatorColor", 0);
            if (colorRes != 0) {
                color = context.getResources().getColor(colorRes, context.getTheme());
            } else {
                String value = attrs.getAttributeValue(APP_NS, "indicatorColor");
                if (value != null && value.startsWith("#")) {
                    color = Color.parseColor(value);
                }
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
    }

    /** Makes the indicator visible; it animates while shown. */
    public void show() {
        setVisibility(VISIBLE);
        postInvalidateOnAnimation();
    }

    /** Hides the indicator (GONE). */
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float spacing = width / 12f;
        float maxRadius = Math.min((width - spacing * 2) / 6f, height / 2f);
        float cy = getPaddingTop() + height / 2f;
        long now = AnimationUtils.currentAnimationTimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot runs the same scale cycle (1 -> 0.3 -> 1), started a third of a cycle apart.
            float phase = ((now + i * PERIOD_MS / 3) % PERIOD_MS) / (float) PERIOD_MS;
            float scale = 0.3f + 0.7f * Math.abs(1f - 2f * phase);
            float cx = getPaddingLeft() + maxRadius + i * (2 * maxRadius + spacing);
            canvas.drawCircle(cx, cy, maxRadius * scale, mPaint);
        }
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            postInvalidateOnAnimation();
        }
    }
}
