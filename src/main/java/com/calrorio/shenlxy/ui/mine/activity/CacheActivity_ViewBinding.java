// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.view.CommonTabLayout;
import com.calrorio.shenlxy.ui.mine.fragment.NoSrcollViewPage;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects CacheActivity to its layout, storing the title, edit button, pager and tab views in the
 * activity's fields. It routes clicks on the top-right text and the back button to the activity's
 * one onViewClicked, which tells them apart by view id. unbind clears the fields and detaches both
 * listeners, and a second call throws.
 */
public class CacheActivity_ViewBinding implements Unbinder {
  private CacheActivity target;

  private View viewTvTopRight;

  private View viewIvTopTurn;

  @UiThread
  public CacheActivity_ViewBinding(CacheActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheActivity_ViewBinding(final CacheActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // A single lookup serves both the tvEdit field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvEdit' and method 'onViewClicked'");
    // castView throws if the tv_top_right view is not a TextView, and its message names the field.
    target.tvEdit = Utils.castView(view, R.id.tv_top_right, "field 'tvEdit'", TextView.class);
    viewTvTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view must be exactly the project's NoSrcollViewPage type or a subclass of it, or binding
    // fails here.
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", NoSrcollViewPage.class);
    target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewIvTopTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.tvEdit = null;
    target.vpViewPager = null;
    target.tlTabTitle = null;

    // Detaching the listeners releases the activity that they reference.
    viewTvTopRight.setOnClickListener(null);
    viewTvTopRight = null;
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
  }
}
