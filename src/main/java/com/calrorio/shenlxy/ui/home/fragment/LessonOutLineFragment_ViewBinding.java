// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the fragment's views by id when it is constructed and clears those fields again in
 * unbind.
 */
public class LessonOutLineFragment_ViewBinding implements Unbinder {
  private LessonOutLineFragment target;

  /**
   * Each lookup fails at once with an exception when the layout lacks the id or holds a view of
   * another type; the quoted string names the field in that message.
   */
  @UiThread
  public LessonOutLineFragment_ViewBinding(LessonOutLineFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonOutLineFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlEmpty = null;
  }
}
