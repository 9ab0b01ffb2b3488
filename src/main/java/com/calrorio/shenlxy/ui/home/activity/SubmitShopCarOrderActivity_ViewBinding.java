/*
 * Connects SubmitShopCarOrderActivity's fields to views in its window and sends clicks on six of
 * those views to the activity's onViewClicked. The two-argument constructor looks up each required
 * view by id and stores it in the matching activity field. For each clickable view it also keeps a
 * private reference and attaches a debouncing listener. unbind reverses both steps. It may run
 * only once per binding, because it clears target first and treats a null target as already
 * unbound.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.view.SwitchButton;

public class SubmitShopCarOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what makes a second unbind call
   * throw.
   */
  private SubmitShopCarOrderActivity target;

  /**
   * The six click sources are kept here only so unbind can detach their listeners. iv_top_turn and
   * tv_pay have no activity field, so these are the only references held to them.
   */
  private View llSafeDealView;
  private View discountWayView;
  private View rlTwoView;
  private View threeTextView;
  private View ivTopTurnView;
  private View tvPayView;

  @UiThread
  public SubmitShopCarOrderActivity_ViewBinding(SubmitShopCarOrderActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set. Each required id that cannot be found makes the Utils lookup throw instead of leaving a
    // field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitShopCarOrderActivity_ViewBinding(final SubmitShopCarOrderActivity target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
    target.tvUsableTicket = Utils.findRequiredViewAsType(source, R.id.tv_usable_ticket, "field 'tvUsableTicket'", TextView.class);
    target.tvConversion = Utils.findRequiredViewAsType(source, R.id.tv_conversion, "field 'tvConversion'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // The view is found and cast in two steps because the same instance is also kept and given a
    // listener. The description string names both the field and the method so that a lookup
    // failure reports both.
    View view = Utils.findRequiredView(source, R.id.ll_safe_deal, "field 'llSafeDeal' and method 'onViewClicked'");
    target.llSafeDeal = Utils.castView(view, R.id.ll_safe_deal, "field 'llSafeDeal'", LinearLayout.class);
    llSafeDealView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the reset posted
    // by the previous click has run, so a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so the activity must tell the sources apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    target.rvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_pay_way, "field 'rvPayWay'", RecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_discount_way_text, "field 'tv_discount_way_text' and method 'onViewClicked'");
    target.tv_discount_way_text = Utils.castView(view, R.id.tv_discount_way_text, "field 'tv_discount_way_text'", TextView.class);
    discountWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'onViewClicked'");
    target.rlTwo = Utils.castView(view, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_three_text, "field 'tvThreeText' and method 'onViewClicked'");
    target.tvThreeText = Utils.castView(view, R.id.tv_three_text, "field 'tvThreeText'", TextView.class);
    threeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvThreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_three_amount, "field 'tvThreeAmount'", TextView.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
    target.tvFourAmount = Utils.findRequiredViewAsType(source, R.id.tv_four_amount, "field 'tvFourAmount'", TextView.class);
    target.rlFive = Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'rlFive'", RelativeLayout.class);
    target.tvFiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_five_amount, "field 'tvFiveAmount'", TextView.class);
    target.rlSix = Utils.findRequiredViewAsType(source, R.id.rl_six, "field 'rlSix'", RelativeLayout.class);
    target.tvSixAmount = Utils.findRequiredViewAsType(source, R.id.tv_six_amount, "field 'tvSixAmount'", TextView.class);
    target.rlSeven = Utils.findRequiredViewAsType(source, R.id.rl_seven, "field 'rlSeven'", RelativeLayout.class);
    target.tvSevenText = Utils.findRequiredViewAsType(source, R.id.tv_seven_text, "field 'tvSevenText'", TextView.class);
    target.tvSevenAmount = Utils.findRequiredViewAsType(source, R.id.tv_seven_amount, "field 'tvSevenAmount'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    // iv_top_turn and tv_pay are bound only for clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    ivTopTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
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
    // The target is copied locally and the field nulled before any cleanup, so a repeated call
    // hits the IllegalStateException.
    SubmitShopCarOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views from the layout that is going
    // away.
    target.tvTopTitle = null;
    target.rvOrder = null;
    target.btnSwitch = null;
    target.tvUsableTicket = null;
    target.tvConversion = null;
    target.cbAgree = null;
    target.llSafeDeal = null;
    target.rvPayWay = null;
    target.llLoadingView = null;
    target.tv_discount_way_text = null;
    target.rlOne = null;
    target.rlTwo = null;
    target.tvDiscount = null;
    target.rlThree = null;
    target.tvThreeText = null;
    target.tvThreeAmount = null;
    target.rlFour = null;
    target.tvFourAmount = null;
    target.rlFive = null;
    target.tvFiveAmount = null;
    target.rlSix = null;
    target.tvSixAmount = null;
    target.rlSeven = null;
    target.tvSevenText = null;
    target.tvSevenAmount = null;
    target.tvRealPrice = null;

    // Each anonymous listener captures target, so the listeners are removed; otherwise the views
    // would keep the activity reachable.
    llSafeDealView.setOnClickListener(null);
    llSafeDealView = null;
    discountWayView.setOnClickListener(null);
    discountWayView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    threeTextView.setOnClickListener(null);
    threeTextView = null;
    ivTopTurnView.setOnClickListener(null);
    ivTopTurnView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
