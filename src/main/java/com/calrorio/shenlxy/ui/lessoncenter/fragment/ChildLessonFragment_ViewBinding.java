/*
 * Binds ChildLessonFragment's three view fields to views looked up by id in the inflated layout,
 * and clears them on unbind. findRequiredViewAsType throws with the quoted field name if an id is
 * missing or its view has another type.
 */
package com.calrorio.shenlxy.ui.lessoncenter.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calrorio.shenlxy.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ChildLessonFragment_ViewBinding implements Unbinder {
  private ChildLessonFragment target;

  @UiThread
  public ChildLessonFragment_ViewBinding(ChildLessonFragment target, View source) {
    this.target = target;

    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildLessonFragment target = this.target;
    // A second unbind throws because the first one nulls target; the fragment's view fields are
    // nulled only after that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonList = null;
    target.srlRefresh = null;
    target.aviLoading = null;
  }
}
