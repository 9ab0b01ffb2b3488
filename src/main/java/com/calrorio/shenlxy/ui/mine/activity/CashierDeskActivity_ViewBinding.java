// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects CashierDeskActivity to its layout, filling eleven view fields of the activity. Six of
 * them, the back arrow, the two payment rows, the deal text, the pay button and the safe-deal row,
 * send their clicks to the activity's single onViewClicked, which tells them apart by view id. The
 * two radio buttons, the agree checkbox and the two text views are bound as fields only, so the
 * activity reads their state itself. unbind nulls every field and detaches all six listeners.
 */
public class CashierDeskActivity_ViewBinding implements Unbinder {
  private CashierDeskActivity target;

  private View viewIvTurn;

  private View viewRlWeChat;

  private View viewRlAli;

  private View viewTvDeal;

  private View viewBtnPay;

  private View viewLlSafeDeal;

  @UiThread
  public CashierDeskActivity_ViewBinding(CashierDeskActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierDeskActivity_ViewBinding(final CashierDeskActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup gives both the ivTurn field and the view that receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    // castView throws an IllegalStateException naming the field if the view is not an ImageView.
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    viewIvTurn = view;
    // The debouncing listener drops a fast second tap, so a double tap on a button such as btn_pay
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weChat, "field 'rlWeChat' and method 'onViewClicked'");
    target.rlWeChat = Utils.castView(view, R.id.rl_weChat, "field 'rlWeChat'", RelativeLayout.class);
    viewRlWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio buttons get no listener here; a tap on one of them goes to its own view, while a
    // tap elsewhere on a payment row goes to onViewClicked.
    target.btnWeChatPay = Utils.findRequiredViewAsType(source, R.id.btn_weChatPay, "field 'btnWeChatPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_ali, "field 'rlAli' and method 'onViewClicked'");
    target.rlAli = Utils.castView(view, R.id.rl_ali, "field 'rlAli'", RelativeLayout.class);
    viewRlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnAliPay = Utils.findRequiredViewAsType(source, R.id.btn_aliPay, "field 'btnAliPay'", RadioButton.class);
    // The checkbox is only bound; the activity reads whether it is checked when it needs to.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    viewTvDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safeDeal, "field 'llSafeDeal' and method 'onViewClicked'");
    target.llSafeDeal = Utils.castView(view, R.id.ll_safeDeal, "field 'llSafeDeal'", LinearLayout.class);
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
    CashierDeskActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTurn = null;
    target.tvOrderCode = null;
    target.tvPrice = null;
    target.rlWeChat = null;
    target.btnWeChatPay = null;
    target.rlAli = null;
    target.btnAliPay = null;
    target.cbAgree = null;
    target.tvDeal = null;
    target.btnPay = null;
    target.llSafeDeal = null;

    // Each listener is removed so that none of the views keeps a reference to the unbound
    // activity.
    viewIvTurn.setOnClickListener(null);
    viewIvTurn = null;
    viewRlWeChat.setOnClickListener(null);
    viewRlWeChat = null;
    viewRlAli.setOnClickListener(null);
    viewRlAli = null;
    viewTvDeal.setOnClickListener(null);
    viewTvDeal = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewLlSafeDeal.setOnClickListener(null);
    viewLlSafeDeal = null;
  }
}
