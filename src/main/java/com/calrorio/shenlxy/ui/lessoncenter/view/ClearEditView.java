/*
 * Picks the clear icon once in init and keeps it in mClearDrawable, then shows or hides it by
 * putting it into or taking it out of the right compound-drawable slot. Focus changes and text
 * changes both call setClearIconVisible. onTextChanged reads the focus state that onFocusChanged
 * stored in mHasFocus. The touch handler treats a filled right slot as a visible icon and clears
 * the text on a release inside it.
 */
package com.calrorio.shenlxy.ui.lessoncenter.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Search box with a clear icon at its right end. The icon shows while the box has focus and text;
 * a tap on it empties the box. The icon is the layout's right drawable when it sets one, otherwise
 * the platform's clear icon.
 */
public class ClearEditView extends AppCompatEditText {

    /**
     * Kept while hidden, since hiding nulls the right slot. It is null until init runs, which is
     * why the callbacks check it.
     */
    private Drawable mClearDrawable;
    private boolean mHasFocus;

    public ClearEditView(Context context) {
        super(context);
        init();
    }

    public ClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // A drawableEnd from the layout wins over a drawableRight.
        mClearDrawable = drawables[2] != null ? drawables[2] : getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (mClearDrawable != null) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
            // Each side is capped at 18dp on its own. On a 3.0-density screen size is 54 px, so a
            // 72 px icon gets 54, and a drawable with no intrinsic size also gets 54.
            int width = mClearDrawable.getIntrinsicWidth() > 0 ? Math.min(mClearDrawable.getIntrinsicWidth(), size) : size;
            int height = mClearDrawable.getIntrinsicHeight() > 0 ? Math.min(mClearDrawable.getIntrinsicHeight(), size) : size;
            mClearDrawable.setBounds(0, 0, width, height);
        }
        mHasFocus = isFocused();
        setClearIconVisible(mHasFocus && getText() != null && getText().length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        mHasFocus = focused;
        if (mClearDrawable != null) {
            setClearIconVisible(focused && getText() != null && getText().length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Total right padding covers the padding, the icon and the drawable padding. With
            // width 600, padding 30 and a 54 px icon, taps between 516 and 570 clear the text.
            int iconStart = getWidth() - getTotalPaddingRight();
            boolean onIcon = event.getX() > iconStart && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                // The resulting onTextChanged sees length 0 and hides the icon.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs from the superclass constructor, before init.
        if (mClearDrawable != null) {
            setClearIconVisible(mHasFocus && text.length() > 0);
        }
    }
}
