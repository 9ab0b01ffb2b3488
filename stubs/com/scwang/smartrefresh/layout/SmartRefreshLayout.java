// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not served by
// any registry here: a small working pull-to-refresh / pull-to-load-more layout with the 1.x API the app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (the first child that is not its own header or footer) and lets the user
 * pull it down to refresh, or pull it up at its end to load more.
 * <p>
 * Pulling down while the content cannot scroll further up moves the content down behind a header
 * text; releasing past the header height enters the refreshing state and calls
 * {@link OnRefreshListener#onRefresh}. The header stays open until {@link #finishRefresh()} (or the
 * delayed form) closes it. Pulling up at the end works the same way with the footer and
 * {@link OnLoadmoreListener#onLoadmore}. Load more is switched on by setting its listener, unless
 * {@link #setEnableLoadmore(boolean)} was called first.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    private static final int STATE_FINISHING = 5;

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    private boolean mManualLoadmore = false;

    private int mState = STATE_NONE;
    private float mOffset;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private Runnable mPendingFinish;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = Math.round(60 * density);
        mFooterHeight = Math.round(50 * density);
        mHeaderView = makeIndicator(context, "下拉刷新");
        mFooterView = makeIndicator(context, "上拉加载更多");
        // Added before any inflated child, so they sit at index 0 and 1 and are never the content.
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    private static TextView makeIndicator(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.GRAY);
        view.setText(text);
        return view;
    }

    // ------------------------------------------------------------------ RefreshLayout

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        if (!mManualLoadmore) {
            // Unlike the real 1.x layout, which only ever switches load more on here when it was
            // not set by hand, this stub also switches it off again when the listener is set to
            // null.
            mEnableLoadmore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // This stub closes the header at once, while the real no-argument finishRefresh() first
        // waits until refreshing has lasted a minimum time.
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        scheduleFinish(STATE_REFRESHING, "刷新完成", delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        scheduleFinish(STATE_LOADING, "加载完成", delayed);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_NONE) {
            return false;
        }
        mState = STATE_PULL_DOWN;
        startRefreshing();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return mState == STATE_LOADING;
    }

    // ------------------------------------------------------------------ state changes

    private void startRefreshing() {
        mState = STATE_REFRESHING;
        mHeaderView.setText("正在刷新...");
        animateOffsetTo(mHeaderHeight, null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        mState = STATE_LOADING;
        mFooterView.setText("正在加载...");
        animateOffsetTo(-mFooterHeight, null);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    /**
     * Closes the header (or footer) after the delay, if the layout is still in {@code fromState} then.
     * A finish for a state the layout is not in does nothing.
     */
    private void scheduleFinish(final int fromState, final String doneText, int delayed) {
        // Only one finish can wait here. A new finishRefresh or finishLoadmore call drops the
        // earlier pending one, even when that one was for the other state, whereas the real layout
        // posts each delayed finish on its own.
        if (mPendingFinish != null) {
            removeCallbacks(mPendingFinish);
        }
        mPendingFinish = new Runnable() {
            @Override
            public void run() {
                mPendingFinish = null;
                if (mState != fromState) {
                    return;
                }
                mState = STATE_FINISHING;
                if (fromState == STATE_REFRESHING) {
                    mHeaderView.setText(doneText);
                } else {
                    mFooterView.setText(doneText);
                }
                animateOffsetTo(0, new Runnable() {
                    @Override
                    public void run() {
                        mState = STATE_NONE;
                        mHeaderView.setText("下拉刷新");
                        mFooterView.setText("上拉加载更多");
                    }
                });
            }
        };
        if (delayed > 0) {
            postDelayed(mPendingFinish, delayed);
        } else {
            mPendingFinish.run();
        }
    }

    private void animateOffsetTo(float target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        final float finalTarget = target;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setOffset(finalTarget);
                mAnimator = null;
                if (end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    // ------------------------------------------------------------------ touch

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    private boolean canContentScrollUp() {
        View content = getContentView();
        return content != null && content.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        View content = getContentView();
        return content != null && content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_NONE) {
                    return false;
                }
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && !canContentScrollUp()) {
                    mState = STATE_PULL_DOWN;
                } else if (-dy > mTouchSlop && mEnableLoadmore && !canContentScrollDown()) {
                    mState = STATE_PULL_UP;
                } else {
                    return false;
                }
                mDragging = true;
                mDownY = ev.getY();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (an empty layout): follow it from here.
                mDownY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE: {
                if (!mDragging) {
                    if (mState != STATE_NONE) {
                        return true;
                    }
                    float dy = ev.getY() - mDownY;
                    if (dy > mTouchSlop && mEnableRefresh) {
                        mState = STATE_PULL_DOWN;
                    } else if (-dy > mTouchSlop && mEnableLoadmore) {
                        mState = STATE_PULL_UP;
                    } else {
                        return true;
                    }
                    mDragging = true;
                    mDownY = ev.getY();
                }
                float pulled = (ev.getY() - mDownY) * DRAG_RATE;
                if (mState == STATE_PULL_DOWN) {
                    setOffset(Math.max(0, pulled));
                    mHeaderView.setText(mOffset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                } else if (mState == STATE_PULL_UP) {
                    setOffset(Math.min(0, pulled));
                    mFooterView.setText(-mOffset >= mFooterHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (mState == STATE_PULL_DOWN && released && mOffset >= mHeaderHeight) {
                        startRefreshing();
                    } else if (mState == STATE_PULL_UP && released && -mOffset >= mFooterHeight) {
                        startLoading();
                    } else if (mState == STATE_PULL_DOWN || mState == STATE_PULL_UP) {
                        mState = STATE_NONE;
                        animateOffsetTo(0, null);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int maxChildHeight = 0;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            maxChildHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            width = Math.max(width, content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                    + getPaddingLeft() + getPaddingRight());
        }
        int height = resolveSize(Math.max(getSuggestedMinimumHeight(),
                maxChildHeight + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);

        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooterView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        // Any further children (the real layout allows header and footer views too) fill the box.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView && child != content && child.getVisibility() != GONE) {
                measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), 0,
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY), 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        mHeaderView.layout(left, top - mHeaderHeight, left + mHeaderView.getMeasuredWidth(), top);
        mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        // A finish that was waiting happens now; an open drag is dropped. A refresh or load that
        // nothing has finished yet stays open until the app finishes it.
        if (mPendingFinish != null) {
            removeCallbacks(mPendingFinish);
            mPendingFinish = null;
            mState = STATE_NONE;
        } else if (mState == STATE_PULL_DOWN || mState == STATE_PULL_UP || mState == STATE_FINISHING) {
            mState = STATE_NONE;
        }
        mDragging = false;
        if (mState == STATE_NONE) {
            mHeaderView.setText("下拉刷新");
            mFooterView.setText("上拉加载更多");
        }
        setOffset(mState == STATE_REFRESHING ? mHeaderHeight : mState == STATE_LOADING ? -mFooterHeight : 0);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /** Plain margin layout params for the content. */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
