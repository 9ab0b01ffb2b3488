/*
 * Binds a Home_Fragment's view fields to views found by id under a root view, and routes clicks on
 * the error and search views to the fragment's onViewClicked. The constructor fills the fields and
 * attaches listeners; unbind reverses both and may be called only once. Views are looked up with
 * ButterKnife's required-view helpers, so the description strings name the field or method in any
 * lookup failure.
 */
package com.calrorio.shenlxy.ui.enter.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class Home_Fragment_ViewBinding implements Unbinder {
  private Home_Fragment target;

  private View view7f09074c;

  private View view7f0907f7;

  public Home_Fragment_ViewBinding(final Home_Fragment target, View source) {
    this.target = target;

    View view;
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    // One lookup serves both the tvError field and its click listener, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    view7f09074c = view;
    // A debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_search has no field on the fragment, only a listener; the view is kept in view7f0907f7 so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0907f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Home_Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
    target.llLoadingView = null;
    target.tvErrorMessage = null;
    target.llErrorView = null;
    target.tvError = null;

    // Clearing the listeners drops the anonymous classes that capture the fragment.
    view7f09074c.setOnClickListener(null);
    view7f09074c = null;
    view7f0907f7.setOnClickListener(null);
    view7f0907f7 = null;
  }
}
