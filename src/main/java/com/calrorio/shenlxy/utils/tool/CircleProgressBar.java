/*
 * Custom View that shows progress as a ring. setProgress clamps and stores the percentage and asks
 * for a redraw only when the value changes. onDraw derives the ring, arc and label sizes from the
 * current padded size on every draw.
 */
package com.calrorio.shenlxy.utils.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round progress indicator: a grey ring with a blue arc from twelve o'clock, clockwise, covering
 * the progress (0 to 100), and the percentage in the middle.
 */
public class CircleProgressBar extends View {

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = dp(3);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#198CE6"));
        textPaint.setColor(Color.parseColor("#202E3A"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Progress in percent; values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        int clamped = Math.max(0, Math.min(MAX, progress));
        if (clamped != this.progress) {
            this.progress = clamped;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view asks for 40dp square. resolveSize keeps that size under WRAP_CONTENT or a
        // looser limit, but gives way to an exact size or a smaller maximum.
        int size = (int) dp(40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the path, so taking its width off the diameter keeps the whole
        // ring inside the padding; a 40dp view with the 3dp stroke gets a 37dp circle.
        float diameter = Math.min(width, height) - ringPaint.getStrokeWidth();
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = diameter / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(arcRect, ringPaint);
        // At 0 only the grey ring is drawn. The arc starts at -90 degrees (twelve o'clock) and
        // sweeps 3.6 degrees per percent; for example 25 gives 90 degrees, ending at three
        // o'clock.
        if (progress > 0) {
            canvas.drawArc(arcRect, -90f, 360f * progress / MAX, false, progressPaint);
        }
        textPaint.setTextSize(radius * 0.6f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so moving the baseline down by half their sum
        // centres the glyphs' height on cy instead of putting their baseline there.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(progress + "%", cx, baseline, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
