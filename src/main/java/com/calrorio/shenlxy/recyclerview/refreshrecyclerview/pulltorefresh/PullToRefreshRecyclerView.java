package com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh at the top and load-more at the bottom.
 *
 * <p>The caller's adapter is shown inside a ConcatAdapter, in this order: the refresh header (one
 * row whose height follows the pull), the header views added with addHeaderView, the caller's
 * rows, the empty view (one row, only while the caller's adapter has no rows) and the load-more
 * footer (one row while load-more is on). Because the rows live in a ConcatAdapter, a holder's
 * getAdapterPosition is still its position in the caller's own adapter.
 *
 * <p>Pulling down at the top past the header height and letting go starts a refresh and calls
 * onRecyclerViewRefresh; refreshComplete closes the header. Scrolling to the end of a list longer
 * than the screen calls onRecyclerViewLoadMore once; loadMoreComplete, setNoMoreDate or
 * setNoMoreDateNoBottom end that state. Both gestures need a listener: a list without one (for
 * example one nested inside another list's row) only scrolls.
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    /**
     * Receives the two gestures. Each call leaves the list in its busy state until the caller ends
     * it (refreshComplete, loadMoreComplete or setNoMoreDate).
     */
    public interface OnRefreshAndLoadMoreListener {
        void onRecyclerViewRefresh();

        void onRecyclerViewLoadMore();
    }

    /** The finger moves this many pixels for every pixel the header opens. */
    private static final float DRAG_RATE = 2f;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;

    private static final int FOOTER_IDLE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;
    private static final int FOOTER_HIDDEN = 3;

    private OnRefreshAndLoadMoreListener mListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mLoading = false;
    private boolean mNoMore = false;
    private boolean mNoMoreShowBottom = true;
    private float mLastY = -1;
    private boolean mRevealFooter = false;

    private final RefreshHeader mRefreshHeader;
    private final LoadMoreFooter mFooter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mEmptyView;

    private final RefreshHeaderAdapter mRefreshAdapter = new RefreshHeaderAdapter();
    private final HeaderViewsAdapter mHeaderAdapter = new HeaderViewsAdapter();
    private final EmptyAdapter mEmptyAdapter = new EmptyAdapter();
    private final FooterAdapter mFooterAdapter = new FooterAdapter();
    private final ConcatAdapter mConcatAdapter;
    private Adapter mInnerAdapter;

    /**
     * Follows the caller's adapter: any change of its rows may show or hide the empty row, and a
     * new data set clears the no-more state, since "no more" described the rows that were there.
     */
    private final AdapterDataObserver mInnerObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mNoMore = false;
            onInnerRowsChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mNoMore = false;
            onInnerRowsChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mNoMore = false;
            onInnerRowsChanged();
        }
    };

    public PullToRefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The refresh header takes the place of the top edge glow.
        setOverScrollMode(OVER_SCROLL_NEVER);
        mRefreshHeader = new RefreshHeader(context);
        mFooter = new LoadMoreFooter(context);
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
                .build();
        mConcatAdapter = new ConcatAdapter(config, mRefreshAdapter, mHeaderAdapter, mEmptyAdapter, mFooterAdapter);
        super.setAdapter(mConcatAdapter);
    }

    /********************************************公开方法********************************************/

    /**
     * Shows the caller's adapter below the headers. Replacing an earlier adapter keeps the headers,
     * the empty view and the refresh state.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (mInnerAdapter == adapter) {
            return;
        }
        if (mInnerAdapter != null) {
            mInnerAdapter.unregisterAdapterDataObserver(mInnerObserver);
            mConcatAdapter.removeAdapter(mInnerAdapter);
        }
        mInnerAdapter = adapter;
        mNoMore = false;
        if (adapter != null) {
            // Index 2 sits after the refresh header and the header views.
            mConcatAdapter.addAdapter(2, adapter);
            adapter.registerAdapterDataObserver(mInnerObserver);
        }
        if (getAdapter() != mConcatAdapter) {
            super.setAdapter(mConcatAdapter);
        }
        onInnerRowsChanged();
    }

    /**
     * A GridLayoutManager gets a span lookup that gives the header, empty and footer rows the full
     * width; the caller's rows keep the spans the manager had before.
     */
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            if (!(lookup instanceof FullSpanLookup)) {
                grid.setSpanSizeLookup(new FullSpanLookup(grid, lookup));
            }
        }
        super.setLayoutManager(layout);
    }

    public void setRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        mListener = listener;
        mFooterAdapter.update();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (!enabled && mRefreshHeader.getState() != STATE_REFRESHING) {
            mRefreshHeader.reset();
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoading = false;
        }
        mFooterAdapter.update();
    }

    /**
     * Adds a row above the caller's rows. Headers stay in the order they were added and scroll
     * with the list.
     */
    public void addHeaderView(View view) {
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        mHeaderAdapter.notifyItemInserted(mHeaderViews.size() - 1);
    }

    /**
     * The view is shown as a row below the headers whenever the caller's adapter has no rows, and
     * removed again as soon as it has some. It fills the space the headers leave on screen.
     */
    public void setEmptyView(View emptyView) {
        boolean wasShown = mEmptyAdapter.getItemCount() == 1;
        mEmptyView = emptyView;
        if (wasShown) {
            mEmptyAdapter.shown = false;
            mEmptyAdapter.notifyItemRemoved(0);
        }
        onInnerRowsChanged();
    }

    public boolean isRefreshing() {
        return mRefreshHeader.getState() == STATE_REFRESHING;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Ends a refresh: the header shows its done text briefly and closes.
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    /**
     * Ends a load-more; the next scroll to the end asks for the next page again.
     */
    public void loadMoreComplete() {
        mLoading = false;
        mFooter.setState(FOOTER_IDLE);
    }

    /**
     * Ends any load-more in progress. With true, the footer reads "no more" and scrolling to the
     * end asks for nothing until the rows change or the list is refreshed.
     */
    public void setNoMoreDate(boolean noMore) {
        mLoading = false;
        mNoMore = noMore;
        mNoMoreShowBottom = true;
        mFooter.setState(noMore ? FOOTER_NO_MORE : FOOTER_IDLE);
    }

    /**
     * As setNoMoreDate, but the footer stays hidden, for lists whose adapter draws its own end row.
     */
    public void setNoMoreDateNoBottom(boolean noMore) {
        mLoading = false;
        mNoMore = noMore;
        mNoMoreShowBottom = false;
        mFooter.setState(noMore ? FOOTER_HIDDEN : FOOTER_IDLE);
    }

    /**
     * Releases the listener, the caller's adapter and the header views. The list shows nothing
     * afterwards; screens call this from onDestroy.
     */
    public void destroy() {
        mListener = null;
        mLoading = false;
        mRefreshHeader.cancelAnimation();
        if (mInnerAdapter != null) {
            mInnerAdapter.unregisterAdapterDataObserver(mInnerObserver);
            mConcatAdapter.removeAdapter(mInnerAdapter);
            mInnerAdapter = null;
        }
        int headers = mHeaderViews.size();
        mHeaderViews.clear();
        if (headers > 0) {
            mHeaderAdapter.notifyItemRangeRemoved(0, headers);
        }
        mEmptyView = null;
        onInnerRowsChanged();
        super.setAdapter(null);
    }

    /********************************************手势********************************************/

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (canPullRefresh() && isOnTop()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is open the finger moves the header, not the rows.
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() < STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (canPullRefresh() && isOnTop()) {
                    if (mRefreshHeader.releaseAction()) {
                        startRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !canLoadMore()) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        // The caller's last row is on screen (or the list is scrolled to its end, where a last row
        // of no height lies on the bottom edge and counts as not visible), and the list has more
        // rows than fit on the screen (a short list cannot be scrolled, so it never asks for more).
        int lastRow = 1 + mHeaderViews.size() + mInnerAdapter.getItemCount() - 1;
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        boolean atEnd = mFooter.getParent() == this && mFooter.getTop() <= getHeight() - getPaddingBottom();
        if ((lastVisible >= lastRow || atEnd) && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            mLoading = true;
            mFooter.setState(FOOTER_LOADING);
            // The footer was a zero-high row below the last one; once it has its height, the next
            // layout scrolls it onto the screen.
            mRevealFooter = true;
            mListener.onRecyclerViewLoadMore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mRevealFooter) {
            mRevealFooter = false;
            post(new Runnable() {
                @Override
                public void run() {
                    revealFooter();
                }
            });
        }
    }

    /**
     * Brings the footer fully onto the screen: a footer laid out below the list is scrolled to,
     * one that hangs over the bottom edge is scrolled by the part that hangs over.
     */
    private void revealFooter() {
        if (!mLoading && mFooter.state != FOOTER_NO_MORE) {
            return;
        }
        if (mFooter.getParent() != this) {
            if (mFooterAdapter.getItemCount() == 1) {
                scrollToPosition(mConcatAdapter.getItemCount() - 1);
            }
            return;
        }
        int overflow = mFooter.getBottom() - (getHeight() - getPaddingBottom());
        if (overflow > 0) {
            scrollBy(0, overflow);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRefreshHeader.cancelAnimation();
    }

    private boolean canPullRefresh() {
        return mPullRefreshEnabled && mListener != null && !mLoading;
    }

    private boolean canLoadMore() {
        return mLoadMoreEnabled && mListener != null && !mLoading && !mNoMore
                && !isRefreshing() && mInnerAdapter != null && mInnerAdapter.getItemCount() > 0;
    }

    /**
     * The refresh header (row 0) is laid out, at the top edge, only while the list is scrolled to
     * its start. The scroll offset itself is an estimate and is not used.
     */
    private boolean isOnTop() {
        return mRefreshHeader.getParent() == this && mRefreshHeader.getTop() >= getPaddingTop();
    }

    private void startRefresh() {
        mNoMore = false;
        mFooter.setState(FOOTER_IDLE);
        if (mListener != null) {
            mListener.onRecyclerViewRefresh();
        }
    }

    private void onInnerRowsChanged() {
        mEmptyAdapter.update();
        mFooterAdapter.update();
        mFooter.refresh();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Takes a fixed view out of any parent it is still in, so a holder created again for it (after
     * the old one was thrown away) can hold it.
     */
    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /********************************************行适配器********************************************/

    private class RefreshHeaderAdapter extends Adapter<FixedHolder> {
        @NonNull
        @Override
        public FixedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            detach(mRefreshHeader);
            mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRefreshHeader.getVisibleHeight()));
            return new FixedHolder(mRefreshHeader);
        }

        @Override
        public void onBindViewHolder(@NonNull FixedHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    private class HeaderViewsAdapter extends Adapter<FixedHolder> {
        @NonNull
        @Override
        public FixedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each header has its own view type: the type is its index.
            View view = mHeaderViews.get(viewType);
            detach(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (!(lp instanceof RecyclerView.LayoutParams)) {
                int height = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            return new FixedHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FixedHolder holder, int position) {
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size();
        }
    }

    private class EmptyAdapter extends Adapter<FixedHolder> {
        boolean shown;

        void update() {
            boolean show = mEmptyView != null && mInnerAdapter != null && mInnerAdapter.getItemCount() == 0;
            if (show != shown) {
                shown = show;
                if (show) {
                    notifyItemInserted(0);
                } else {
                    notifyItemRemoved(0);
                }
            }
        }

        @NonNull
        @Override
        public FixedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            EmptyContainer container = new EmptyContainer(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FixedHolder(container);
        }

        @Override
        public void onBindViewHolder(@NonNull FixedHolder holder, int position) {
            EmptyContainer container = (EmptyContainer) holder.itemView;
            if (mEmptyView != null && mEmptyView.getParent() != container) {
                container.removeAllViews();
                detach(mEmptyView);
                container.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }

        @Override
        public int getItemCount() {
            return shown ? 1 : 0;
        }
    }

    /**
     * Holds the empty view and is at least as tall as the part of the list the headers leave free.
     */
    private class EmptyContainer extends FrameLayout {
        EmptyContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            PullToRefreshRecyclerView list = PullToRefreshRecyclerView.this;
            int free = list.getHeight() - list.getPaddingTop() - list.getPaddingBottom();
            for (View header : mHeaderViews) {
                free -= header.getHeight();
            }
            if (getMeasuredHeight() < free) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(free, MeasureSpec.EXACTLY));
            }
        }
    }

    private class FooterAdapter extends Adapter<FixedHolder> {
        boolean shown;

        void update() {
            boolean show = mLoadMoreEnabled && mListener != null && mInnerAdapter != null;
            if (show != shown) {
                shown = show;
                if (show) {
                    notifyItemInserted(0);
                } else {
                    notifyItemRemoved(0);
                }
            }
        }

        @NonNull
        @Override
        public FixedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            detach(mFooter);
            mFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            mFooter.refresh();
            return new FixedHolder(mFooter);
        }

        @Override
        public void onBindViewHolder(@NonNull FixedHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return shown ? 1 : 0;
        }
    }

    /**
     * Full width for every row that is not the caller's; the caller's rows ask the lookup the
     * manager had, with their position in the caller's adapter.
     */
    private class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup original;

        FullSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup original) {
            this.grid = grid;
            this.original = original;
        }

        @Override
        public int getSpanSize(int position) {
            int start = 1 + mHeaderViews.size();
            int count = mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();
            if (position >= start && position < start + count) {
                return original == null ? 1 : original.getSpanSize(position - start);
            }
            return grid.getSpanCount();
        }
    }

    /********************************************刷新头和加载尾********************************************/

    /**
     * The refresh row. Its height is the pulled distance; its content is a spinner and a line of
     * text that follow the state.
     */
    private class RefreshHeader extends LinearLayout {
        private final ProgressBar progressBar;
        private final TextView textView;
        private final int refreshHeight;
        private int state = STATE_NORMAL;
        private ValueAnimator animator;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            refreshHeight = dp(56);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(GONE);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(dp(20), dp(20));
            barParams.rightMargin = dp(8);
            addView(progressBar, barParams);
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#888888"));
            textView.setText("下拉刷新");
            addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int getState() {
            return state;
        }

        int getVisibleHeight() {
            ViewGroup.LayoutParams lp = getLayoutParams();
            return lp == null ? 0 : Math.max(0, lp.height);
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) {
                return;
            }
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void setState(int newState) {
            state = newState;
            switch (newState) {
                case STATE_NORMAL:
                    progressBar.setVisibility(GONE);
                    textView.setText("下拉刷新");
                    break;
                case STATE_RELEASE_TO_REFRESH:
                    progressBar.setVisibility(GONE);
                    textView.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    progressBar.setVisibility(VISIBLE);
                    textView.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    progressBar.setVisibility(GONE);
                    textView.setText("刷新完成");
                    break;
            }
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                cancelAnimation();
                setVisibleHeight(getVisibleHeight() + (int) delta);
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * Called when the finger lifts. Returns true when this release starts a refresh.
         */
        boolean releaseAction() {
            boolean start = false;
            int height = getVisibleHeight();
            if (height == 0) {
                return false;
            }
            if (height > refreshHeight && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                start = true;
            }
            smoothScrollTo(state == STATE_REFRESHING ? refreshHeight : 0);
            return start;
        }

        void refreshComplete() {
            if (state != STATE_REFRESHING) {
                return;
            }
            setState(STATE_DONE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_DONE) {
                        smoothScrollTo(0);
                    }
                }
            }, 200);
        }

        void reset() {
            cancelAnimation();
            setVisibleHeight(0);
            setState(STATE_NORMAL);
        }

        void cancelAnimation() {
            if (animator != null) {
                if (animator.isRunning() && state == STATE_DONE) {
                    setState(STATE_NORMAL);
                }
                animator.cancel();
                animator = null;
            }
        }

        private void smoothScrollTo(final int destHeight) {
            cancelAnimation();
            animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                    if (animation.getAnimatedFraction() >= 1f && destHeight == 0 && state == STATE_DONE) {
                        setState(STATE_NORMAL);
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * The load-more row: a spinner with "正在加载..." while a page loads, "没有更多了" at the end,
     * and nothing otherwise.
     */
    private class LoadMoreFooter extends LinearLayout {
        private final ProgressBar progressBar;
        private final TextView textView;
        private int state = FOOTER_IDLE;

        LoadMoreFooter(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progressBar.setIndeterminate(true);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(dp(20), dp(20));
            barParams.rightMargin = dp(8);
            addView(progressBar, barParams);
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#888888"));
            addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            refresh();
        }

        void setState(int newState) {
            state = newState;
            refresh();
        }

        /**
         * Shows the row only while loading or at the end of a non-empty list.
         */
        void refresh() {
            boolean hasRows = mInnerAdapter != null && mInnerAdapter.getItemCount() > 0;
            switch (state) {
                case FOOTER_LOADING:
                    setShown(true);
                    progressBar.setVisibility(VISIBLE);
                    textView.setText("正在加载...");
                    break;
                case FOOTER_NO_MORE:
                    setShown(hasRows && mNoMoreShowBottom);
                    progressBar.setVisibility(GONE);
                    textView.setText("没有更多了");
                    break;
                default:
                    setShown(false);
                    break;
            }
        }

        /**
         * A row of the list takes its measured height whatever its visibility, so a hidden footer
         * is made zero high instead of GONE.
         */
        private void setShown(boolean shown) {
            int vertical = shown ? dp(14) : 0;
            setPadding(0, vertical, 0, vertical);
            progressBar.setVisibility(shown ? progressBar.getVisibility() : GONE);
            textView.setVisibility(shown ? VISIBLE : GONE);
            ViewGroup.LayoutParams lp = getLayoutParams();
            int height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            if (lp != null && lp.height != height) {
                lp.height = height;
                setLayoutParams(lp);
            }
        }
    }
}
