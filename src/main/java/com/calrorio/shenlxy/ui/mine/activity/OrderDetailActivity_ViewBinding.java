// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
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
 * Binds sixteen display fields of OrderDetailActivity: order code, creation time, the order list,
 * six amount rows and their row layouts. The back view is its only click source.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which marks the bindings as cleared.
   */
  private OrderDetailActivity target;

  /**
   * The back view is not an activity field, so this reference exists only so unbind() can clear
   * its listener.
   */
  private View viewIvTopTurn;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The search root is the decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Any ID below that is missing or has the wrong type throws IllegalStateException naming the
    // field, and binding stops there.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvOneAmount = Utils.findRequiredViewAsType(source, R.id.tv_one_amount, "field 'tvOneAmount'", TextView.class);
    target.tvTwoAmount = Utils.findRequiredViewAsType(source, R.id.tv_two_amount, "field 'tvTwoAmount'", TextView.class);
    target.tvThreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_three_amount, "field 'tvThreeAmount'", TextView.class);
    target.tvFourAmount = Utils.findRequiredViewAsType(source, R.id.tv_four_amount, "field 'tvFourAmount'", TextView.class);
    target.tvFiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_five_amount, "field 'tvFiveAmount'", TextView.class);
    // This layout has a sixth amount row that the unpaid-order binding does not have, so
    // tv_six_amount and rl_six are required here.
    target.tvSixAmount = Utils.findRequiredViewAsType(source, R.id.tv_six_amount, "field 'tvSixAmount'", TextView.class);
    // The rows are bound as two to six and then one. Each lookup stands alone, so the order does
    // not change the result.
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
    target.rlFive = Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'rlFive'", RelativeLayout.class);
    target.rlSix = Utils.findRequiredViewAsType(source, R.id.rl_six, "field 'rlSix'", RelativeLayout.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    // iv_top_turn is bound for its click only; no field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewIvTopTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, although the back view is the only source bound here.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // This guard rejects a second unbind(), since target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are cleared so the activity keeps no views after unbinding.
    target.tvTopTitle = null;
    target.tvOrderCode = null;
    target.tvCreateTime = null;
    target.rvOrder = null;
    target.tvOneAmount = null;
    target.tvTwoAmount = null;
    target.tvThreeAmount = null;
    target.tvFourAmount = null;
    target.tvFiveAmount = null;
    target.tvSixAmount = null;
    target.rlTwo = null;
    target.rlThree = null;
    target.rlFour = null;
    target.rlFive = null;
    target.rlSix = null;
    target.rlOne = null;

    // The listener is removed last so the back view no longer references the activity.
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
  }
}
