// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AccountCancelOneActivity_ViewBinding implements Unbinder {
  private AccountCancelOneActivity target;

  /**
   * These three views are held only so unbind can remove their click listeners.
   */
  private View viewTvStartCancel;

  private View viewTvTurn;

  private View viewIvTopTurn;

  @UiThread
  public AccountCancelOneActivity_ViewBinding(AccountCancelOneActivity target) {
    // Must be called after setContentView, since the lookups go through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancelOneActivity_ViewBinding(final AccountCancelOneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when its id is absent
    // from the layout or has the wrong type. A layout change that drops one of these ids therefore
    // fails at bind time.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // llLoadingView is cast to LinearLayout, so the layout must declare that type or a subclass.
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llDescribe = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'llDescribe'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_cancel, "field 'tvStartCancel' and method 'onViewClicked'");
    target.tvStartCancel = Utils.castView(view, R.id.tv_start_cancel, "field 'tvStartCancel'", TextView.class);
    viewTvStartCancel = view;
    // Clicks on all three views reach the same onViewClicked with the clicked view as argument.
    // The debouncing listener drops a second click that arrives before the main thread's next
    // message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn, "field 'tvTurn' and method 'onViewClicked'");
    target.tvTurn = Utils.castView(view, R.id.tv_turn, "field 'tvTurn'", TextView.class);
    viewTvTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no field for iv_top_turn, only the click.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewIvTopTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCancelOneActivity target = this.target;
    // Calling unbind twice throws here; the target reference is dropped before its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.llLoadingView = null;
    target.tvAccountName = null;
    target.tvDetail = null;
    target.llDescribe = null;
    target.tvStartCancel = null;
    target.tvTurn = null;

    // Without this, the views would keep the listeners, and through them the activity, after
    // unbind.
    viewTvStartCancel.setOnClickListener(null);
    viewTvStartCancel = null;
    viewTvTurn.setOnClickListener(null);
    viewTvTurn = null;
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
  }
}
