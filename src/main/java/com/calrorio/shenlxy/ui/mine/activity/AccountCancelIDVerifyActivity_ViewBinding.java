/*
 * Connects AccountCancelIDVerifyActivity to its layout. The constructor finds each required view
 * by id, casts it to the field's type and stores it in the activity. It routes clicks on the area
 * code, get-code, verify and back views to onViewClicked through debouncing listeners. unbind
 * clears the fields and detaches the listeners, and it can be called only once.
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

public class AccountCancelIDVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private AccountCancelIDVerifyActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View tvAreaCodeView;
    private View btnGetCodeView;
    private View tvGoVerifyView;
    private View ivTurnView;

    public AccountCancelIDVerifyActivity_ViewBinding(AccountCancelIDVerifyActivity target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public AccountCancelIDVerifyActivity_ViewBinding(final AccountCancelIDVerifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout. The description names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
        target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
        tvAreaCodeView = view;
        // A DebouncingOnClickListener ignores clicks until the main thread re-enables it after a
        // click, so rapid taps call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.llTelVerify = Utils.findRequiredViewAsType(source, R.id.ll_tel_verify, "field 'llTelVerify'", LinearLayout.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.llEmailVerify = Utils.findRequiredViewAsType(source, R.id.ll_email_verify, "field 'llEmailVerify'", LinearLayout.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        btnGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verify_code, "field 'rlVerifyCode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_go_verify, "field 'tvGoVerify' and method 'onViewClicked'");
        target.tvGoVerify = Utils.castView(view, R.id.tv_go_verify, "field 'tvGoVerify'", TextView.class);
        tvGoVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIdVerify = Utils.findRequiredViewAsType(source, R.id.tv_id_verify, "field 'tvIdVerify'", TextView.class);
        target.tvLinkService = Utils.findRequiredViewAsType(source, R.id.tv_link_service, "field 'tvLinkService'", TextView.class);
        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
        // The back view binds only a method and no field, so only this reference is kept, for
        // removing its listener.
        view = Utils.findRequiredView(source, R.id.iv_turn, "method 'onViewClicked'");
        ivTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountCancelIDVerifyActivity target = this.target;
        // Throws on a second call, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAreaCode = null;
        target.tvPhone = null;
        target.llTelVerify = null;
        target.tvEmail = null;
        target.llEmailVerify = null;
        target.etVerificationCode = null;
        target.btnGetCode = null;
        target.rlVerifyCode = null;
        target.tvGoVerify = null;
        target.tvIdVerify = null;
        target.tvLinkService = null;
        target.llService = null;

        // Removing the listeners drops their references to the activity.
        tvAreaCodeView.setOnClickListener(null);
        tvAreaCodeView = null;
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        tvGoVerifyView.setOnClickListener(null);
        tvGoVerifyView = null;
        ivTurnView.setOnClickListener(null);
        ivTurnView = null;
    }
}
