/*
 * Finds SearchActivity's view fields by id in a source view and sends taps on the back, search and
 * retry views to onViewClicked. The one-argument constructor uses the window's decor view as the
 * source. Each lookup is required, so a missing id or wrong type throws an exception that names
 * the field. unbind clears the fields and listeners once.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.enter.view.EmptyContentView;
import com.calrorio.shenlxy.ui.lessoncenter.view.ClearEditView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewIvTurn;

  private View viewTvSearch;

  private View viewTvError;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'etSearchContent'", ClearEditView.class);
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    viewIvTurn = view;
    // DebouncingOnClickListener passes only one click through in quick succession, so a double tap
    // does not send two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.evEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_emptyView, "field 'evEmptyView'", EmptyContentView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    viewTvError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.rvHistorySearch = Utils.findRequiredViewAsType(source, R.id.rv_history_search, "field 'rvHistorySearch'", RecyclerView.class);
    target.rvResultList = Utils.findRequiredViewAsType(source, R.id.rv_result_list, "field 'rvResultList'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.ivTurn = null;
    target.tvSearch = null;
    target.llLoadingView = null;
    target.evEmptyView = null;
    target.tvErrorMessage = null;
    target.tvError = null;
    target.llErrorView = null;
    target.rvHistorySearch = null;
    target.rvResultList = null;

    // Removing the listeners drops their references to the activity held through target.
    viewIvTurn.setOnClickListener(null);
    viewIvTurn = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvError.setOnClickListener(null);
    viewTvError = null;
  }
}
