/*
 * Connects MyCertificateActivity to its layout through ButterKnife. The constructor looks up each
 * required view in source, which defaults to the window's decor view, and stores it in the
 * activity's fields. Taps on the back and top-right icons go to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners.
 */
package com.calrorio.shenlxy.ui.course.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.view.TextChangeTabLayout;

public class MyCertificateActivity_ViewBinding implements Unbinder {
  private MyCertificateActivity target;

  private View ivTopTurnView;
  private View ivTopRightView;

  @UiThread
  public MyCertificateActivity_ViewBinding(MyCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertificateActivity_ViewBinding(final MyCertificateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing or has another type,
    // with the quoted name in the message.
    target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", TextChangeTabLayout.class);
    target.vDot = Utils.findRequiredView(source, R.id.v_dot, "field 'vDot'");
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    ivTopTurnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_right, "method 'onViewClicked'");
    ivTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertificateActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabTitle = null;
    target.vDot = null;
    target.vpViewPager = null;
    target.tvTopTitle = null;

    // The listeners are removed so that the views no longer hold a reference to the activity.
    ivTopTurnView.setOnClickListener(null);
    ivTopTurnView = null;
    ivTopRightView.setOnClickListener(null);
    ivTopRightView = null;
  }
}
