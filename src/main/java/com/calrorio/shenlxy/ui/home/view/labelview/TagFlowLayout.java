package com.calrorio.shenlxy.ui.home.view.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout of tags that can be checked. Each view the TagAdapter makes becomes one tag; a tap
 * toggles it, marks the view selected (its selector shows the checked look) and tells the
 * listeners. Any number of tags can be checked at once; getSelectedList gives their positions in
 * the order they were checked.
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * Told of every tap: position is the tag's index, id the tapped view's id.
     */
    public interface onItem {
        void setOnItem(int position, int id);
    }

    public interface OnTagCheckListener {
        void onChecked(int position);

        void onUnChecked(int position);
    }

    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private onItem mOnItem;
    private OnTagCheckListener mOnTagCheckListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClick(onItem onItem) {
        mOnItem = onItem;
    }

    public void setOnTagCheckListener(OnTagCheckListener listener) {
        mOnTagCheckListener = listener;
    }

    /**
     * Builds one tag per item; earlier tags and checks are dropped.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mSelectedView.clear();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // A view found inside an inflated layout still belongs to that layout's root.
            ViewParent parent = tagView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(tagView);
            }
            tagView.setSelected(false);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            addView(tagView);
        }
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /**
     * Positions of the checked tags, in the order they were checked. The set is a copy.
     */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(mSelectedView);
    }

    private void toggle(View view, int position) {
        boolean checked;
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            view.setSelected(false);
            checked = false;
        } else {
            mSelectedView.add(position);
            view.setSelected(true);
            checked = true;
        }
        if (mOnItem != null) {
            mOnItem.setOnItem(position, view.getId());
        }
        if (mOnTagCheckListener != null) {
            if (checked) {
                mOnTagCheckListener.onChecked(position);
            } else {
                mOnTagCheckListener.onUnChecked(position);
            }
        }
    }
}
