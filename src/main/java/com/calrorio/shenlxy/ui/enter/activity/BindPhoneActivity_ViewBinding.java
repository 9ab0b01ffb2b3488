/*
 * Connects BindPhoneActivity's seven view fields to the views in its layout and sends clicks on
 * the back arrow, area code, get-code and bind views to the activity's onViewClicked(View). Those
 * four clickable views are also kept here so unbind() can detach their listeners. unbind() clears
 * everything and throws if run twice.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.wang.avi.AVLoadingIndicatorView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); null means the bindings are already released.
     */
    private BindPhoneActivity target;

    private View view7f090293;
    private View view7f0906e6;
    private View view7f090765;
    private View view7f0906fb;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Searches the window decor view, so all ids must be present in the activity's content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
        target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
        view7f090293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
        target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
        view7f0906e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two input fields get no listener here; BindPhoneActivity watches them through
        // CheckEditForButton instead.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view7f090765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bind view gets the same click routing, but the activity keeps it disabled until the
        // inputs report content, and a disabled view delivers no clicks.
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
        target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
        view7f0906fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The loading indicator is display-only and is just shown or hidden by the activity around
        // the bind request.
        target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTurn = null;
        target.tvAreaCode = null;
        target.etPhone = null;
        target.etVerificationCode = null;
        target.tvGetCode = null;
        target.tvBind = null;
        target.aviLoading = null;

        // Detaching each listener drops the anonymous class that captures target, so the views
        // stop referencing the activity.
        view7f090293.setOnClickListener(null);
        view7f090293 = null;
        view7f0906e6.setOnClickListener(null);
        view7f0906e6 = null;
        view7f090765.setOnClickListener(null);
        view7f090765 = null;
        view7f0906fb.setOnClickListener(null);
        view7f0906fb = null;
    }
}
