/*
 * mModels holds the banner's data; the pager adapter, the dots and the auto-play task all read it.
 * Looping is done by giving the pager a very large page count and mapping each pager position back
 * with a modulo. The auto-play runnable reposts itself on this view's message queue; attach,
 * finger-up and becoming visible restart it, and detach, finger-down and hiding remove it. Each
 * page's tag holds its model index, which lets loadImage fill pages that are already built.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one ImageView page per model, turning by itself every 5 s while on screen, with
 * a row of dots at the bottom. Pages loop: past the last one comes the first again. The images are
 * loaded by the XBannerAdapter given to loadImage; a tap on a page reports its model and position
 * to the OnItemClickListener.
 */
public class XBanner extends RelativeLayout {

    /**
     * Fills a page. view is the page's ImageView; position indexes the list given to setBannerData.
     */
    public interface XBannerAdapter {
        /**
         * Called from instantiateItem for each newly built page, and again for live pages when
         * loadImage is called, so the same page and model may be loaded more than once.
         */
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        /**
         * position is the model's index in the list, not the pager's page number.
         */
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    /**
     * Milliseconds between two automatic page turns.
     */
    private static final long AUTO_PLAY_INTERVAL = 5000;
    /** Pages a looping banner pretends to have on each side of the start page. */
    private static final int LOOP_FACTOR = 500;

    private final ViewPager mViewPager;
    private final LinearLayout mPointLayout;
    private final BannerPagerAdapter mPagerAdapter = new BannerPagerAdapter();
    /**
     * Copy of the caller's list; it is read on the UI thread by the adapter, the dots, the click
     * handlers and the auto-play task.
     */
    private final List<Object> mModels = new ArrayList<>();
    private XBannerAdapter mBannerAdapter;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Checked again inside the task, so a run already queued when the view detaches stops without
     * reposting.
     */
    private boolean mAttached;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Each run moves one page forward and queues the next. It stops for good with one
            // model or fewer, or once the view is detached, and only restartAutoPlay starts it
            // again.
            if (mModels.size() > 1 && mAttached) {
                // From the middle page there are count * LOOP_FACTOR pages ahead, so with 3 models
                // the banner can turn 1500 times before reaching the last page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dot is chosen by model index, so pager page 2001 with 4 models lights dot 1.
                updatePoints(toRealPosition(position));
            }
        });
        // The pager is added first and the dots after it, so the dots draw on top of the images.
        addView(mViewPager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPointLayout = new LinearLayout(context);
        mPointLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPointLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams pointParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Keeps the row of dots 8 dp above the banner's bottom edge.
        pointParams.bottomMargin = dp(8);
        addView(mPointLayout, pointParams);
    }

    /**
     * Replaces the pages with one per model, starting again at the first. The list is copied, so
     * later changes to it need another call.
     */
    public void setBannerData(List<?> models) {
        // A null list is treated as empty: no pages, no dots and no auto-play.
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        // getItemPosition returns POSITION_NONE, so this call discards and rebuilds every live
        // page.
        mPagerAdapter.notifyDataSetChanged();
        buildPoints();
        int count = mModels.size();
        // With 4 models there are 4000 pages and the start is page 2000; 2000 % 4 = 0, so the
        // first model shows with room to swipe either way.
        mViewPager.setCurrentItem(count > 1 ? count * LOOP_FACTOR : 0, false);
        // The dots are set directly, because jumping to a page that is already current may not
        // call onPageSelected.
        updatePoints(0);
        restartAutoPlay();
    }

    /**
     * Sets the loader; pages already built are filled again with it.
     */
    public void loadImage(XBannerAdapter adapter) {
        // Only pages that already exist are filled here; pages built later are filled in
        // instantiateItem, so this call works before or after setBannerData.
        mBannerAdapter = adapter;
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View page = mViewPager.getChildAt(i);
            Object tag = page.getTag();
            if (tag instanceof Integer) {
                bindPage(page, (Integer) tag);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Insets the pager by margin pixels on every side, inside the banner's own bounds.
     */
    public void setViewPagerMargin(int margin) {
        // The cast holds because the constructor added the pager with RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        lp.setMargins(margin, margin, margin, margin);
        mViewPager.setLayoutParams(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the auto turn; it starts again when the finger lifts.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mAutoPlayTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restartAutoPlay();
                break;
        }
        // The touch is passed on unchanged, so swipes and taps still reach the pager and its
        // pages.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is lowered before the callbacks are removed, so no task can post itself again
        // in between.
        mAttached = false;
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor, so hiding a parent also stops the auto turn; showing it
        // again restarts the full 5 s wait.
        if (visibility == VISIBLE) {
            restartAutoPlay();
        } else {
            removeCallbacks(mAutoPlayTask);
        }
    }

    private void restartAutoPlay() {
        // Removing first means the task is never queued twice, which would turn pages twice as
        // often.
        removeCallbacks(mAutoPlayTask);
        if (mAttached && mModels.size() > 1) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private int toRealPosition(int pagerPosition) {
        int count = mModels.size();
        // Zero models would divide by zero, so 0 is returned; otherwise 2001 % 4 gives model 1.
        return count == 0 ? 0 : pagerPosition % count;
    }

    private void bindPage(View page, int realPosition) {
        // The bound check guards against a page that outlives a shrunken model list until it is
        // rebuilt.
        if (mBannerAdapter != null && realPosition < mModels.size()) {
            mBannerAdapter.loadBanner(this, mModels.get(realPosition), page, realPosition);
        }
    }

    private void buildPoints() {
        mPointLayout.removeAllViews();
        // One model or none gets no dots at all.
        if (mModels.size() <= 1) {
            return;
        }
        // Dots are 6 dp across with 3 dp on each side, so neighbours are 6 dp apart. They stay
        // blank until updatePoints gives them backgrounds.
        int size = dp(6);
        for (int i = 0; i < mModels.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mPointLayout.addView(point, lp);
        }
    }

    private void updatePoints(int selected) {
        for (int i = 0; i < mPointLayout.getChildCount(); i++) {
            // Each dot gets a new drawable on every call: white for the selected one and
            // translucent white for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mPointLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * With more than one model the pager has LOOP_FACTOR * 2 rounds of pages; page p shows model
     * p % count.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = mModels.size();
            // One model gives a single page with no looping; more models give count * 1000 pages,
            // so 3 models give 3000.
            return count > 1 ? count * LOOP_FACTOR * 2 : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The index is worked out once and captured by both the tag and the click handler for
            // the life of this page.
            final int realPosition = toRealPosition(position);
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setTag(realPosition);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A page kept from an older, longer list ignores taps beyond the current
                    // models.
                    if (mOnItemClickListener != null && realPosition < mModels.size()) {
                        mOnItemClickListener.onItemClick(XBanner.this, mModels.get(realPosition), v, realPosition);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bindPage(imageView, realPosition);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView returned by instantiateItem, so removing it undoes that
            // call.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // New data rebuilds every page.
            return POSITION_NONE;
        }
    }
}
