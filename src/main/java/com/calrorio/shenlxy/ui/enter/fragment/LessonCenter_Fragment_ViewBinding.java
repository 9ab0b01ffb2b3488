/*
 * Assigns LessonCenter_Fragment's tab layout and ViewPager fields from views found by id under a
 * root view, and nulls them again on unbind. No listeners are attached. Unbind clears target
 * first, so it works only once.
 */
package com.calrorio.shenlxy.ui.enter.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.view.TextChangeTabLayout;

public class LessonCenter_Fragment_ViewBinding implements Unbinder {
  private LessonCenter_Fragment target;

  public LessonCenter_Fragment_ViewBinding(LessonCenter_Fragment target, View source) {
    this.target = target;

    target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", TextChangeTabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LessonCenter_Fragment target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabTitle = null;
    target.vpViewPager = null;
  }
}
