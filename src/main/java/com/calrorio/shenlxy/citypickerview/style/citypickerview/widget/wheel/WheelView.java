/*
 * Picks one adapter item by dragging a vertical column of child views. rebuildItems fills the
 * children for the slots around currentItem, onMeasure sizes a slot from the tallest child, and
 * onLayout stacks the children about the middle, shifted by scrollingOffset. A drag feeds pixel
 * deltas to scrollBy, which moves currentItem each time the offset passes a whole item and
 * rebuilds the children. On release, settle animates the rest of the offset to the nearest item,
 * and finishScrolling zeroes it. The touch handler, the animator and the adapter observer all
 * change currentItem, scrollingOffset and isScrolling.
 */
package com.calrorio.shenlxy.citypickerview.style.citypickerview.widget.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.calrorio.shenlxy.citypickerview.style.citypickerview.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows an odd number of the adapter's items around the current one, which
 * sits between two lines in the middle. Dragging turns the wheel item by item and it settles on
 * the nearest item when let go; a tap on an item reports it to the clicking listeners. Changes of
 * the current item go to the changing listeners, drags to the scrolling listeners.
 */
public class WheelView extends ViewGroup {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    /**
     * Once set through setVisibleItems this is odd and at least 1; the default 5 shows two items
     * above the current one and two below.
     */
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem = 0;
    /** How far the items are drawn off their rest position, in pixels (positive = down). */
    private int scrollingOffset = 0;
    /**
     * Slot height in pixels: 40dp until onMeasure finds a child with a height, then the tallest
     * child's height. It also sets the highlight band and the distance scrollBy counts as one
     * item.
     */
    private int itemHeight;
    /**
     * True from the move that crosses the touch slop until finishScrolling; while it is false, an
     * ACTION_UP counts as a tap.
     */
    private boolean isScrolling;
    /**
     * lastTouchY gives the delta of each move; downY stays at the press point, so the slop is
     * measured over the whole drag rather than per event.
     */
    private float lastTouchY;
    private float downY;
    /**
     * The last settle animation started; cancelSettle stops it when a new press arrives.
     */
    private ValueAnimator settleAnimator;
    private final int touchSlop;
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Keeps currentItem inside the new count when the data changes, e.g. item 7 becomes 3 when 10
     * items shrink to 4, and 0 for an empty list; the changing listeners are not told of this
     * move.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
                currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
            }
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // At least one pixel thick and one dp on denser screens, e.g. 3 px at density 3.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setWillNotDraw(false);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Detaching from the old adapter stops its data changes from rebuilding this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter starts at its first item without notifying the changing listeners.
        currentItem = 0;
        scrollingOffset = 0;
        rebuildItems();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Number of items shown at once; an even number is made odd so one item is in the middle.
     */
    public void setVisibleItems(int count) {
        // E.g. 4 becomes 5, and 0 or any negative count becomes 1; the height and the number of
        // children both depend on this value, hence the layout and the rebuild.
        visibleItems = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        rebuildItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indexes are clamped, e.g. 15 on a 10-item adapter selects 9; the same index
        // causes no rebuild and no callback.
        index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The jump is immediate: any drag offset is dropped and the children are rebuilt
            // around the new item.
            scrollingOffset = 0;
            rebuildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    /**
     * One child per visible slot, from half the slots above the current item to half below;
     * slots before the first or after the last item get the adapter's empty item.
     */
    private void rebuildItems() {
        // Old children are handed back to the adapter as convert views, in their previous order,
        // one per slot.
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        // The in-layout add and remove calls avoid a layout request per child; the single
        // requestLayout at the end covers them all.
        removeAllViewsInLayout();
        if (viewAdapter != null) {
            // E.g. 5 visible items give half 2, so slots -3 to 3 and seven children.
            int half = visibleItems / 2;
            // One extra slot on each side shows while the wheel is dragged.
            for (int slot = -half - 1; slot <= half + 1; slot++) {
                int index = currentItem + slot;
                View convert = old.isEmpty() ? null : old.remove(0);
                View item = index >= 0 && index < viewAdapter.getItemsCount()
                        ? viewAdapter.getItem(index, convert, this)
                        : viewAdapter.getEmptyItem(convert, this);
                if (item == null) {
                    continue;
                }
                // Adding a view that already has a parent throws, so such a view is detached
                // first.
                if (item.getParent() instanceof ViewGroup && item.getParent() != this) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                addViewInLayout(item, -1, generateDefaultLayoutParams(), true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children take the exact full width and their natural height, so the tallest one sets the
        // slot height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        if (tallest > 0) {
            itemHeight = tallest;
        }
        // One slot per visible item plus padding, e.g. 5 slots of 96 px give 480 px, then resolved
        // against the parent's spec.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int half = visibleItems / 2;
        int center = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i is slot i-half-1, matching the order rebuildItems adds them. With 5 slots of
            // 96 px in a 480 px view, child 3 (slot 0) spans 192 to 288, and child 0 sits at -96,
            // just above the top.
            int slot = i - half - 1;
            // scrollingOffset shifts every child by the same amount, which is how a drag moves the
            // items without rebuilding them.
            int top = center - itemHeight / 2 + slot * itemHeight + scrollingOffset;
            child.layout(0, top, r - l, top + itemHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
        super.dispatchDraw(canvas);
        canvas.restore();
        float center = getHeight() / 2f;
        // The lines are drawn after restore, so they sit on top of the items and bound the middle
        // slot that onLayout centres.
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once an adapter is set, every touch goes to this view, so the item views themselves get
        // no touch events.
        return viewAdapter != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            // Not consuming the press means this view receives no further events of that gesture.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press during a settle stops it at once; finishScrolling drops the remaining
                // offset and ends the scroll.
                cancelSettle();
                downY = lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps ancestors such as scroll containers from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // Movement up to the slop is not applied to the wheel.
                if (!isScrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    isScrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (isScrolling) {
                    scrollBy((int) dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!isScrolling) {
                    // The slot under the finger, relative to the middle: with 80 px slots in a 400
                    // px view, y = 330 gives round(130 / 80) = 2, so currentItem + 2. Taps on
                    // empty slots are not reported.
                    int slot = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int index = currentItem + slot;
                    if (index >= 0 && index < viewAdapter.getItemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                    return true;
                }
                settle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isScrolling) {
                    settle();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the items by delta pixels; each whole item passed changes the current item, and the
     * ends stop the wheel.
     */
    private void scrollBy(int delta) {
        scrollingOffset += delta;
        int count = viewAdapter.getItemsCount();
        // Integer division truncates toward zero: with 120 px slots, an offset of 130 moves to the
        // previous item and leaves 10, while -130 moves to the next item and leaves -10.
        int steps = scrollingOffset / itemHeight;
        int target = currentItem - steps;
        if (target < 0) {
            target = 0;
        } else if (target > count - 1) {
            target = count - 1;
        }
        int moved = currentItem - target;
        if (moved != 0) {
            int old = currentItem;
            currentItem = target;
            // Removing the items passed keeps the pixels on screen where they were, now measured
            // from the new centre item.
            scrollingOffset -= moved * itemHeight;
            rebuildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        // Past either end the wheel gives at most half an item.
        int limit = itemHeight / 2;
        if (currentItem == 0 && scrollingOffset > limit) {
            scrollingOffset = limit;
        } else if (currentItem == count - 1 && scrollingOffset < -limit) {
            scrollingOffset = -limit;
        }
        // The offset only takes effect in onLayout, so every step asks for a layout.
        requestLayout();
    }

    private void settle() {
        int target = 0;
        // Past half an item the wheel completes the step; otherwise it springs back. With 120 px
        // slots, 70 animates on to 120, which scrollBy turns into one item and offset 0, while 40
        // animates back to 0. At the first or last item the offset is clamped to itemHeight / 2,
        // which is not above this threshold, so the wheel springs back there.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            target = scrollingOffset > 0 ? itemHeight : -itemHeight;
        }
        final int from = scrollingOffset;
        // The animator covers the distance still to go. The update listener passes only the change
        // since the last frame to scrollBy, so the drag's offset is continued rather than reset.
        settleAnimator = ValueAnimator.ofInt(0, target - from);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int applied = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                scrollBy(value - applied);
                applied = value;
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishScrolling();
            }
        });
        settleAnimator.start();
    }

    private void cancelSettle() {
        if (settleAnimator != null) {
            // Listeners are removed first because cancel also calls onAnimationEnd; this way
            // finishScrolling runs once, here.
            settleAnimator.removeAllListeners();
            settleAnimator.cancel();
            settleAnimator = null;
            finishScrolling();
        }
    }

    private void finishScrolling() {
        scrollingOffset = 0;
        requestLayout();
        // The finished callback fires only if a drag actually started.
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
