// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.view.CommonTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title, the tab layout and the ViewPager of MyBillActivity, plus the back view's click;
 * unbind() clears all of them.
 */
public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  /**
   * Kept only so unbind() can detach the back view's listener, since the activity has no field for
   * this view.
   */
  private View viewIvTopTurn;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // Lookups search the whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", CommonTabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewIvTopTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers in this document, this one gets no View argument, because the
        // back view is its only click source.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // target is nulled just after this check, so a repeated unbind() always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.tlTabTitle = null;
    target.vpViewPager = null;

    // Removing the listener releases its hold on the final target captured by the constructor.
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
  }
}
