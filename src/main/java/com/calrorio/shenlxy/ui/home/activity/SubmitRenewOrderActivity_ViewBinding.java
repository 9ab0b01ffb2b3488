/*
 * Connects SubmitRenewOrderActivity's eleven annotated view fields and its click handler to views
 * in the activity's layout. Each required view is found by id, checked against its expected type
 * and assigned into the activity, while tv_select_day, tv_submitOrder, iv_top_turn and
 * ll_safe_deal are each given a debouncing listener that calls onViewClicked, so rapid repeat taps
 * fire once. The one-argument constructor searches from the window's decor view. unbind nulls
 * every field, removes the four listeners and refuses a second call.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class SubmitRenewOrderActivity_ViewBinding implements Unbinder {
  private SubmitRenewOrderActivity target;

  /**
   * Each of these four fields holds one clickable view so unbind can detach its listener later.
   */
  private View view2131297135;

  private View view2131298751;

  private View view2131296914;

  private View view2131297280;

  public SubmitRenewOrderActivity_ViewBinding(SubmitRenewOrderActivity target) {
    // Passes the activity's decor view as the root, so every lookup searches the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitRenewOrderActivity_ViewBinding(final SubmitRenewOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched type makes this lookup throw during binding, and the activity
    // never sees a partly bound layout.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_coursePic, "field 'ivCoursePic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.rvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_pay_way, "field 'rvPayWay'", RecyclerView.class);
    // tv_select_day and tv_submitOrder are each fetched once and then both stored in a field and
    // given the shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_select_day, "field 'tv_select_day' and method 'onViewClicked'");
    target.tv_select_day = Utils.castView(view, R.id.tv_select_day, "field 'tv_select_day'", TextView.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_diy_days = Utils.findRequiredViewAsType(source, R.id.ll_diy_days, "field 'll_diy_days'", LinearLayout.class);
    target.et_days = Utils.findRequiredViewAsType(source, R.id.et_days, "field 'et_days'", EditText.class);
    target.tv_time_down = Utils.findRequiredViewAsType(source, R.id.tv_time_down, "field 'tv_time_down'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submitOrder, "field 'tv_submitOrder' and method 'onViewClicked'");
    target.tv_submitOrder = Utils.castView(view, R.id.tv_submitOrder, "field 'tv_submitOrder'", TextView.class);
    view2131298751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_top_turn and ll_safe_deal only get a click listener; no field in the activity receives
    // them.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_deal, "method 'onViewClicked'");
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitRenewOrderActivity target = this.target;
    // Clearing target marks the binding as released, so a repeated unbind throws here instead of
    // touching already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.ivCoursePic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.cbAgree = null;
    target.rvPayWay = null;
    target.tv_select_day = null;
    target.ll_diy_days = null;
    target.et_days = null;
    target.tv_time_down = null;
    target.tv_submitOrder = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through the captured target.
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131298751.setOnClickListener(null);
    view2131298751 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
  }
}
