/*
 * Connects AccountSecurityActivity's view fields and click handler to its layout through
 * ButterKnife. The constructor looks up five fields, and Utils.findRequired* fails if an id is
 * missing or has the wrong type. It also gives five rows a DebouncingOnClickListener that forwards
 * to onViewClicked. unbind undoes this: it nulls the target's fields and detaches the listeners,
 * and it throws if it is called a second time.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * These row views are kept only so that unbind can remove their listeners.
   */
  private View ivTopTurnView;
  private View rlTelView;
  private View rlEmailView;
  private View rlPasswordView;
  private View rlCancelAccountView;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTelIsBind = Utils.findRequiredViewAsType(source, R.id.tv_tel_is_bind, "field 'tvTelIsBind'", TextView.class);
    target.tvEmailIsBind = Utils.findRequiredViewAsType(source, R.id.tv_email_is_bind, "field 'tvEmailIsBind'", TextView.class);
    target.tvPasswordIsBind = Utils.findRequiredViewAsType(source, R.id.tv_password_is_bind, "field 'tvPasswordIsBind'", TextView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    ivTopTurnView = view;
    // Hands the clicked view to onViewClicked, which picks its branch by the view id. The same
    // forwarding is used for each of the five rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tel, "method 'onViewClicked'");
    rlTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'onViewClicked'");
    rlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onViewClicked'");
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_account, "method 'onViewClicked'");
    rlCancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Because target is cleared first, a second call throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.tvTelIsBind = null;
    target.tvEmailIsBind = null;
    target.tvPasswordIsBind = null;
    target.llLoadingView = null;

    // Removing each listener drops the views' reference to the activity through onViewClicked.
    ivTopTurnView.setOnClickListener(null);
    ivTopTurnView = null;
    rlTelView.setOnClickListener(null);
    rlTelView = null;
    rlEmailView.setOnClickListener(null);
    rlEmailView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    rlCancelAccountView.setOnClickListener(null);
    rlCancelAccountView = null;
  }
}
