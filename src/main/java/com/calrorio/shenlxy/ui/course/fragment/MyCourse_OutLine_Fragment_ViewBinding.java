/*
 * Connects the fragment's fields to views in the given root and sends taps on the error and
 * go-login views to onViewClicked. unbind undoes both and may run only once.
 */
package com.calrorio.shenlxy.ui.course.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class MyCourse_OutLine_Fragment_ViewBinding implements Unbinder {
  private MyCourse_OutLine_Fragment target;

  private View tvErrorView;

  private View tvGoLoginView;

  public MyCourse_OutLine_Fragment_ViewBinding(final MyCourse_OutLine_Fragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // is of another type.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorView = view;
    // The debouncing listener drops a tap that follows another too quickly before passing it on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_go_login has no field in the fragment; the view is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onViewClicked'");
    tvGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCourse_OutLine_Fragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment's null checks see the views as gone.
    target.llLogin = null;
    target.rvLessonList = null;
    target.llLoadingView = null;
    target.llErrorView = null;
    target.tvErrorMessage = null;
    target.tvError = null;

    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvGoLoginView.setOnClickListener(null);
    tvGoLoginView = null;
  }
}
