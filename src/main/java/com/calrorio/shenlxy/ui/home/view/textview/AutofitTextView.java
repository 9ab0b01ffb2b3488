/*
 * Keeps a single line of text within the view's width by stepping the text size down from an upper
 * bound. init and the setTextSize override set that bound and the lower limit, and refit does the
 * fitting whenever the text, the width or the size changes. Sizes are held in pixels, and refit
 * applies its result in COMPLEX_UNIT_PX, so the bounds and the applied size share one unit.
 */
package com.calrorio.shenlxy.ui.home.view.textview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line TextView that shrinks its text until it fits its width, down to 60% of the size the
 * layout gave it (and never below 8sp). Shorter text gets the full size back.
 */
public class AutofitTextView extends AppCompatTextView {

    private float mMaxTextSize;
    private float mMinTextSize;
    /**
     * True only while refit applies a fitted size, so that setTextSize then leaves the bounds
     * alone.
     */
    private boolean mFitting;

    public AutofitTextView(Context context) {
        super(context);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMaxTextSize = getTextSize();
        float floor = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        mMinTextSize = Math.max(floor, mMaxTextSize * 0.6f);
        setMaxLines(1);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!mFitting) {
            // A size set from outside becomes the new upper bound.
            mMaxTextSize = getTextSize();
            float floor = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
            mMinTextSize = Math.max(floor, mMaxTextSize * 0.6f);
            refit(getWidth());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit(w);
        }
    }

    private void refit(int viewWidth) {
        // init has not run yet while the superclass constructor sets the text.
        if (mMaxTextSize <= 0 || viewWidth <= 0) {
            return;
        }
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        CharSequence text = getText();
        // Measures with a copy of the paint, so the trial sizes never touch the paint the view
        // draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = mMaxTextSize;
        paint.setTextSize(size);
        // Steps down 1px at a time. Example, with a bound of 48px and a lower limit of 28.8px:
        // sizes 48, 47 … 29 are tried. If none fits, 28 ends the loop, and the clamp below raises
        // it to 28.8.
        while (size > mMinTextSize && paint.measureText(text, 0, text.length()) > available) {
            size -= 1f;
            paint.setTextSize(size);
        }
        size = Math.max(size, mMinTextSize);
        // Skips the resize when the change is under half a pixel, which avoids a relayout with no
        // visible change.
        if (Math.abs(getTextSize() - size) > 0.5f) {
            mFitting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mFitting = false;
        }
    }
}
