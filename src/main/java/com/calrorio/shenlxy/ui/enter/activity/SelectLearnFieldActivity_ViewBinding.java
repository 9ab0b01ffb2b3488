/*
 * Attaches SelectLearnFieldActivity's annotated fields and click handler to the views of a layout.
 * The constructor looks up each required view by id, stores it in the target's field and routes
 * clicks on three ids to onViewClicked through debouncing listeners. unbind reverses this by
 * clearing those fields and listeners, and it may run only once per binding.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep1View;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep2View;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep3View;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep4View;

public class SelectLearnFieldActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound-state flag: unbind sets it to null, and a second unbind detects that.
     */
    private SelectLearnFieldActivity target;

    /**
     * These three fields keep the clickable views so unbind can detach their listeners, even for
     * views that have no field on the target.
     */
    private View view7f09082e;
    private View view7f090292;
    private View view7f09079f;

    public SelectLearnFieldActivity_ViewBinding(SelectLearnFieldActivity target) {
        // Binds against the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public SelectLearnFieldActivity_ViewBinding(final SelectLearnFieldActivity target, View source) {
        this.target = target;

        View view;
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        // tv_sure is both a field and a click target, so it is found once as a plain View and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        view7f09082e = view;
        // The debouncing listener ignores rapid repeated taps, so one quick double tap cannot
        // submit the questionnaire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.tvQuestion1 = Utils.findRequiredViewAsType(source, R.id.tv_question1, "field 'tvQuestion1'", TextView.class);
        target.sv_step_one = Utils.findRequiredViewAsType(source, R.id.sv_step_one, "field 'sv_step_one'", SelectFiledStep1View.class);
        target.tvQuestion2 = Utils.findRequiredViewAsType(source, R.id.tv_question2, "field 'tvQuestion2'", TextView.class);
        target.sv_step_two = Utils.findRequiredViewAsType(source, R.id.sv_step_two, "field 'sv_step_two'", SelectFiledStep2View.class);
        target.tvQuestion3 = Utils.findRequiredViewAsType(source, R.id.tv_question3, "field 'tvQuestion3'", TextView.class);
        target.sv_step_three = Utils.findRequiredViewAsType(source, R.id.sv_step_three, "field 'sv_step_three'", SelectFiledStep3View.class);
        target.tvQuestion4 = Utils.findRequiredViewAsType(source, R.id.tv_question4, "field 'tvQuestion4'", TextView.class);
        target.sv_step_four = Utils.findRequiredViewAsType(source, R.id.sv_step_four, "field 'sv_step_four'", SelectFiledStep4View.class);
        // iv_top_turn has no field on the target, so it is only located here to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        view7f090292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_time, "method 'onViewClicked'");
        view7f09079f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectLearnFieldActivity target = this.target;
        // A second unbind call throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before its fields, so the binding no longer holds the
        // activity once this method returns.
        this.target = null;

        target.tvTopTitle = null;
        target.tvSure = null;
        target.llLoadingView = null;
        target.tvQuestion1 = null;
        target.sv_step_one = null;
        target.tvQuestion2 = null;
        target.sv_step_two = null;
        target.tvQuestion3 = null;
        target.sv_step_three = null;
        target.tvQuestion4 = null;
        target.sv_step_four = null;

        // Removing the listeners stops the views from keeping references to the activity through
        // the click callbacks.
        view7f09082e.setOnClickListener(null);
        view7f09082e = null;
        view7f090292.setOnClickListener(null);
        view7f090292 = null;
        view7f09079f.setOnClickListener(null);
        view7f09079f = null;
    }
}
