/*
 * Binds the fragment's views and its retry click. The constructor looks up each view by id in the
 * source view and stores it in the fragment's fields; a missing or mistyped view makes the lookup
 * throw, naming the field. Clicks on tv_error go through a debouncing listener to onViewClicked.
 * unbind clears those fields and the click listener. A second unbind throws.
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

public class CollectBigLessonFragment_ViewBinding implements Unbinder {
  private CollectBigLessonFragment target;

  /**
   * The retry view is kept here so that unbind can detach its listener after the fragment's field
   * is cleared.
   */
  private View tvErrorView;

  public CollectBigLessonFragment_ViewBinding(final CollectBigLessonFragment target, View source) {
    this.target = target;

    target.rvLessonList =
        Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
    target.llLoadingView =
        Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView =
        Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.tvErrorMessage =
        Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so a double tap
    // sends one retry request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CollectBigLessonFragment target = this.target;
    // A null target means unbind already ran, so a second call is rejected instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes the fragment's null checks skip these views when presenter
    // responses arrive later.
    target.rvLessonList = null;
    target.llLoadingView = null;
    target.llErrorView = null;
    target.tvErrorMessage = null;
    target.tvError = null;

    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
  }
}
