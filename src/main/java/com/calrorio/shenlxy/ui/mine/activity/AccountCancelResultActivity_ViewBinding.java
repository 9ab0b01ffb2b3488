/*
 * Connects AccountCancelResultActivity to its layout. The constructor looks up the views under a
 * root view, stores them in the activity's fields and attaches click listeners that all call
 * onViewClicked. unbind reverses this exactly once, clearing the activity's fields and removing
 * every listener it added. The three view fields keep references to the clickable views only so
 * that unbind can detach their listeners.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class AccountCancelResultActivity_ViewBinding implements Unbinder {
    private AccountCancelResultActivity target;

    private View view7f0906e3;

    private View view7f090292;

    private View view7f09085d;

    public AccountCancelResultActivity_ViewBinding(AccountCancelResultActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AccountCancelResultActivity_ViewBinding(final AccountCancelResultActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field if the layout has no such
        // view or it has the wrong type.
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        // tv_apply_id is both a field and a click target, so it is looked up once, cast for the
        // field and kept in view7f0906e3 for unbind.
        view = Utils.findRequiredView(source, R.id.tv_apply_id, "field 'tvApplyId' and method 'onViewClicked'");
        target.tvApplyId = Utils.castView(view, R.id.tv_apply_id, "field 'tvApplyId'", TextView.class);
        view7f0906e3 = view;
        // The debouncing listener ignores a quick repeat tap before passing the click on to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_top_turn and tv_turn have no fields in the activity; they are only kept here so that
        // their listeners can be removed later.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        view7f090292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_turn, "method 'onViewClicked'");
        view7f09085d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountCancelResultActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of clearing the bindings
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTitle = null;
        target.tvApplyId = null;

        // Removing each listener stops the views from keeping the activity reachable through its
        // click handler.
        view7f0906e3.setOnClickListener(null);
        view7f0906e3 = null;
        view7f090292.setOnClickListener(null);
        view7f090292 = null;
        view7f09085d.setOnClickListener(null);
        view7f09085d = null;
    }
}
