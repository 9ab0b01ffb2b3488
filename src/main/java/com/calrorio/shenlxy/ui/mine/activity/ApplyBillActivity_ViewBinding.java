/*
 * Connects ApplyBillActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id and assigns it to the field. It then puts
 * debouncing click listeners on the back arrow and the retry button, and both forward to
 * onViewClicked. unbind reverses this by clearing every field and listener, and it may run only
 * once.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.view.ApplyBillStep1View;
import com.calrorio.shenlxy.ui.enter.view.ApplyBillStep2View;
import com.calrorio.shenlxy.ui.enter.view.ApplyBillStep3View;

/**
 * ApplyBillActivity_ViewBinding
 */
public class ApplyBillActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private ApplyBillActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131231176;
    private View view2131231396;

    public ApplyBillActivity_ViewBinding(ApplyBillActivity target) {
        // Uses the window's decor view as the lookup root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyBillActivity_ViewBinding(final ApplyBillActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view has
        // another type, so a layout mismatch fails at bind time.
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.rlStep = Utils.findRequiredViewAsType(source, R.id.rl_step, "field 'rlStep'", RelativeLayout.class);
        target.tvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tvStepOne'", TextView.class);
        target.vStepOne = Utils.findRequiredView(source, R.id.v_step_one, "field 'vStepOne'");
        target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
        target.vStepTwo = Utils.findRequiredView(source, R.id.v_step_two, "field 'vStepTwo'");
        target.tvStepThree = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tvStepThree'", TextView.class);
        target.applyStepOne = Utils.findRequiredViewAsType(source, R.id.apply_step_one, "field 'applyStepOne'", ApplyBillStep1View.class);
        target.applyStepTwo = Utils.findRequiredViewAsType(source, R.id.apply_step_two, "field 'applyStepTwo'", ApplyBillStep2View.class);
        target.applyStepThree = Utils.findRequiredViewAsType(source, R.id.apply_step_three, "field 'applyStepThree'", ApplyBillStep3View.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        view2131231176 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClicked'");
        view2131231396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyBillActivity target = this.target;
        // A second unbind fails here instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTitle = null;
        target.rlStep = null;
        target.tvStepOne = null;
        target.vStepOne = null;
        target.tvStepTwo = null;
        target.vStepTwo = null;
        target.tvStepThree = null;
        target.applyStepOne = null;
        target.applyStepTwo = null;
        target.applyStepThree = null;
        target.llLoadingView = null;
        target.tvErrorMessage = null;
        target.llErrorView = null;

        // Removing the listeners drops the anonymous classes that still hold the captured target.
        view2131231176.setOnClickListener(null);
        view2131231176 = null;
        view2131231396.setOnClickListener(null);
        view2131231396 = null;
    }
}
