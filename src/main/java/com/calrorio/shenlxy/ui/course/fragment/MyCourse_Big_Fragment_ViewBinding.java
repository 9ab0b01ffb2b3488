// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.course.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects MyCourse_Big_Fragment's list, refresh, loading, error and login views to its fields and
 * its onViewClicked handler, looking them up under the source view the caller passes; unbind
 * clears these references again.
 */
public class MyCourse_Big_Fragment_ViewBinding implements Unbinder {
  private MyCourse_Big_Fragment target;

  /**
   * viewTvError and viewTvGoLogin keep the clickable views so unbind can remove their listeners;
   * tv_go_login has no field on the fragment, so this is the only reference to it.
   */
  private View viewTvError;

  private View viewTvGoLogin;

  @UiThread
  public MyCourse_Big_Fragment_ViewBinding(final MyCourse_Big_Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view has another type, so a layout change fails at bind time and not later
    // with a null.
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    // tv_error is both a field and a click target, so it is found once as a plain View, kept for
    // unbind, then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    viewTvError = view;
    // DebouncingOnClickListener ignores a click while an earlier click from any such listener
    // still waits for its posted re-enable, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // Both listeners call the same onViewClicked, which has to tell tv_error and tv_go_login apart
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onViewClicked'");
    viewTvGoLogin = view;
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
    MyCourse_Big_Fragment target = this.target;
    // Clearing this.target before anything else makes a second unbind throw instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
    target.srlRefresh = null;
    target.llLoadingView = null;
    target.llErrorView = null;
    target.tvErrorMessage = null;
    target.tvError = null;
    target.llLogin = null;

    // Detaching the listeners drops the reference to the fragment that the views hold through the
    // anonymous classes.
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewTvGoLogin.setOnClickListener(null);
    viewTvGoLogin = null;
  }
}
