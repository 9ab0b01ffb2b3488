/*
 * Connects ApplyBillFragment to its layout for ButterKnife. The constructor looks up each view by
 * id into the fragment's fields and attaches debounced click listeners that forward to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners. unbind
 * can run only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class ApplyBillFragment_ViewBinding implements Unbinder {
  private ApplyBillFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View errorClickView;
  private View billExplainClickView;
  private View allSelectClickView;
  private View applyBillClickView;

  public ApplyBillFragment_ViewBinding(final ApplyBillFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", PullToRefreshRecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    errorClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bill_explain, "field 'tvBillExplain' and method 'onViewClicked'");
    target.tvBillExplain = Utils.castView(view, R.id.tv_bill_explain, "field 'tvBillExplain'", TextView.class);
    billExplainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    allSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The apply button has no field in the fragment; only its click listener is wired.
    view = Utils.findRequiredView(source, R.id.tv_apply_bill, "method 'onViewClicked'");
    applyBillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyBillFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the fragment's null checks skip these views after teardown.
    target.rvOrderList = null;
    target.llLoadingView = null;
    target.llBottom = null;
    target.tvErrorMessage = null;
    target.llErrorView = null;
    target.tvError = null;
    target.tvPrice = null;
    target.tvBillExplain = null;
    target.tvAllSelect = null;

    // Clearing the listeners drops their references to the fragment.
    errorClickView.setOnClickListener(null);
    errorClickView = null;
    billExplainClickView.setOnClickListener(null);
    billExplainClickView = null;
    allSelectClickView.setOnClickListener(null);
    allSelectClickView = null;
    applyBillClickView.setOnClickListener(null);
    applyBillClickView = null;
  }
}
