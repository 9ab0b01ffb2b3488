/*
 * Connects SearchOpenActivity's annotated fields and click handler to views in its layout. Each
 * required view is looked up by id, type-checked and stored in the activity, and clicks on
 * tv_error and iv_top_turn are both sent to onViewClicked through debouncing listeners, so rapid
 * repeat taps fire once. The one-argument constructor uses the window's decor view as the search
 * root. unbind nulls the fields and detaches both listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class SearchOpenActivity_ViewBinding implements Unbinder {
  private SearchOpenActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View view2131298124;

  private View view2131296914;

  public SearchOpenActivity_ViewBinding(SearchOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchOpenActivity_ViewBinding(final SearchOpenActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not of the requested type, so a
    // layout change fails at bind time and not on first use.
    target.rvOpenList = Utils.findRequiredViewAsType(source, R.id.rv_open_list, "field 'rvOpenList'", PullToRefreshRecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    // tv_error is both stored in a field and wired to onViewClicked, so the one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    view2131298124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchOpenActivity target = this.target;
    // target is nulled first, so a second unbind reaches this check and throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOpenList = null;
    target.llLoadingView = null;
    target.llErrorView = null;
    target.tvErrorMessage = null;
    target.tvError = null;
    target.tvTopTitle = null;

    view2131298124.setOnClickListener(null);
    view2131298124 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
  }
}
