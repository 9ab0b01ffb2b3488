/*
 * Looks up the fragment's views by id and stores them in its fields, and routes clicks on the
 * retry text to onViewClicked. unbind clears those fields and the listener, and may run only once.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class DiscountUnCanUseFragment_ViewBinding implements Unbinder {
  private DiscountUnCanUseFragment target;

  private View tvErrorView;

  public DiscountUnCanUseFragment_ViewBinding(final DiscountUnCanUseFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent from the layout or has a different type, so a layout change
    // fails here instead of later.
    target.rvDiscount = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rvDiscount'", PullToRefreshRecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    // Kept so that unbind can remove the click listener.
    tvErrorView = view;
    // The debouncing listener drops clicks that come in quick succession, which keeps rapid taps
    // from sending duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountUnCanUseFragment target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's null-checking helpers skip their work.
    target.rvDiscount = null;
    target.llLoadingView = null;
    target.tvErrorMessage = null;
    target.llErrorView = null;
    target.tvError = null;

    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
  }
}
