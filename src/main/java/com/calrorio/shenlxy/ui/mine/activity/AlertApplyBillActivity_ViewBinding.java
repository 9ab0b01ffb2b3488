// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.view.ApplyBillStep3View;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the activity's 19 view fields from the layout and routes clicks on three views to
 * onViewClicked; unbind undoes both.
 */
public class AlertApplyBillActivity_ViewBinding implements Unbinder {
  private AlertApplyBillActivity target;

  /**
   * iv_top_turn and iv_edit have no activity field, so these saved views are their only references
   * for unbind.
   */
  private View viewTvResetSubmit;

  private View viewIvTopTurn;

  private View viewIvEdit;

  @UiThread
  public AlertApplyBillActivity_ViewBinding(AlertApplyBillActivity target) {
    // The root is the decor view, so call this after the activity's content view is set, or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any root that contains these ids, not just the decor view.
   */
  @UiThread
  public AlertApplyBillActivity_ViewBinding(final AlertApplyBillActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field cast and a click listener.
    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The lookups are independent of each other. Order matters only in that the first missing id
    // is the one reported in the exception.
    target.rvBillContent = Utils.findRequiredViewAsType(source, R.id.rv_bill_content, "field 'rvBillContent'", RecyclerView.class);
    target.etDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_duty_paragraph, "field 'etDutyParagraph'", EditText.class);
    target.etAddressTel = Utils.findRequiredViewAsType(source, R.id.et_address_tel, "field 'etAddressTel'", EditText.class);
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.etInvoice = Utils.findRequiredViewAsType(source, R.id.et_invoice, "field 'etInvoice'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvEmailText = Utils.findRequiredViewAsType(source, R.id.tv_email_text, "field 'tvEmailText'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // findRequiredView checks that the view is present, then castView checks that it is a
    // TextView. Both report this description on failure.
    view = Utils.findRequiredView(source, R.id.tv_reset_submit, "field 'tvResetSubmit' and method 'onViewClicked'");
    target.tvResetSubmit = Utils.castView(view, R.id.tv_reset_submit, "field 'tvResetSubmit'", TextView.class);
    viewTvResetSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the app's own ApplyBillStep3View, so the layout must use that class or a subclass.
    target.applyStepThree = Utils.findRequiredViewAsType(source, R.id.apply_step_three, "field 'applyStepThree'", ApplyBillStep3View.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.etBillHead = Utils.findRequiredViewAsType(source, R.id.et_bill_head, "field 'etBillHead'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewIvTopTurn = view;
    // Same onViewClicked as tv_reset_submit; the argument view tells the clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_edit is bound only for its click, like iv_top_turn.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    viewIvEdit = view;
    // DebouncingOnClickListener skips clicks that arrive before the main thread handles the
    // pending re-enable, so a double tap on edit yields one call.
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
    AlertApplyBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind throws.
    this.target = null;

    // All 19 fields are nulled, including those with click listeners.
    target.tvTopTitle = null;
    target.llBottom = null;
    target.rvBillContent = null;
    target.etDutyParagraph = null;
    target.etAddressTel = null;
    target.etBankAccount = null;
    target.tvBankAccount = null;
    target.etInvoice = null;
    target.etEmail = null;
    target.tvEmailText = null;
    target.llAddress = null;
    target.tvResetSubmit = null;
    target.applyStepThree = null;
    target.tvNoAddress = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.llInfo = null;
    target.etBillHead = null;

    // Listeners are removed through the saved views, since the anonymous listeners hold the
    // activity.
    viewTvResetSubmit.setOnClickListener(null);
    viewTvResetSubmit = null;
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
    // Nulling the saved view last releases the binding's last hold on it.
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
  }
}
