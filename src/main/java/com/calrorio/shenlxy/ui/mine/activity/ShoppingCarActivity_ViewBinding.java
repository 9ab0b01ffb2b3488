// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the activity's views once, stores them into its fields and wires six clickable views to
 * its onViewClicked; unbind undoes both. Each clickable view is also kept in a field here so its
 * listener can still be removed after the activity's fields are nulled.
 */
public class ShoppingCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null as its already-cleared
   * marker.
   */
  private ShoppingCarActivity target;

  /**
   * These six references exist only so unbind can detach listeners; viewIvTurn is the one
   * clickable view with no matching field on the activity.
   */
  private View viewTvEdit;

  private View viewTvError;

  private View viewBtnDelete;

  private View viewCbAllSelect;

  private View viewBtnAccount;

  private View viewIvTurn;

  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    // Searches from the window's decor view, so the content layout must already be set; any
    // required id that is not found makes the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when R.id.tv_edit is absent,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    // Debounced listeners drop a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked, which has to branch on
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", ImageView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    viewTvError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshRecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", RelativeLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_allSelect, "field 'cbAllSelect' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the view type behind cb_allSelect
    // must stay compatible with TextView.
    target.cbAllSelect = Utils.castView(view, R.id.cb_allSelect, "field 'cbAllSelect'", TextView.class);
    viewCbAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account, "field 'btnAccount' and method 'onViewClicked'");
    target.btnAccount = Utils.castView(view, R.id.btn_account, "field 'btnAccount'", TextView.class);
    viewBtnAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    // Only a click handler is bound here; no activity field receives iv_turn.
    view = Utils.findRequiredView(source, R.id.iv_turn, "method 'onViewClicked'");
    viewIvTurn = view;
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
    ShoppingCarActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later call fails at the check above.
    this.target = null;

    target.tvEdit = null;
    target.llLoadingView = null;
    target.ivErrorImage = null;
    target.tvErrorMessage = null;
    target.tvError = null;
    target.btnDelete = null;
    target.rvList = null;
    target.rlBottom = null;
    target.llAccount = null;
    target.tvTotalPrice = null;
    target.cbAllSelect = null;
    target.btnAccount = null;
    target.llErrorView = null;

    // Each listener is an inner object holding the activity, so leaving it on a view would keep
    // the activity reachable through that view.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewCbAllSelect.setOnClickListener(null);
    viewCbAllSelect = null;
    viewBtnAccount.setOnClickListener(null);
    viewBtnAccount = null;
    viewIvTurn.setOnClickListener(null);
    viewIvTurn = null;
  }
}
