/*
 * Connects ChangeBindInfoActivity's annotated fields to the views in its layout and routes clicks
 * on five views to its onViewClicked. The constructor looks up each required view by id, assigns
 * it to the activity's field and, for clickable ones, keeps the view so its listener can be
 * removed later. unbind clears the fields and listeners and can be called only once per instance.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class ChangeBindInfoActivity_ViewBinding implements Unbinder {
    private ChangeBindInfoActivity target;

    private View viewTvAreaCode;
    private View viewIvPasswordVisible;
    private View viewBtnGetCode;
    private View viewTvSureAlert;
    private View viewIvTurn;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole activity
     * layout.
     */
    public ChangeBindInfoActivity_ViewBinding(ChangeBindInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeBindInfoActivity_ViewBinding(final ChangeBindInfoActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup fails with an exception naming the field if the id is missing from
        // the layout, rather than leaving the field null.
        target.llTelVerify = Utils.findRequiredViewAsType(source, R.id.ll_tel_verify, "field 'llTelVerify'", LinearLayout.class);
        target.llEmailVerify = Utils.findRequiredViewAsType(source, R.id.ll_email_verify, "field 'llEmailVerify'", LinearLayout.class);
        target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verify_code, "field 'rlVerifyCode'", RelativeLayout.class);
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
        target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
        viewTvAreaCode = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // across all bound views, which helps guard against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onViewClicked'");
        target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
        viewIvPasswordVisible = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        viewBtnGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure_alert, "field 'tvSureAlert' and method 'onViewClicked'");
        target.tvSureAlert = Utils.castView(view, R.id.tv_sure_alert, "field 'tvSureAlert'", TextView.class);
        viewTvSureAlert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back view has no field; it is kept only so its click listener can be detached in
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_turn, "method 'onViewClicked'");
        viewIvTurn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeBindInfoActivity target = this.target;
        // A second unbind throws because target has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTelVerify = null;
        target.llEmailVerify = null;
        target.rlVerifyCode = null;
        target.llPassword = null;
        target.tvAreaCode = null;
        target.tvVerify = null;
        target.etPhone = null;
        target.etEmail = null;
        target.etPassword = null;
        target.ivPasswordVisible = null;
        target.etVerificationCode = null;
        target.btnGetCode = null;
        target.tvSureAlert = null;
        target.tvTitle = null;

        // Removing the listeners stops the anonymous listeners, which hold the activity, from
        // reaching it after unbinding.
        viewTvAreaCode.setOnClickListener(null);
        viewTvAreaCode = null;
        viewIvPasswordVisible.setOnClickListener(null);
        viewIvPasswordVisible = null;
        viewBtnGetCode.setOnClickListener(null);
        viewBtnGetCode = null;
        viewTvSureAlert.setOnClickListener(null);
        viewTvSureAlert = null;
        viewIvTurn.setOnClickListener(null);
        viewIvTurn = null;
    }
}
