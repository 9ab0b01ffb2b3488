/*
 * Binds CoursePrefaceActivity's eight view fields and wires three views, tv_error, iv_top_turn and
 * tv_continue_learn, to its onViewClicked(View). Each click passes the view along so the switch
 * there can tell the three apart. Lookups run against the given source view, or against the
 * window's decor view through the one-argument constructor. unbind nulls target and every field,
 * detaches the three listeners, and throws if it is called a second time.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class CoursePrefaceActivity_ViewBinding implements Unbinder {
    private CoursePrefaceActivity target;

    /**
     * One field for each clicked view, kept only so unbind can detach its listener.
     */
    private View view2131298124;
    private View view2131298075;
    private View view2131296914;

    public CoursePrefaceActivity_ViewBinding(CoursePrefaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoursePrefaceActivity_ViewBinding(final CoursePrefaceActivity target, View source) {
        this.target = target;

        View view;
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshRecyclerView.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
        // tv_error is both a field and a click target, so it is looked up once, then cast into the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
        target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
        view2131298124 = view;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on retry
        // does not send the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEnding = Utils.findRequiredViewAsType(source, R.id.tv_ending, "field 'tvEnding'", TextView.class);
        target.llSubmitted = Utils.findRequiredViewAsType(source, R.id.ll_submitted, "field 'llSubmitted'", LinearLayout.class);
        // iv_top_turn and tv_continue_learn are bound only for clicks and have no field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        view2131296914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue_learn, "method 'onViewClicked'");
        view2131298075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CoursePrefaceActivity target = this.target;
        // Clearing target first is what makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the activity's null checks in isLoadingViewVisible and
        // isErrorViewVisible turn late callbacks into no-ops for those panels.
        target.tvTopTitle = null;
        target.rvList = null;
        target.llLoadingView = null;
        target.tvErrorMessage = null;
        target.llErrorView = null;
        target.tvError = null;
        target.tvEnding = null;
        target.llSubmitted = null;

        // Detaching the listeners means a click after unbind can no longer reach the activity.
        view2131298124.setOnClickListener(null);
        view2131298124 = null;
        view2131296914.setOnClickListener(null);
        view2131296914 = null;
        view2131298075.setOnClickListener(null);
        view2131298075 = null;
    }
}
