// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twenty view fields of NoPayOrderActivity: five amount rows, the total price, a time label,
 * two lists, the agreement checkbox and loading/error panels. It also sends clicks from four views
 * to onViewClicked(View).
 */
public class NoPayOrderActivity_ViewBinding implements Unbinder {
  private NoPayOrderActivity target;

  /**
   * The four click sources have no activity fields, so these references are the only way unbind()
   * can reach them.
   */
  private View viewIvTopTurn;

  private View viewTvPayOrder;

  private View viewTvError;

  private View viewLlSafeDeal;

  @UiThread
  public NoPayOrderActivity_ViewBinding(NoPayOrderActivity target) {
    // Every lookup below runs against the decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoPayOrderActivity_ViewBinding(final NoPayOrderActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run one after another, and the first missing or mistyped ID throws and stops the
    // rest. Every view here is required, even ones the screen may hide.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // rvOrder and rvPayWay are both RecyclerViews, so the layout needs both rv_order and
    // rv_pay_way.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvOneAmount = Utils.findRequiredViewAsType(source, R.id.tv_one_amount, "field 'tvOneAmount'", TextView.class);
    target.tvTwoAmount = Utils.findRequiredViewAsType(source, R.id.tv_two_amount, "field 'tvTwoAmount'", TextView.class);
    target.tvThreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_three_amount, "field 'tvThreeAmount'", TextView.class);
    target.tvFourAmount = Utils.findRequiredViewAsType(source, R.id.tv_four_amount, "field 'tvFourAmount'", TextView.class);
    target.tvFiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_five_amount, "field 'tvFiveAmount'", TextView.class);
    // tvFiveTitle is the only row label bound here; rows one to four expose just their amount
    // TextViews.
    target.tvFiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_five_title, "field 'tvFiveTitle'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    // The rows are bound as two, three, four, five and then one. The order has no effect because
    // each lookup is independent, but all five RelativeLayouts must exist in the layout.
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
    target.rlFive = Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'rlFive'", RelativeLayout.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    // cb_agree must be a CheckBox; a plain view with that ID fails the type check.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_pay_way, "field 'rvPayWay'", RecyclerView.class);
    // The loading and error panels are both LinearLayouts and both must be present, even though
    // the activity may show only one at a time.
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    // Four separate listeners feed the same handler, which receives the clicked view to tell the
    // back view, the pay-order action, tv_error and ll_safe_deal apart.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewIvTopTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_pay_order is click-only. The debounce means a fast double tap reaches the handler once.
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "method 'onViewClicked'");
    viewTvPayOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_error is a click target distinct from llErrorView and tvErrorMessage, which are bound as
    // fields above.
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClicked'");
    viewTvError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_safe_deal is a click-only view, found in the same decor-view search as the rest.
    view = Utils.findRequiredView(source, R.id.ll_safe_deal, "method 'onViewClicked'");
    viewLlSafeDeal = view;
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
    NoPayOrderActivity target = this.target;
    // Because target is cleared just after this check, only the first unbind() gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views of a layout that is being torn
    // down.
    target.tvTopTitle = null;
    target.rvOrder = null;
    target.tvOneAmount = null;
    target.tvTwoAmount = null;
    target.tvThreeAmount = null;
    target.tvFourAmount = null;
    target.tvFiveAmount = null;
    target.tvFiveTitle = null;
    target.tvRealPrice = null;
    target.rlTwo = null;
    target.rlThree = null;
    target.rlFour = null;
    target.rlFive = null;
    target.rlOne = null;
    target.cbAgree = null;
    target.tvTime = null;
    target.rvPayWay = null;
    target.llLoadingView = null;
    target.llErrorView = null;
    target.tvErrorMessage = null;

    // The four listeners are removed in the same order they were attached; the order does not
    // matter.
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
    viewTvPayOrder.setOnClickListener(null);
    viewTvPayOrder = null;
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewLlSafeDeal.setOnClickListener(null);
    viewLlSafeDeal = null;
  }
}
