// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.enter.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.view.TextChangeTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the three view fields of a MyCourse_Fragment from a layout and clears them again; each
 * instance serves one bind and one unbind.
 */
public class MyCourse_Fragment_ViewBinding implements Unbinder {
  private MyCourse_Fragment target;

  @UiThread
  public MyCourse_Fragment_ViewBinding(MyCourse_Fragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from source or the view has a
    // different type, so the layout must contain all three.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", TextChangeTabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourse_Fragment target = this.target;
    // A second unbind throws instead of passing silently; clearing target before the fields is
    // what lets this check catch it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.tlTabTitle = null;
    target.vpViewPager = null;
  }
}
