/*
 * Binds the views of NoPayRenewOrderActivity's layout to the activity's fields and sends taps on
 * four of them to the activity's onViewClicked. The constructor looks up each view by id under a
 * root view. Each lookup goes through ButterKnife's Utils and fails with an exception naming the
 * field when the id is missing or the view has another type. The four clickable views are also
 * kept in this object's own fields, so unbind can later remove their listeners. unbind clears
 * every field it set and may run only once per binding.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class NoPayRenewOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and the null value then marks the
   * binding as already cleared.
   */
  private NoPayRenewOrderActivity target;

  /**
   * This field and the three after it are kept only so unbind can reach the same views and detach
   * their listeners.
   */
  private View btnPayOrderView;

  private View llSafeDealView;

  private View tvErrorView;

  private View ivTopTurnView;

  public NoPayRenewOrderActivity_ViewBinding(NoPayRenewOrderActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NoPayRenewOrderActivity_ViewBinding(final NoPayRenewOrderActivity target, View source) {
    this.target = target;

    // The quoted text is used only in the exception message when the id is missing or the view is
    // not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_coursePic, "field 'ivCoursePic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeout = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tvTimeout'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    // Clickable views are fetched first as a plain View, so the same reference can be cast into
    // the field and also given a listener.
    View view = Utils.findRequiredView(source, R.id.btn_pay_order, "field 'btnPayOrder' and method 'onViewClicked'");
    target.btnPayOrder = Utils.castView(view, R.id.btn_pay_order, "field 'btnPayOrder'", Button.class);
    btnPayOrderView = view;
    // A debouncing listener drops rapid repeat taps, so one tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_safe_deal, "field 'llSafeDeal' and method 'onViewClicked'");
    target.llSafeDeal = Utils.castView(view, R.id.ll_safe_deal, "field 'llSafeDeal'", LinearLayout.class);
    llSafeDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_pay_way, "field 'rvPayWay'", RecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no field on the activity, only a click handler, so this object keeps the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    ivTopTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoPayRenewOrderActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTopTitle = null;
    target.ivCoursePic = null;
    target.tvTitle = null;
    target.tvTimeout = null;
    target.tvPrice = null;
    target.tvRealPrice = null;
    target.btnPayOrder = null;
    target.cbAgree = null;
    target.llSafeDeal = null;
    target.rvPayWay = null;
    target.llLoadingView = null;
    target.tvErrorMessage = null;
    target.llErrorView = null;
    target.tvError = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // unbound activity.
    btnPayOrderView.setOnClickListener(null);
    btnPayOrderView = null;
    llSafeDealView.setOnClickListener(null);
    llSafeDealView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    ivTopTurnView.setOnClickListener(null);
    ivTopTurnView = null;
  }
}
