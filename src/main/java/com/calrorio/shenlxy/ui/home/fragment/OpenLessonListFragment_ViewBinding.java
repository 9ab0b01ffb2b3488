// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fragment's pull-to-refresh list from the inflated layout and clears it on unbind.
 */
public class OpenLessonListFragment_ViewBinding implements Unbinder {
  private OpenLessonListFragment target;

  @UiThread
  public OpenLessonListFragment_ViewBinding(OpenLessonListFragment target, View source) {
    this.target = target;

    // The view is looked up as the custom PullToRefreshRecyclerView, so a plain RecyclerView under
    // this id fails the lookup.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLessonListFragment target = this.target;
    // target is cleared before the field, so a repeated call throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
