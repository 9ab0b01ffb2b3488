/*
 * Binds CollectOpenLessonFragment's annotated fields to views found by id in the given layout, and
 * routes taps on tv_error to onViewClicked through a debouncing listener. unbind reverses all of
 * this, and it may run only once.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class CollectOpenLessonFragment_ViewBinding implements Unbinder {
    private CollectOpenLessonFragment target;
    /**
     * The tv_error view is kept here so unbind can detach its click listener.
     */
    private View viewTvError;

    @UiThread
    public CollectOpenLessonFragment_ViewBinding(final CollectOpenLessonFragment target, View source) {
        this.target = target;

        View view;
        target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        // One lookup serves both the field and the click method, and a missing view fails with
        // this description.
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
        target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
        viewTvError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CollectOpenLessonFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLessonList = null;
        target.llLoadingView = null;
        target.llErrorView = null;
        target.tvErrorMessage = null;
        target.tvError = null;

        // Removing the listener stops a later tap from calling into the released fragment.
        viewTvError.setOnClickListener(null);
        viewTvError = null;
    }
}
