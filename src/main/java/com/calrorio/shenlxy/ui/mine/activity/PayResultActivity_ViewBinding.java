// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * Binds PayResultActivity's status image and texts, the result button, the order and teacher
 * sections, an order list and a renew-order ScrollView. Clicks from the result button and the back
 * view go to onViewClicked(View).
 */
public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * These references are kept for unbind(). btnResult is also an activity field, but the back view
   * is not.
   */
  private View viewBtnResult;

  private View viewIvTopTurn;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Binding searches the decor view, so the layout has to be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if its ID is missing or has the
    // wrong type.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_resultMessage, "field 'tvResultMessage'", TextView.class);
    // btn_result is both a field and a click source. Its description string names both uses so a
    // failed lookup says which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_result, "field 'btnResult' and method 'onViewClicked'");
    // castView checks that the view is a Button before assigning it.
    target.btnResult = Utils.castView(view, R.id.btn_result, "field 'btnResult'", Button.class);
    viewBtnResult = view;
    // The debounce keeps a fast double tap on the result button from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields after the button are bound independently of it; their position after the listener
    // does not change what is bound.
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    // sv_renew_order must be a ScrollView; a different container class at that ID fails the type
    // check.
    target.svRenewOrder = Utils.findRequiredViewAsType(source, R.id.sv_renew_order, "field 'svRenewOrder'", ScrollView.class);
    target.tvRenewStatus = Utils.findRequiredViewAsType(source, R.id.tv_renew_status, "field 'tvRenewStatus'", TextView.class);
    // The back view is click-only and shares the handler with btn_result, so the handler must
    // branch on the clicked view's ID.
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
    PayResultActivity target = this.target;
    // After the first unbind() target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.ivPicture = null;
    target.tvStatus = null;
    target.tvResultMessage = null;
    target.btnResult = null;
    target.tvScan = null;
    target.llOrder = null;
    target.llTeacher = null;
    target.rvOrder = null;
    target.svRenewOrder = null;
    target.tvRenewStatus = null;

    // Both listeners are cleared, breaking their captured references to the activity.
    viewBtnResult.setOnClickListener(null);
    viewBtnResult = null;
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
  }
}
