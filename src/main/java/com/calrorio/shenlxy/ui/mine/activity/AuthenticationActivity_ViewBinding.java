/*
 * Wires AuthenticationActivity's views and click handling. The constructor looks up each required
 * view under the source view and stores it in the activity's fields. It also gives the three
 * option rows and the back arrow a DebouncingOnClickListener that routes every tap to
 * onViewClicked. unbind undoes this once: it clears the fields and the listeners so the activity's
 * views are no longer referenced from here.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View rlTelView;
  private View rlEmailView;
  private View rlPasswordView;
  private View ivTurnView;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is not in the
    // layout; the field is never left null.
    view = Utils.findRequiredView(source, R.id.rl_tel, "field 'rlTel' and method 'onViewClicked'");
    target.rlTel = Utils.castView(view, R.id.rl_tel, "field 'rlTel'", RelativeLayout.class);
    // Kept so unbind can detach this row's listener later.
    rlTelView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    rlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "field 'rlPassword' and method 'onViewClicked'");
    target.rlPassword = Utils.castView(view, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text views get no click handler, so a type-checked lookup is all they need.
    target.tvIDVerify = Utils.findRequiredViewAsType(source, R.id.tv_id_verify, "field 'tvIDVerify'", TextView.class);
    target.tvLinkService = Utils.findRequiredViewAsType(source, R.id.tv_link_service, "field 'tvLinkService'", TextView.class);
    target.tvTelVerify = Utils.findRequiredViewAsType(source, R.id.tv_tel_verify, "field 'tvTelVerify'", TextView.class);
    target.tvEmailVerify = Utils.findRequiredViewAsType(source, R.id.tv_email_verify, "field 'tvEmailVerify'", TextView.class);
    target.tvPasswordVerify = Utils.findRequiredViewAsType(source, R.id.tv_password_verify, "field 'tvPasswordVerify'", TextView.class);
    // The back arrow has no field in the activity, so only its listener is attached and the
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.iv_turn, "method 'onViewClicked'");
    ivTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second call to unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTel = null;
    target.rlEmail = null;
    target.rlPassword = null;
    target.tvIDVerify = null;
    target.tvLinkService = null;
    target.tvTelVerify = null;
    target.tvEmailVerify = null;
    target.tvPasswordVerify = null;

    rlTelView.setOnClickListener(null);
    rlTelView = null;
    rlEmailView.setOnClickListener(null);
    rlEmailView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    ivTurnView.setOnClickListener(null);
    ivTurnView = null;
  }
}
