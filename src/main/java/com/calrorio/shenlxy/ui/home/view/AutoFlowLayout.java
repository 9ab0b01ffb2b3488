package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calrorio.shenlxy.ui.home.view.labelview.FlowLayout;

/**
 * A FlowLayout (children left to right, wrapping to a new line when one no longer fits) whose
 * children report a tap with their index.
 */
public class AutoFlowLayout extends FlowLayout {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnItemClickListener mOnItemClickListener;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Removes every child.
     */
    public void clearViews() {
        removeAllViews();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The index is looked up at tap time, so it stays right after removals.
                    mOnItemClickListener.onItemClick(indexOfChild(v), v);
                }
            }
        });
    }
}
