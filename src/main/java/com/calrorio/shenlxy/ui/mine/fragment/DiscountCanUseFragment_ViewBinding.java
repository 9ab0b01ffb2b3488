/*
 * Connects DiscountCanUseFragment's annotated view fields to views found by id under the given
 * root, and routes taps on tv_error to onViewClicked through a debouncing listener. unbind undoes
 * both, nulling the fields and detaching the listener, and may run only once.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class DiscountCanUseFragment_ViewBinding implements Unbinder {

    private DiscountCanUseFragment target;
    private View view2131298124;

    public DiscountCanUseFragment_ViewBinding(final DiscountCanUseFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.rvDiscount = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rvDiscount'", PullToRefreshRecyclerView.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
        target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
        // Kept so unbind can remove the click listener from the same view.
        view2131298124 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not send the
        // retry twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DiscountCanUseFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the fragment's null checks turn late presenter callbacks into
        // no-ops.
        target.rvDiscount = null;
        target.llLoadingView = null;
        target.tvErrorMessage = null;
        target.llErrorView = null;
        target.tvError = null;

        view2131298124.setOnClickListener(null);
        view2131298124 = null;
    }
}
