/*
 * Connects the fragment's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id, assigns it to the fragment, and sends clicks on
 * the filter, retry and search views to onViewClicked through debouncing listeners. unbind
 * reverses this: it nulls the fragment's view fields and detaches the three listeners, and it can
 * succeed only once per binding.
 */
package com.calrorio.shenlxy.ui.lessoncenter.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.enter.view.EmptyContentView;
import com.calrorio.shenlxy.ui.lessoncenter.view.ClearEditView;

public class LessonCenterOpenFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind sees null and throws.
   */
  private LessonCenterOpenFragment target;

  /**
   * Click views kept so that unbind can remove their listeners.
   */
  private View viewTvFilter;
  private View viewTvError;
  private View viewTvSearch;

  public LessonCenterOpenFragment_ViewBinding(final LessonCenterOpenFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.rlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rlSearchResult'", RelativeLayout.class);
    target.tvRelateLesson = Utils.findRequiredViewAsType(source, R.id.tv_relate_lesson, "field 'tvRelateLesson'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvFilterFiledStage = Utils.findRequiredViewAsType(source, R.id.rv_filter_filed_stage, "field 'rvFilterFiledStage'", RecyclerView.class);
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    // tv_error is both a field and a click target, so it is looked up once, cast, and then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    viewTvError = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks, so a quick double tap on
    // retry calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.evEmpty = Utils.findRequiredViewAsType(source, R.id.ev_empty, "field 'evEmpty'", EmptyContentView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // tv_filter and tv_search have no fields; they are bound only for the click method.
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClicked'");
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LessonCenterOpenFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.container = null;
    target.rlSearchResult = null;
    target.tvRelateLesson = null;
    target.rlTop = null;
    target.rvFilterFiledStage = null;
    // After this the fragment's rvLessonList null checks are what keep later callbacks from
    // touching the list.
    target.rvLessonList = null;
    target.llLoadingView = null;
    target.tvErrorMessage = null;
    target.llErrorView = null;
    target.tvError = null;
    target.evEmpty = null;
    target.llEmpty = null;

    // Detaches the click listeners so the views no longer call back into the fragment.
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
