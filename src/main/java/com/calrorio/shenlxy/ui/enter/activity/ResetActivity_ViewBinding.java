/*
 * Connects ResetActivity's annotated fields to the views in its layout and sends clicks on five of
 * them to onViewClicked, using ButterKnife's helpers. The constructor looks up each id under the
 * source view and throws if a view is missing or of the wrong type. It keeps each clickable view
 * in a field of its own. unbind later uses those fields to remove the listeners and clears the
 * activity's references, and it may run only once.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class ResetActivity_ViewBinding implements Unbinder {
  private ResetActivity target;

  private View ivTurnView;

  private View btnGetCodeView;

  private View ivPasswordVisibleView;

  private View btnFinishView;

  private View tvAreaCodeView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public ResetActivity_ViewBinding(ResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    ivTurnView = view;
    // Passes the clicked view on so onViewClicked can switch on its id; DebouncingOnClickListener
    // drops further clicks until its posted re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The phone and code fields are bound without click listeners; only the views listed in
    // onViewClicked's annotation get one.
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onViewClicked'");
    target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
    ivPasswordVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ResetActivity target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTurn = null;
    target.etTel = null;
    target.etVerificationCode = null;
    target.btnGetCode = null;
    target.etPassword = null;
    target.ivPasswordVisible = null;
    target.btnFinish = null;
    target.tvAreaCode = null;

    // The stored views are needed here because the activity's fields were set to null above.
    ivTurnView.setOnClickListener(null);
    ivTurnView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    ivPasswordVisibleView.setOnClickListener(null);
    ivPasswordVisibleView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
  }
}
