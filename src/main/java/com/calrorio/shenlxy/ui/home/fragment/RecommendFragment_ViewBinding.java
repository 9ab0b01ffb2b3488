/*
 * Binds the fragment's layout views to its fields and wires the retry button, then undoes all of
 * it. The constructor looks up each required view in source and assigns it to the target. Unbind
 * clears those fields and the button listener, and may run only once.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calrorio.shenlxy.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    /**
     * Kept so unbind can detach the click listener from the button.
     */
    private View btnErrorView;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has another type; the quoted text
        // names the field in that error.
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_error, "field 'btnError' and method 'onViewClicked'");
        target.btnError = Utils.castView(view, R.id.btn_error, "field 'btnError'", Button.class);
        btnErrorView = view;
        // DebouncingOnClickListener forwards the click to onViewClicked and ignores rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RecommendFragment target = this.target;
        // A second call throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the fragment's null checks on llLoadingView and llErrorView
        // drop results that arrive late.
        target.srlRefresh = null;
        target.rvLessonList = null;
        target.llLoadingView = null;
        target.tvErrorMessage = null;
        target.llErrorView = null;
        target.btnError = null;

        btnErrorView.setOnClickListener(null);
        btnErrorView = null;
    }
}
