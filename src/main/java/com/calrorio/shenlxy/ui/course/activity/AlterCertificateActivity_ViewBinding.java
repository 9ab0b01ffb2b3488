// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.course.activity;

import android.view.View;
import android.widget.LinearLayout;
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
 * Binds AlterCertificateActivity's views, taking them from the window's decor view when no source
 * is given. findRequiredViewAsType looks up each of the four fields and throws if the id is
 * missing or the view has another type. The back arrow and the error text each get a
 * DebouncingOnClickListener that forwards to onViewClicked, so quick repeat taps are dropped. Both
 * clicked views are kept so that unbind can remove their listeners. unbind works once: it drops
 * the target, nulls the bound fields and listeners, and a second call throws
 * IllegalStateException.
 */
public class AlterCertificateActivity_ViewBinding implements Unbinder {
  private AlterCertificateActivity target;

  private View viewIvTopTurn;

  private View viewTvError;

  @UiThread
  public AlterCertificateActivity_ViewBinding(AlterCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterCertificateActivity_ViewBinding(final AlterCertificateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewIvTopTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClicked'");
    viewTvError = view;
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
    AlterCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.rvLessonList = null;
    target.llLoadingView = null;
    target.llErrorView = null;

    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
    viewTvError.setOnClickListener(null);
    viewTvError = null;
  }
}
