/*
 * Connects InterestLabelActivity's annotated fields to the views of its layout and routes clicks
 * on the back icon, the confirm button and the reload text to onViewClicked. The one-argument
 * constructor searches the activity's decor view, so it must run after the content view is set.
 * unbind clears every field and listener set here and may run only once.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class InterestLabelActivity_ViewBinding implements Unbinder {
  private InterestLabelActivity target;

  private View viewTopTurn;

  private View viewTrue;

  private View viewError;

  public InterestLabelActivity_ViewBinding(InterestLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterestLabelActivity_ViewBinding(final InterestLabelActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is not found under source, so the layout must contain
    // every bound view.
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_true, "field 'tvTrue' and method 'onViewClicked'");
    target.tvTrue = Utils.castView(view, R.id.tv_true, "field 'tvTrue'", TextView.class);
    viewTrue = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on confirm calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewTopTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClicked'");
    viewError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InterestLabelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_label = null;
    target.tvTrue = null;
    target.llLoadingView = null;
    target.llErrorView = null;
    target.tvTopTitle = null;

    // The listeners are removed as well, so the anonymous classes no longer keep the activity
    // reachable through these views.
    viewTrue.setOnClickListener(null);
    viewTrue = null;
    viewTopTurn.setOnClickListener(null);
    viewTopTurn = null;
    viewError.setOnClickListener(null);
    viewError = null;
  }
}
