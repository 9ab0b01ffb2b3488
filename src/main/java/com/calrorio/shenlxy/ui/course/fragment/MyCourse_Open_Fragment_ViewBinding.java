/*
 * Connects MyCourse_Open_Fragment's annotated fields and click handlers to views found under the
 * given root view. The constructor looks up each required view and fails with a message naming the
 * field if the view is missing or of the wrong type. It routes clicks on the retry and login views
 * to onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and
 * removing both listeners. It may run only once, because a second call finds target cleared and
 * throws.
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

public class MyCourse_Open_Fragment_ViewBinding implements Unbinder {
  private MyCourse_Open_Fragment target;

  /**
   * Kept so that unbind can detach the retry view's click listener.
   */
  private View view7f080192;

  /**
   * Kept so that unbind can detach the login view's click listener.
   */
  private View view7f080180;

  public MyCourse_Open_Fragment_ViewBinding(final MyCourse_Open_Fragment target, View source) {
    this.target = target;

    View view;
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    // The retry view is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    view7f080192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onViewClicked'");
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCourse_Open_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.llLogin = null;
    target.rvLessonList = null;
    target.llLoadingView = null;
    target.llErrorView = null;
    target.tvErrorMessage = null;
    target.tvError = null;

    view7f080192.setOnClickListener(null);
    view7f080192 = null;
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
  }
}
