// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fragment's single list field from the inflated layout and clears it on unbind.
 */
public class OpenLessonIntroduceFragment_ViewBinding implements Unbinder {
  private OpenLessonIntroduceFragment target;

  @UiThread
  public OpenLessonIntroduceFragment_ViewBinding(OpenLessonIntroduceFragment target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or it is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLessonIntroduceFragment target = this.target;
    // A second unbind finds target already null and throws, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
