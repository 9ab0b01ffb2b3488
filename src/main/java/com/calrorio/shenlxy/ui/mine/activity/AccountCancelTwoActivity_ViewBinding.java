/*
 * Binds the views and click handlers of AccountCancelTwoActivity with ButterKnife. The constructor
 * looks up each view by id in the given root, or in the window's decor view for the one-argument
 * form, and stores the TextViews in the Activity's fields. Clicks on tv_next, tv_unbind,
 * iv_top_turn and tv_turn are routed to onViewClicked through DebouncingOnClickListener. unbind
 * undoes all of this and may be called only once.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class AccountCancelTwoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private AccountCancelTwoActivity target;

  /**
   * Views kept so unbind can remove their click listeners. iv_top_turn and tv_turn have no
   * Activity field, so these references are the only handles to them.
   */
  private View tvNextView;
  private View tvUnbindView;
  private View ivTopTurnView;
  private View tvTurnView;

  public AccountCancelTwoActivity_ViewBinding(AccountCancelTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancelTwoActivity_ViewBinding(final AccountCancelTwoActivity target, View source
  ) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvUnbindWeChat = Utils.findRequiredViewAsType(source, R.id.tv_unbind_weChat, "field 'tvUnbindWeChat'", TextView.class);
    target.tvCancelBindWeChat = Utils.findRequiredViewAsType(source, R.id.tv_cancel_bind_weChat, "field 'tvCancelBindWeChat'", TextView.class);
    // The message names both the field and the method, so a missing tv_next view reports both
    // uses. findRequiredView throws when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // Each listener forwards the clicked view itself, so onViewClicked picks its branch by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'onViewClicked'");
    target.tvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
    tvUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    ivTopTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn, "method 'onViewClicked'");
    tvTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountCancelTwoActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.tvAccountName = null;
    target.tvUnbindWeChat = null;
    target.tvCancelBindWeChat = null;
    target.tvNext = null;
    target.tvUnbind = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // Activity through the anonymous listener classes.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvUnbindView.setOnClickListener(null);
    tvUnbindView = null;
    ivTopTurnView.setOnClickListener(null);
    ivTopTurnView = null;
    tvTurnView.setOnClickListener(null);
    tvTurnView = null;
  }
}
