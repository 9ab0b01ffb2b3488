/*
 * Binds the views and click handlers of AccountCancelVerifyActivity with ButterKnife. rl_tel and
 * rl_email are stored as RelativeLayout fields and are also clickable. The four TextViews are only
 * stored, and iv_turn is clickable without a field. All clicks go to onViewClicked through
 * DebouncingOnClickListener, and unbind nulls the fields and listeners and may be called only
 * once.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class AccountCancelVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AccountCancelVerifyActivity target;

  /**
   * Kept so unbind can detach the listeners; ivTurnView is the only reference to the iv_turn view
   * held here.
   */
  private View rlTelView;
  private View rlEmailView;
  private View ivTurnView;

  public AccountCancelVerifyActivity_ViewBinding(AccountCancelVerifyActivity target) {
    // Uses the Activity's decor view as the search root, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancelVerifyActivity_ViewBinding(final AccountCancelVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw if rl_tel is missing or is not a RelativeLayout, naming
    // the field and method in the message.
    view = Utils.findRequiredView(source, R.id.rl_tel, "field 'rlTel' and method 'onViewClicked'");
    target.rlTel = Utils.castView(view, R.id.rl_tel, "field 'rlTel'", RelativeLayout.class);
    rlTelView = view;
    // Forwards the clicked view so onViewClicked branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    rlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIDVerify = Utils.findRequiredViewAsType(source, R.id.tv_id_verify, "field 'tvIDVerify'", TextView.class);
    target.tvLinkService = Utils.findRequiredViewAsType(source, R.id.tv_link_service, "field 'tvLinkService'", TextView.class);
    target.tvTelVerify = Utils.findRequiredViewAsType(source, R.id.tv_tel_verify, "field 'tvTelVerify'", TextView.class);
    target.tvEmailVerify = Utils.findRequiredViewAsType(source, R.id.tv_email_verify, "field 'tvEmailVerify'", TextView.class);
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
    AccountCancelVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTel = null;
    target.rlEmail = null;
    target.tvIDVerify = null;
    target.tvLinkService = null;
    target.tvTelVerify = null;
    target.tvEmailVerify = null;

    // Detaching the listeners drops the anonymous classes that capture the Activity.
    rlTelView.setOnClickListener(null);
    rlTelView = null;
    rlEmailView.setOnClickListener(null);
    rlEmailView = null;
    ivTurnView.setOnClickListener(null);
    ivTurnView = null;
  }
}
