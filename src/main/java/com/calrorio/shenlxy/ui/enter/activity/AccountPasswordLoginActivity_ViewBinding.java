/*
 * Binds the account-password login screen's views to AccountPasswordLoginActivity's fields, and
 * routes clicks on eight of them to one onViewClicked(View) handler that tells them apart by view
 * id. The constructor finds each view under a root view, casts it to the field's type and attaches
 * a debouncing click listener. It also keeps each clickable view in this object's own fields so
 * unbind() can later detach those listeners. unbind() belongs after the constructor and runs once:
 * it clears the activity's fields and listeners, and a second call throws.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class AccountPasswordLoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind() sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private AccountPasswordLoginActivity target;

    /**
     * Each of these holds a clickable view found in the constructor, kept only so unbind() can
     * remove its listener and drop the reference.
     */
    private View view7f09021e;
    private View view7f090794;
    private View view7f09078d;
    private View view7f0900e8;
    private View view7f0900ee;
    private View view7f09075f;
    private View view7f090263;
    private View view7f090877;

    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's content.
     */
    public AccountPasswordLoginActivity_ViewBinding(AccountPasswordLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountPasswordLoginActivity_ViewBinding(final AccountPasswordLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent, and the cast fails when the view has another type. A layout change therefore
        // surfaces here at bind time rather than later as a null field.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view7f09021e = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not reach
        // onViewClicked twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_message_verify_login, "field 'tvMessageVerfyLogin' and method 'onViewClicked'");
        target.tvMessageVerfyLogin = Utils.castView(view, R.id.tv_message_verify_login, "field 'tvMessageVerfyLogin'", TextView.class);
        view7f090794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view7f09078d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_protocol, "field 'btnProtocol' and method 'onViewClicked'");
        target.btnProtocol = Utils.castView(view, R.id.btn_protocol, "field 'btnProtocol'", TextView.class);
        view7f0900e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_secrete_protocol, "field 'btnSecreteProtocol' and method 'onViewClicked'");
        target.btnSecreteProtocol = Utils.castView(view, R.id.btn_secrete_protocol, "field 'btnSecreteProtocol'", TextView.class);
        view7f0900ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        view7f09075f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onViewClicked'");
        target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
        view7f090263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has a click handler but no activity field, so it is found with
        // findRequiredView and never cast; unbind() still clears its listener.
        view = Utils.findRequiredView(source, R.id.tv_weChat_login, "method 'onViewClicked'");
        view7f090877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountPasswordLoginActivity target = this.target;
        // A second unbind() throws instead of quietly running against a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbAgree = null;
        target.ivCancel = null;
        target.etName = null;
        target.etPwd = null;
        target.tvMessageVerfyLogin = null;
        target.tvLogin = null;
        target.btnProtocol = null;
        target.btnSecreteProtocol = null;
        target.tvForgetPassword = null;
        target.ivPasswordVisible = null;

        // Removing each listener drops the anonymous class that captures target, so the views no
        // longer keep the activity reachable.
        view7f09021e.setOnClickListener(null);
        view7f09021e = null;
        view7f090794.setOnClickListener(null);
        view7f090794 = null;
        view7f09078d.setOnClickListener(null);
        view7f09078d = null;
        view7f0900e8.setOnClickListener(null);
        view7f0900e8 = null;
        view7f0900ee.setOnClickListener(null);
        view7f0900ee = null;
        view7f09075f.setOnClickListener(null);
        view7f09075f = null;
        view7f090263.setOnClickListener(null);
        view7f090263 = null;
        view7f090877.setOnClickListener(null);
        view7f090877 = null;
    }
}
