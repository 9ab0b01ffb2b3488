/*
 * Connects IDAuthenticationActivity to its inflated layout. The constructor finds each view by id,
 * assigns it to the matching activity field, and attaches click listeners that all forward to
 * onViewClicked. It also keeps each clickable view so that unbind can detach its listener. unbind
 * clears those fields and listeners, and a second call throws.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class IDAuthenticationActivity_ViewBinding implements Unbinder {
    private IDAuthenticationActivity target;

    /**
     * These four views are kept only so unbind can remove their listeners. iv_turn has no field on
     * the activity, so this is its only reference.
     */
    private View viewAreaCode;
    private View viewGoVerify;
    private View viewGetCode;
    private View viewTurn;

    public IDAuthenticationActivity_ViewBinding(IDAuthenticationActivity target) {
        // Searches from the window's decor view, so it must run after the activity's content view
        // is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public IDAuthenticationActivity_ViewBinding(final IDAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent or the view is not the given class. The quoted
        // text names the field in that error.
        target.llTelVerify = Utils.findRequiredViewAsType(source, R.id.ll_tel_verify, "field 'llTelVerify'", LinearLayout.class);
        target.llEmailVerify = Utils.findRequiredViewAsType(source, R.id.ll_email_verify, "field 'llEmailVerify'", LinearLayout.class);
        target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verify_code, "field 'rlVerifyCode'", RelativeLayout.class);
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        // Views that are both fields and click targets are found and cast in two steps, so the
        // same View can also receive a listener.
        view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
        target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
        viewAreaCode = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
        // for verify also applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_verify, "field 'tvGoVerify' and method 'onViewClicked'");
        target.tvGoVerify = Utils.castView(view, R.id.tv_go_verify, "field 'tvGoVerify'", TextView.class);
        viewGoVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
        target.tvIDVerify = Utils.findRequiredViewAsType(source, R.id.tv_id_verify, "field 'tvIDVerify'", TextView.class);
        target.tvLinkService = Utils.findRequiredViewAsType(source, R.id.tv_link_service, "field 'tvLinkService'", TextView.class);
        // The back arrow is bound only to the click handler, with no activity field.
        view = Utils.findRequiredView(source, R.id.iv_turn, "method 'onViewClicked'");
        viewTurn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IDAuthenticationActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here rather than null out fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTelVerify = null;
        target.llEmailVerify = null;
        target.rlVerifyCode = null;
        target.llPassword = null;
        target.tvAreaCode = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.etPassword = null;
        target.etVerificationCode = null;
        target.btnGetCode = null;
        target.tvGoVerify = null;
        target.llService = null;
        target.tvIDVerify = null;
        target.tvLinkService = null;

        // Removing the listeners stops the views from keeping references to the activity after it
        // is unbound.
        viewAreaCode.setOnClickListener(null);
        viewAreaCode = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewGoVerify.setOnClickListener(null);
        viewGoVerify = null;
        viewTurn.setOnClickListener(null);
        viewTurn = null;
    }
}
