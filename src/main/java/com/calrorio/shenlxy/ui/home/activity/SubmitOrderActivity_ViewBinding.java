/*
 * Binds the views of a SubmitOrderActivity layout to that activity's fields, and sends clicks from
 * four of them to the activity's single onViewClicked handler. The constructor looks up each view
 * by id and checks that it is there and has the expected type. It stores the result in the
 * target's field and keeps the clickable views in its own fields. unbind must run at most once
 * after construction. It nulls every bound field on the activity and detaches the four click
 * listeners, so the views stop holding references to the activity.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.view.SwitchButton;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  private SubmitOrderActivity target;

  /**
   * Kept separately from the activity's field so unbind can still reach the view to detach its
   * listener after the field is nulled.
   */
  private View ivTurnView;

  private View rlDiscountView;

  private View btnSubmitOrderView;

  private View ivDiscountWayView;

  /**
   * Uses the window decor view as the search root, so the activity's content view must already be
   * set or the required-view lookups will fail.
   */
  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    // castView fails if the found view is not an ImageView, so the layout and field type must
    // agree.
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    ivTurnView = view;
    // All four clickable views call the same onViewClicked, so the activity must tell them apart
    // by the id of the view passed in; the debouncing listener drops a click that arrives too soon
    // after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_coursePic, "field 'ivCoursePic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceShow = Utils.findRequiredViewAsType(source, R.id.tv_priceShow, "field 'tvPriceShow'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_orderAmount, "field 'tvOrderAmount'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_discount, "field 'rlDiscount' and method 'onViewClicked'");
    target.rlDiscount = Utils.castView(view, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    rlDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submitOrder, "field 'btnSubmitOrder' and method 'onViewClicked'");
    target.btnSubmitOrder = Utils.castView(view, R.id.btn_submitOrder, "field 'btnSubmitOrder'", Button.class);
    btnSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discount_way, "field 'ivDiscountWay' and method 'onViewClicked'");
    // Despite its name, this field is bound and cast as a TextView, so the layout element must be
    // a TextView or a subclass of it.
    target.ivDiscountWay = Utils.castView(view, R.id.iv_discount_way, "field 'ivDiscountWay'", TextView.class);
    ivDiscountWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch is looked up as the project's own SwitchButton type and gets no click listener
    // here.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
    target.tvUsableTicket = Utils.findRequiredViewAsType(source, R.id.tv_usable_ticket, "field 'tvUsableTicket'", TextView.class);
    target.tvConversion = Utils.findRequiredViewAsType(source, R.id.tv_conversion, "field 'tvConversion'", TextView.class);
    target.tvDeductionOrDiscount = Utils.findRequiredViewAsType(source, R.id.tv_deduction_or_discount, "field 'tvDeductionOrDiscount'", TextView.class);
    target.tvTicketAmount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_Amount, "field 'tvTicketAmount'", TextView.class);
    target.rlTicketDeduction = Utils.findRequiredViewAsType(source, R.id.rl_ticket_deduction, "field 'rlTicketDeduction'", RelativeLayout.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.tvDiscountWord = Utils.findRequiredViewAsType(source, R.id.tv_discountWord, "field 'tvDiscountWord'", TextView.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before the views are
    // released.
    SubmitOrderActivity target = this.target;
    // A second unbind, or one after the bindings were cleared, throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views and keeps the full layout
    // from being held after teardown.
    target.ivTurn = null;
    target.ivCoursePic = null;
    target.tvTitle = null;
    target.tvPriceShow = null;
    target.tvOrderAmount = null;
    target.tvDiscount = null;
    target.rlDiscount = null;
    target.tvRealPrice = null;
    target.btnSubmitOrder = null;
    target.ivDiscountWay = null;
    target.btnSwitch = null;
    target.tvUsableTicket = null;
    target.tvConversion = null;
    target.tvDeductionOrDiscount = null;
    target.tvTicketAmount = null;
    target.rlTicketDeduction = null;
    target.rlOne = null;
    target.tvDiscountWord = null;
    target.rlFour = null;

    // Each listener's anonymous class captures the target, so detaching it breaks the
    // view-to-activity reference before the saved view is dropped.
    ivTurnView.setOnClickListener(null);
    ivTurnView = null;
    rlDiscountView.setOnClickListener(null);
    rlDiscountView = null;
    btnSubmitOrderView.setOnClickListener(null);
    btnSubmitOrderView = null;
    ivDiscountWayView.setOnClickListener(null);
    ivDiscountWayView = null;
  }
}
