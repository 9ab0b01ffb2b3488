// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.lessoncenter.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.enter.view.EmptyContentView;
import com.calrorio.shenlxy.ui.lessoncenter.view.ClearEditView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Links a LessonCenterBigFragment to its layout. The constructor fills the fragment's view fields
 * and wires the three click targets, and unbind undoes both.
 */
public class LessonCenterBigFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private LessonCenterBigFragment target;

  /**
   * Kept only so that unbind can remove the click listener. The same holds for the next two
   * fields.
   */
  private View viewTvFilter;

  private View viewTvError;

  private View viewTvSearch;

  /**
   * Must run on the main thread. source is the inflated root that holds every id looked up below.
   */
  @UiThread
  public LessonCenterBigFragment_ViewBinding(final LessonCenterBigFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // naming the field in the message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
    // Butter Knife's debouncing listener drops clicks that come in quick succession. Every bound
    // click goes to the one onViewClicked, which gets the tapped view so it can tell the filter,
    // error and search clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    viewTvError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.evEmpty = Utils.findRequiredViewAsType(source, R.id.ev_empty, "field 'evEmpty'", EmptyContentView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditView.class);
    target.rlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rlSearchResult'", RelativeLayout.class);
    target.tvRelateLesson = Utils.findRequiredViewAsType(source, R.id.tv_relate_lesson, "field 'tvRelateLesson'", TextView.class);
    target.rvFilterFiledStage = Utils.findRequiredViewAsType(source, R.id.rv_filter_filed_stage, "field 'rvFilterFiledStage'", RecyclerView.class);
    // The search view is bound for its click only and is not stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    LessonCenterBigFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding its views after unbind.
    target.container = null;
    target.rvLessonList = null;
    target.rlTop = null;
    target.tvFilter = null;
    target.llLoadingView = null;
    target.llErrorView = null;
    target.tvError = null;
    target.llEmpty = null;
    target.tvErrorMessage = null;
    target.evEmpty = null;
    target.etSearch = null;
    target.rlSearchResult = null;
    target.tvRelateLesson = null;
    target.rvFilterFiledStage = null;

    // Removing the listeners drops their references to the fragment.
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
